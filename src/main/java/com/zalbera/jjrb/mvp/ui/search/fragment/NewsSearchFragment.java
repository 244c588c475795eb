/*
 * Shows keyword search results for news items on top of NoahNewsListFragment, whose presenter,
 * adapter, paging fields and shownIds it uses. The keyword arrives only through updateKeyword,
 * since newInstance passes no arguments. requestSearch sends the term and the inherited pageIndex
 * with a page size of 10. showNewsNodes either replaces or appends the rows and reports the shown
 * ids to StatisticsManager. clearSearch and resetForNewSearch clear the shown rows and shownIds,
 * so a new term starts on a fresh first page.
 */
package com.zalbera.jjrb.mvp.ui.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.search.MediaContentSearchParam;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendRefreshAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.footer.XHClassicsFooter;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.SubscribeListEmptyCallback;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * @description: 搜索结果页面
 */
public class NewsSearchFragment extends NoahNewsListFragment {
    /**
     * Current search term; when it is empty, refresh, load-more and retry only show the content
     * view.
     */
    private String keyword = "";
    /**
     * Last term actually requested; updateKeyword uses it to skip reloading an unchanged term that
     * already has rows.
     */
    private String lastKeyword = "";

    private void onEmptyRefresh(View view) {
        refreshData();
    }

    @Override
    public void showMessage(@Nullable String message) {
        if (!hasData()) {
            emptyViewHelper.showError();
            if (!TextUtils.isEmpty(message)) {
                emptyViewHelper.setErrorText(message);
            }
        } else {
            emptyViewHelper.showContent();
            HToast.show(TextUtils.isEmpty(message) ? context.getString(R.string.net_error) : message);
        }
    }

    private boolean hasData() {
        return adapter != null && adapter.getData() != null && !adapter.getData().isEmpty();
    }

    /**
     * Builds the request from the inherited pageIndex with a fixed size of 10; with no presenter
     * the request is dropped without notice.
     */
    private void requestSearch(String word) {
        MediaContentSearchParam param = new MediaContentSearchParam();
        param.setKeyword(word);
        param.setPageNum(pageIndex);
        param.setPageSize(10);
        if (presenter != null) {
            presenter.searchMediaContent(param);
        }
    }

    public static NewsSearchFragment newInstance() {
        return new NewsSearchFragment();
    }

    /**
     * Sets isRefreshing and page 1 so the next response replaces the list, and clears shownIds so
     * ids from the old term are not carried into the new list.
     */
    private void resetForNewSearch() {
        isRefreshing = true;
        pageIndex = 1;
        shownIds.clear();
        if (emptyViewHelper != null) {
            emptyViewHelper.showLoading();
        }
        if (adapter != null) {
            adapter.setList(new ArrayList<>());
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.builder().bindView(contentView).loadingCallback(new NewsLoadingCallback())
                .addCallback(new LoadingCallback()).emptyCallback(new SubscribeListEmptyCallback())
                .retryListener(this::onEmptyRefresh)
                .build();
    }

    @Override
    protected void refreshData() {
        if (TextUtils.isEmpty(keyword)) {
            emptyViewHelper.showContent();
            return;
        }
        super.refreshData();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Size and margins come from the adapter, cast to both provider interfaces; an adapter
        // that does not implement them throws ClassCastException here.
        return new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration.SizeProvider) adapter)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .marginProvider((com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.MarginProvider) adapter)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Rows whose ids are in the application's read-state list are highlighted, and button
        // clicks come back to this fragment; this requires the application instance to be an
        // EDApp.
        RecommendRefreshAdapter adapter = new RecommendRefreshAdapter(context);
        EDApp application = (EDApp) HBaseApplication.getInstance();
        adapter.setHighlightedIds(application.getReadStateList());
        adapter.setButtonClickListener(this);
        adapter.setTitleMode(true);
        return adapter;
    }

    @Override
    protected String getTrackPageName() {
        return "search_pg";
    }

    @Override
    protected String getTrackTabName() {
        return "搜索页";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        skipFlag = true;

        // Because newInstance sets no keyword, a request is sent here only if updateKeyword ran
        // earlier.
        if (!TextUtils.isEmpty(keyword)) {
            requestSearch(keyword);
            lastKeyword = keyword;
        }
    }

    @Override
    public void showNewsNodes(List<NoahNewsNode> nodes) {
        // On the first page, an empty result clears the list and shows the empty view; on later
        // pages it only turns off load-more. notifyDataSetChanged then redraws every row after the
        // replace or append.
        emptyViewHelper.showContent();
        if (isRefreshing) {
            refreshLayout.setEnableLoadMore(true);
        }
        if (nodes == null || nodes.isEmpty()) {
            if (isRefreshing) {
                adapter.setList(new ArrayList<>());
                if (adapter.getData().isEmpty()) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            return;
        }

        if (isRefreshing) {
            shownIds.clear();
            adapter.setList(buildNodes(extractNewsEntities(nodes)));
        } else {
            adapter.addData(buildNodes(extractNewsEntities(nodes)));
        }

        adapter.notifyDataSetChanged();

        // Joins the ids of non-null nodes with commas, for example ids 5 and 8 give "5,8", and
        // reports nothing when every node is null.
        StringBuilder idStr = new StringBuilder();
        for (NoahNewsNode node : nodes) {
            if (node == null) {
                continue;
            }
            if (idStr.length() > 0) {
                idStr.append(',');
            }
            idStr.append(node.getId());
        }
        if (idStr.length() > 0) {
            StatisticsManager.getInstance().showNews(idStr.toString(), "search");
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.finishLoadMore();
            return;
        }
        super.onLoadmore(refreshLayout);

        requestSearch(keyword);
    }

    @Override
    public void onPause() {
        // Records the "search" timed event when paused; onResume starts the "consume_page" event.
        super.onPause();
        StatisticsManager.getInstance().recordTimedEvent("search");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.finishRefresh();
            emptyViewHelper.showContent();
            return;
        }
        super.onRefresh(refreshLayout);
        shownIds.clear();
        requestSearch(keyword);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    /**
     * Clears both terms so the next non-empty keyword always reloads, and ends on content rather
     * than the empty view.
     */
    public void clearSearch() {
        keyword = "";
        lastKeyword = "";
        isRefreshing = true;
        pageIndex = 1;
        shownIds.clear();
        if (adapter != null) {
            adapter.setList(new ArrayList<>());
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        if (emptyViewHelper != null) {
            emptyViewHelper.showContent();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Shows content rather than loading, because there is no keyword to search when the views
        // are first built.
        super.initViews(savedInstanceState);
        XHClassicsFooter footer = new XHClassicsFooter(context);
        footer.setFinishDuration(0);
        refreshLayout.setRefreshFooter(footer);
        emptyViewHelper.showContent();
    }

    /**
     * Same rule as the famous tab: an empty term clears, a new term or a term with no rows resets
     * and requests page 1, and a loaded unchanged term only shows content.
     */
    public void updateKeyword(String newKeyword) {
        keyword = newKeyword;
        boolean keywordChanged = !TextUtils.equals(keyword, lastKeyword);
        boolean hasLoadedData = hasData();
        if (TextUtils.isEmpty(keyword)) {
            clearSearch();
            return;
        }
        if (presenter != null && (keywordChanged || !hasLoadedData)) {
            resetForNewSearch();
            requestSearch(keyword);
            lastKeyword = keyword;
        } else if (hasLoadedData) {
            emptyViewHelper.showContent();
        }
    }
}
