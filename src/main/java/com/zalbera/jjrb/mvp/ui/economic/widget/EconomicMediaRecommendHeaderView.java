/*
 * Shows a horizontal strip of recommended media accounts with a "more" link, and hides itself when
 * there is nothing to show. Each constructor funnels into initView, which inflates the layout into
 * this view, wires the more link and the item clicks, and installs an EconomicMediaAdapter that
 * setData fills later. Both the link and the items route to other screens through ActivityRouter;
 * an item passes its id under KEY_MEDIA_ID.
 */
package com.zalbera.jjrb.mvp.ui.economic.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.ActivityRouter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.MediaData;
import com.zalbera.jjrb.mvp.ui.economic.adapter.EconomicMediaAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

import java.util.List;

public class EconomicMediaRecommendHeaderView extends LinearLayout {

    private EconomicMediaAdapter adapter;

    public EconomicMediaRecommendHeaderView(Context context) {
        this(context, null);
    }

    public EconomicMediaRecommendHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EconomicMediaRecommendHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent attaches the inflated layout to this LinearLayout, so the
        // lookups below search its children.
        View rootView = View.inflate(context, R.layout.layout_recommend_attention, this);

        rootView.findViewById(R.id.tv_recommend_more).setOnClickListener(v -> onMoreClick(context, v));

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Transparent 10-unit gaps, including before the first and after the last card, space the
        // cards without a visible line.
        recyclerView.addItemDecoration(new ItemDivider.Builder(context)
                .sizeResId(R.dimen.size_10)
                .colorResId(R.color.trans)
                .showFirstDivider()
                .showLastDivider()
                .build());
        adapter = new EconomicMediaAdapter(context);
        adapter.setOnItemClickListener((adapter1, view, position) -> onRecommendItemClick(context, adapter1, view, position));
        recyclerView.setAdapter(adapter);
    }

    @QtDataInstrumented
    private static void onMoreClick(Context context, View v) {
        // Navigation happens only when ClickUtils.isFastClick() and
        // AppPreferences.requireLogin(context) both return true; because of the short-circuit,
        // requireLogin is not called when the first check is false. The click is tracked in every
        // case.
        if (ClickUtils.isFastClick() && AppPreferences.requireLogin(context))
            ActivityRouter.navigate(context, "/economic/FollowActivity");
        ClickTracker.trackViewOnClick(v);
    }

    private static void onRecommendItemClick(Context context, BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            // The cast requires the adapter to hold only MediaData items, which setData
            // guarantees.
            MediaData mediaData = (MediaData) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_MEDIA_ID", mediaData.getId());
            ActivityRouter.navigateWithExtras(context, "/economic/MediaDetailActivity", bundle);
        }
    }

    public void setData(List<MediaData> data) {
        // A null or empty list hides the whole header and leaves the adapter's previous items in
        // place; any other list makes it visible and replaces the items.
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        } else setVisibility(VISIBLE);
        adapter.replaceData(data);
    }
}
