/*
 * Extends the news list adapter with a recommended-subscriptions row, and supplies divider height
 * and side margins for a HorizontalDividerItemDecoration. The subscriptions row holds a
 * horizontally scrolling two-row grid backed by one SubscribeAdapter. That adapter is created the
 * first time such a row is bound, and later binds only replace its list, so setClickListener must
 * be called before that first bind for the listener to reach it. NoahNewsAdapter binds every other
 * row. Divider margins depend on the show types of a row and the row after it, and divider height
 * drops to zero between two rows that NewsCardStyles reports as one card group.
 */
package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.ui.news.adapter.SubscribeAdapter;
import com.zalbera.jjrb.mvp.ui.noah.NoahNewsAdapter;
import com.zalbera.jjrb.mvp.ui.noah.widget.GridSpaceItemDecoration;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.MoreSubscribeActivity;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.List;

/**
 * 带推荐订阅号条目（131）的新闻列表 adapter
 */
public class RecommendFocusAdapter extends NoahNewsAdapter
        implements FlexibleDividerDecoration.SizeProvider, HorizontalDividerItemDecoration.MarginProvider {


    /**
     * Created on the first subscriptions-row bind and kept from then on; every later subscriptions
     * row feeds its data into this same instance.
     */
    private SubscribeAdapter newsAdapter;
    protected SubscribeAdapter.SubscribeClickListener clickListener;

    /**
     * 10dp in pixels, used as the divider side margin when both neighbouring rows allow spacing.
     */
    private final int itemSpacing;
    public RecommendFocusAdapter(Context context) {
        super(context);
        itemSpacing = (int) DensityUtils.dp2px(context, 10);
        //关注 列表的 item 样式
        addItemType(AppFunctionItemType.LISTITEM_SUBSCRIBE, R.layout.list_item_recommend_focus);
    }
    @Override
    protected void convert(BaseViewHolder helper, NoahNewsNode item) {
        if (item.getShowType() == AppFunctionItemType.LISTITEM_SUBSCRIBE) {//推荐订阅号
            // The more-button handler, layout manager, decoration and adapter are wired only once;
            // after that, binds only swap the data list.
            if (newsAdapter == null) {
                helper.getView(R.id.tv_more).setOnClickListener(view -> onMoreClick(view));
                newsAdapter = new SubscribeAdapter(getContext());
                newsAdapter.setListener(clickListener);
                RecyclerView recyclerRecommend = helper.getView(R.id.rv_orderCommend);
                // With a horizontal orientation the two spans are rows, so subscriptions fill
                // column by column as the grid scrolls sideways.
                recyclerRecommend.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));
                recyclerRecommend.setFocusableInTouchMode(false);
                recyclerRecommend.requestFocus();
                // Prevents a second spacing decoration from stacking on the same RecyclerView.
                if (recyclerRecommend.getItemDecorationCount() == 0) {
                    recyclerRecommend.addItemDecoration(new GridSpaceItemDecoration((int) DensityUtils.dp2px(getContext(), 8)).setFooterCount(0));
                }
                recyclerRecommend.setAdapter(newsAdapter);
            }
            List<SubscribeEntity> subscribe = item.getSubscribeList();
            // The inner list is replaced on every bind, so the grid shows the subscriptions of the
            // most recently bound row.
            newsAdapter.setList(subscribe);
        } else {
            super.convert(helper, item);
        }
    }

    @QtDataInstrumented
    private static void onMoreClick(View view) {
        MoreSubscribeActivity.newInstance();
        ClickTracker.trackViewOnClick(view);
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Left and right use the same value, so the divider is always inset symmetrically.
        return computeDividerMargin(position);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return computeDividerMargin(position);
    }

    /**
     * Header positions get 0, except position 1 with exactly two headers, which gets itemSpacing.
     * Otherwise, a data row gets itemSpacing only when both it and the next row pass needsSpacing.
     * Example with no headers: a type-101 row without a subscription followed by a type-105 row
     * without one gives true and true, so 10dp; if the next row were type 129 instead, the result
     * is 0.
     */
    private int computeDividerMargin(int position) {
        if (getData() == null || getData().isEmpty()) {
            return 0;
        }
        if (position == 0 && getHeaderLayout() != null) {
            return 0;
        }
        if (position == 1 && getHeaderLayoutCount() == 2) {
            return itemSpacing;
        }

        if (position < getData().size() && position >= getHeaderLayoutCount()) {
            int showType;
            boolean supportStyle;
            int currentPosition = position - getHeaderLayoutCount();
            int nextPosition = currentPosition + 1;
            showType = getData().get(currentPosition).getShowType();
            supportStyle = getData().get(currentPosition).getSubscribeVo() != null;

            int nextShowType;
            boolean nextSupportStyle;
            if (nextPosition < getData().size()) {
                nextShowType = getData().get(nextPosition).getShowType();
                nextSupportStyle = getData().get(nextPosition).getSubscribeVo() != null;
            } else {
                // -1 matches none of the excluded types, so needsSpacing returns true for it and
                // the last row's margin depends only on the last row itself.
                nextShowType = -1;
                nextSupportStyle = false;
            }

            boolean showFirst = needsSpacing(showType, supportStyle);
            boolean nextSupport = needsSpacing(nextShowType, nextSupportStyle);

            return showFirst && nextSupport ? itemSpacing : 0;
        }
        return 0;

    }

    /**
     * A row allows spacing unless its type is in the excluded group, or it is type 101, 105, 111
     * or 164 and carries a subscription object. Example: type 105 with a non-null getSubscribeVo()
     * gives false, while the same type with null gives true.
     */
    private boolean needsSpacing(int showType, boolean supportStyle) {
        if (showType == NoahLayoutShowType.NOAH_129_QUICK_NEWS ||
                showType == 124 ||
                showType == 125 ||
                showType == 131 ||
                showType == NoahLayoutShowType.NOAH_114_ALL_TEXT_BOTTOM_SUB_TITLE ||
                showType == NoahLayoutShowType.NOAH_901_ECONOMIC_DATA ||
                showType == NoahLayoutShowType.NOAH_303_BACKGROUND_IMAGE_BOTTOM_TEXT_SHADOW
        )
            return false;
        return (showType != NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT || !supportStyle) &&
                (showType != NoahLayoutShowType.NOAH_105_TOP_TEXT_BOTTOM_IMAGE || !supportStyle) &&
                (showType != NoahLayoutShowType.NOAH_111_TOP_TEXT_BOTTOM_THREE_IMAGES || !supportStyle) &&
                (showType != NoahLayoutShowType.NOAH_164_TOP_TITLE_BOTTOM_VIDEO || !supportStyle);
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // Returns 0 while there is no data. Otherwise it returns 0 between a data row and the next
        // one when both are in one card group, so the grouped cards join. Header positions have a
        // negative realPosition and get 8dp, and so does the last data row, because it has no next
        // row to pair with.
        if (getData() == null || getData().isEmpty()) {
            return 0;
        }
        int realPosition = position - getHeaderLayoutCount();
        if(realPosition > -1 && realPosition < getData().size()){
            int nextPosition = realPosition + 1;
            if(nextPosition < getData().size()){
                if(NewsCardStyles.isCardPairable(getData().get(realPosition), getData().get(nextPosition))){
                    return 0;
                }
            }
        }
        return (int) DensityUtils.dp2px(getContext(),8);
    }

    /**
     * Returns the same instance as getSubscribeAdapter.
     */
    public SubscribeAdapter getNewsAdapter() {
        return newsAdapter;
    }

    /**
     * The recommended-subscriptions row's adapter; null until a type 131 row has been bound.
     */
    public SubscribeAdapter getSubscribeAdapter() {
        return newsAdapter;
    }

    public void setClickListener(SubscribeAdapter.SubscribeClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
