/*
 * Shows a horizontally scrolling row of news items, rendered by NoahImage16x9NewsAdapter inside
 * the noah_116 layout, and reports taps to an outside listener. Construction inflates the layout
 * and configures the RecyclerView with an empty list. setDataList later swaps in the items and
 * also stores them in newsList, which the click handler indexes by adapter position. The title and
 * tag views are exposed so the owning code can fill them in.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;
import com.zalbera.jjrb.mvp.ui.noah.adapter.NoahImage16x9NewsAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class Noah116HorizontalNewsLayout extends RelativeLayout {

    private final Context context;
    private RecyclerView recyclerView;
    private List<NoahNewsEntity> newsList;
    /**
     * Optional receiver of item taps; while it is null, taps are ignored.
     */
    private NoahUiBottomButtonClickListener clickListener;

    public Noah116HorizontalNewsLayout(Context context) {
        this(context, null);
    }

    public Noah116HorizontalNewsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah116HorizontalNewsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        setupRecycler();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.noah_116_horizontal_news, this);
        recyclerView = rootView.findViewById(R.id.rv_news);
    }

    private void setupRecycler() {
        newsList = new ArrayList<>();
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
        BaseQuickAdapter recyclerAdapter = new NoahImage16x9NewsAdapter(context, newsList);
        // Transparent 10 dp dividers are drawn between items and also before the first and after
        // the last. Every card therefore sits 10 dp from its neighbours and from both ends of the
        // row.
        FlexibleDividerDecoration itemDecoration = ((ItemDivider.Builder) new ItemDivider.Builder(context)
                .size((int) DensityUtils.dp2px(context, 10))
                .colorResId(R.color.trans)
                .showFirstDivider()
                .showLastDivider())
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            onNewsItemClick(adapter, view, position);
        });
    }

    private void onNewsItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (clickListener != null) {
            // The position comes from the adapter, and newsList holds the same list that
            // setDataList last passed to the adapter, so the index points at the tapped item.
            clickListener.onInnerItemClick(newsList.get(position));
        }
    }

    public void setDataList(List<NoahNewsEntity> dataList) {
        // A null list is ignored, and the current items stay on screen.
        if (dataList == null) return;
        this.newsList = dataList;
        if (recyclerView.getAdapter() != null) {
            ((NoahImage16x9NewsAdapter) recyclerView.getAdapter()).setList(dataList);
        }
    }

    public void setNoahUiBottomButtonClickListener(NoahUiBottomButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The view is looked up by id on every call rather than cached, so the call returns whatever
     * view the inflated layout has with that id, or null if there is none.
     */
    public TextView getTitleView() {
        return findViewById(R.id.tv_title);
    }

    /**
     * Looked up on each call in the same way as the title view.
     */
    public ImageView getTagIv() {
        return findViewById(R.id.iv_theme_tag);
    }
}
