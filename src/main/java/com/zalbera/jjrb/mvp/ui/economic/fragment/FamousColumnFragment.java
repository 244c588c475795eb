/*
 * Shows a paged news list for one column, selected by a famous id, an item id and a skip flag
 * taken from the fragment arguments. readArguments fills the three fields before handing the
 * bundle to the parent, and initData, onRefresh and onLoadMore then pass them with the inherited
 * pageIndex to presenter.loadEconomicNews. Results come back through showNewsNodes, which replaces
 * the rows on a refresh and appends them on a load-more. When the page hides and shows again, the
 * shared video player is paused or resumed only if its play tag matches this column's item id, and
 * statistics events are started or recorded at the same points.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendRefreshAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

public class FamousColumnFragment extends NoahNewsListFragment {

    /**
     * First id sent to loadEconomicNews; stays null when the arguments lack KEY_FAMOUS_ID.
     */
    private String famousId;
    /**
     * Also returned as the play tag, so video pause and resume are tied to this column's id.
     */
    private String itemId;

    /**
     * Passed unchanged to every loadEconomicNews call; false when the arguments lack SKIP_TYPE.
     */
    private boolean skipType;

    /**
     * The bundle keys here must match the ones readArguments reads, or the fields stay null or
     * false.
     */
    public static FamousColumnFragment newInstance(String famousId, String itemId, boolean skipType) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FAMOUS_ID", famousId);
        bundle.putString("KEY_ID", itemId);
        bundle.putBoolean("SKIP_TYPE", skipType);
        FamousColumnFragment columnFragment = new FamousColumnFragment();
        columnFragment.setArguments(bundle);
        return columnFragment;
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();

        // Resumes only when the shared player's tag is this column's item id, so a video that
        // belongs to another page is left paused.
        if (GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) {
            GSYVideoManager.onResume();
        }
        // Starts the timed "consume_page" event each time the page becomes visible again.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The cast relies on the adapter from createAdapter implementing SizeProvider, and the
        // transparent colour means the dividers only add spacing.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .colorResId(R.color.trans)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        RecommendRefreshAdapter newsAdapter = new RecommendRefreshAdapter(context);
        // Passes the application's read-state list to the adapter so items already read can be
        // shown differently.
        newsAdapter.setHighlightedIds(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        // This fragment receives item clicks, button clicks and video player status from the
        // adapter.
        newsAdapter.setClickListener(this);
        newsAdapter.setButtonClickListener(this);
        newsAdapter.setVideoPlayerStatusListener(this);
        return newsAdapter;
    }

    @Override
    public String getPlayTag() {
        return itemId;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Requests the first page after the parent has set up its state.
        presenter.loadEconomicNews(famousId, itemId, pageIndex,skipType);
    }

    @Override
    public void showNewsNodes(List<NoahNewsNode> nodes) {
        // Content is shown even for an empty reply; the empty case is handled below.
        emptyViewHelper.showContent();
        // Shown ids are cleared only on a refresh, so a load-more page keeps the ids gathered from
        // earlier pages.
        if (isRefreshing)
            shownIds.clear();
        if (nodes == null || nodes.isEmpty()) {
            if (isRefreshing) {
                adapter.setList(new ArrayList<>());
                // A count of 1 after clearing the list means only the empty view set in initViews
                // remains; the empty layout's error type is then set to 3.
                if (adapter.getItemCount() == 1)
                    emptyLayout.setErrorType(3);
            } else
                HToast.showRes(R.string.no_more_data);
        } else {
            // A refresh replaces every row and a load-more appends, each built from the news
            // entities pulled out of the nodes.
            if (isRefreshing)
                adapter.setList(buildNodes(extractNewsEntities(nodes)));
            else
                adapter.addData(buildNodes(extractNewsEntities(nodes)));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The parent's onLoadMore runs first, so the request uses the pageIndex that it leaves.
        presenter.loadEconomicNews(famousId, itemId, pageIndex,skipType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The parent's onRefresh runs first, so the request uses the pageIndex that it sets.
        presenter.loadEconomicNews(famousId, itemId, pageIndex,skipType);
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // With null arguments the fields keep their defaults, and the parent still receives the
        // null bundle.
        if (arguments != null) {
            famousId = arguments.getString("KEY_FAMOUS_ID");
            itemId = arguments.getString("KEY_ID");
            skipType = arguments.getBoolean("SKIP_TYPE");
        }
        super.readArguments(arguments);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        emptyLayout.setDrawableNoData(R.drawable.background_subscrbie_list);
        emptyLayout.setNoDataContent(context.getResources().getString(R.string.no_data));
        // The empty layout is detached from its current parent first, because Android will not
        // attach a view that already has a parent to another one.
        ViewGroup parent = (ViewGroup) emptyLayout.getParent();
        if (parent != null) {
            parent.removeView(emptyLayout);
        }
        adapter.setEmptyView(emptyLayout);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Pauses only this column's own video, then records an "info" event with the item id.
        if (GSYVideoManager.instance().getPlayTag().equals(getPlayTag())) {
            GSYVideoManager.onPause();
        }
        StatisticsManager.getInstance().recordEventWithValue("info",itemId);
    }

    @Override
    public void setData(Object data) {
    }
}
