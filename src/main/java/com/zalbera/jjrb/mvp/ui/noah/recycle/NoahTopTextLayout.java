/*
 * Shows a list of news entries in a rounded, outlined RecyclerView on a background color taken
 * from saved preferences. Construction inflates the layout, sets the color, styles the list and
 * attaches a new NoahTopTextAdapter. setData then passes entries to that adapter, and getAdapter
 * lets callers work with it directly.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.noah.adapter.NoahTopTextAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.List;

public class NoahTopTextLayout extends LinearLayout {
    private NoahTopTextAdapter adapter;

    private final Context context;

    public NoahTopTextLayout(Context context) {
        this(context, null);
    }

    public NoahTopTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoahTopTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootView = View.inflate(context, R.layout.noah_ui_top_text_layout, this);

        // A stored 0 counts as no saved color and is replaced by a fixed opaque color. Because 0
        // is also fully transparent, a transparent preference cannot be kept.
        int backgroundColor = AppPreferences.getBackgroundColor(getContext());
        if (backgroundColor == 0) {
            backgroundColor = 0xFF006ABC;
        }
        rootView.setBackgroundColor(backgroundColor);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        GradientDrawable gradientDrawable = new GradientDrawable();// 创建drawable
        // The outline is 0.5dp thick in a translucent white resource color, with 8dp corners. No
        // fill color is set here, so the parent's background shows through.
        gradientDrawable.setStroke((int) DensityUtils.dp2px(context, 0.5f), ContextCompat.getColor(context, R.color.percent20translucentWhite));
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 8));
        recyclerView.setBackground(gradientDrawable);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The count check keeps the divider from being added twice. The size_10 dividers use the
        // trans color and also appear before the first and after the last item, so they act as
        // spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(((HorizontalDividerItemDecoration.Builder) new HorizontalDividerItemDecoration.Builder(context)
                    .sizeResId(R.dimen.size_10).colorResId(R.color.trans).showFirstDivider().showLastDivider()).build());
        }
        adapter = new NoahTopTextAdapter();
        recyclerView.setAdapter(adapter);

    }

    public NoahTopTextAdapter getAdapter() {
        return adapter;
    }

    public void setData(List<NoahNewsEntity> data) {
        // Null or empty input returns early, so the adapter keeps whatever it showed before
        // instead of being cleared.
        if (data == null || data.isEmpty()) {
            return;
        }
        adapter.setList(data);
    }
}
