/*
 * Shows news search results for a keyword in the paged list inherited from NoahNewsListFragment. A
 * caller passes a keyword to search(), which skips the request when keyword, type and shown
 * results match the last request; otherwise it clears the list, shows loading and asks the
 * presenter for page 1. The presenter answers through showSearchResult or showMessage.
 * Pull-to-refresh and load-more reuse the stored keyword, and an empty keyword resets the list
 * instead of querying. Arguments from newInstance fix the search type and whether requests are
 * scoped to a theme.
 */
package com.zalbera.jjrb.mvp.ui.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.search.NewSearchListParam;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendFocusAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.zalbera.jjrb.mvp.ui.noah.NoahNewsAdapter;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.SubscribeListEmptyCallback;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.smartrefresh.footer.XHClassicsFooter;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.news.NewsCache;

public class SearchResultFragment extends NoahNewsListFragment {

    public static final String SEARCH_TYPE_ARG = "KEY_SEARCH_TYPE";
    public static final String SOLICIT_SEARCH_ARG = "KEY_SOLICIT_SEARCH";

    /**
     * True between onResume and onPause; a subscription change event triggers a refresh only while
     * this is false.
     */
    private boolean resumed = false;
    private int searchType = 0;
    private String keyword;
    /**
     * Keyword of the last request actually sent; search() and lazyLoad() compare against it to
     * avoid repeating a request.
     */
    private String lastKeyword = "";
    /**
     * Starts at -1 so it differs from the default searchType of 0 until a request has been sent.
     */
    private int lastSearchType = -1;
    /**
     * When true, requests carry the stored theme id and type 0 maps to "theme".
     */
    private boolean solicitSearch;

    /**
     * Reload listener of the empty view; it goes through refreshData, so with no keyword it only
     * shows the content view.
     */
    private void onEmptyRefresh(View view) {
        refreshData();
    }

    private void playAudioIfNeeded(INoahNewsEntity entity) {
        if (!(entity instanceof NoahNewsEntity)) {
            return;
        }

        NoahNewsEntity newsEntity = (NoahNewsEntity) entity;
        if (newsEntity.getShowTypeW() != NoahLayoutShowType.NOAH_138_VERTICAL_VIDEO_NEWS) {
            return;
        }

        NewsCache cache = NewsCache.getInstance();
        cache.clear();
        cache.setHeadlines(getNewsEntities());
        cache.setPage(pageIndex);
    }

    /**
     * True only when an adapter exists and holds at least one item; this decides between a toast
     * and a full-page error, and whether a repeated search can be skipped.
     */
    private boolean hasResults() {
        return adapter != null && adapter.getData() != null && !adapter.getData().isEmpty();
    }

    /**
     * Reads pageIndex at call time, so callers set it first (showLoadingAndReset sets it to 1);
     * page size is fixed at 10.
     */
    private void requestSearch(String keyword) {
        NewSearchListParam param = new NewSearchListParam();
        param.setKeyword(keyword);
        param.setPageNum(pageIndex);
        param.setPageSize(10);
        if (solicitSearch) {
            InitData initData = AppPreferences.getInitData(context);
            // Falls back to an empty theme id when no init data is stored.
            param.setThemeId(initData != null ? initData.getThemeId() : "");
        }
        param.setSearchType(getSearchType(searchType));

        // Without a presenter the request is dropped and no loading state is cleared.
        if (presenter != null) {
            presenter.searchNews(param);
        }
    }

    /**
     * The two arguments are read back in readArguments.
     */
    public static SearchResultFragment newInstance(int searchType, boolean solicitSearch) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putInt(SEARCH_TYPE_ARG, searchType);
        args.putBoolean(SOLICIT_SEARCH_ARG, solicitSearch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marks the next response as a refresh so showSearchResult replaces rather than appends, and
     * re-enables load-more in case an earlier empty page turned it off. Each view is null-checked
     * because this can run before the views exist.
     */
    private void showLoadingAndReset() {
        isRefreshing = true;
        pageIndex = 1;
        if (emptyViewHelper != null) {
            emptyViewHelper.showLoading();
        }
        if (adapter != null) {
            adapter.setList(new java.util.ArrayList<>());
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper
                .builder()
                .setTarget(contentView)
                .loadingCallback(new NewsLoadingCallback())
                .setDefaultCallback(new LoadingCallback())
                .setEmptyCallback(new SubscribeListEmptyCallback())
                .setOnReloadListener(this::onEmptyRefresh)
                .build();
    }

    /**
     * With no keyword there is nothing to fetch, so the content view is shown instead of the
     * parent's refresh.
     */
    @Override
    protected void refreshData() {
        if (TextUtils.isEmpty(keyword)) {
            emptyViewHelper.showContent();
        } else {
            super.refreshData();
        }
    }

    /**
     * Divider sizes come from the adapter, which is cast to SizeProvider, so the adapter built in
     * createAdapter has to implement it; the color is transparent, so dividers only add spacing.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration.SizeProvider) adapter)
                .colorResId(R.color.trans)
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Registers this fragment for the adapter's button and video-player callbacks.
        NoahNewsAdapter adapter = new RecommendFocusAdapter(context);
        adapter.setTitleMode(true);
        adapter.setButtonClickListener(this);
        adapter.setVideoPlayerStatusListener(this);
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
    public void initData(Bundle args) {
        super.initData(args);
        skipFlag = true;
    }

    /**
     * Called by the presenter with one page of results; isRefreshing decides whether the page
     * replaces or extends the list.
     */
    @Override
    public void showSearchResult(List<NoahNewsEntity> list) {
        emptyViewHelper.showContent();
        newsIds.setLength(0);

        // A new first page starts a fresh set of shown ids and allows load-more again.
        if (isRefreshing) {
            shownIds.clear();
            refreshLayout.setEnableLoadMore(true);
        }

        // An empty first page shows the empty view; an empty later page means the end of results,
        // so load-more is turned off.
        if (list == null || list.isEmpty()) {
            if (isRefreshing) {
                adapter.setList(new java.util.ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            return;
        }

        if (isRefreshing) {
            adapter.setList(buildNodes(list));
        } else {
            adapter.addData(buildNodes(list));
        }
        adapter.notifyDataSetChanged();

        // Builds a comma-separated id list for the shown-news statistic, e.g. ids 11 and 12 give
        // "11,12".
        StringBuilder ids = new StringBuilder();
        for (NoahNewsEntity item : list) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(item.getIdW());
        }
        StatisticsManager.getInstance().showNews(ids.toString(), "search");
    }

    /**
     * Refreshes while the fragment is not resumed, so the list is current when the user comes
     * back.
     */
    @Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        if (!resumed) {
            onRefresh(refreshLayout);
        }
    }

    /**
     * Before the parent handles the click, a read-newspaper item whose news type is 0 is retagged
     * as NEWS_TYPE_NEWS, so the parent sees that type; the click statistic is sent afterwards.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoahNewsNode item = (NoahNewsNode) adapter.getItem(position);
        if (item == null) {
            return;
        }

        if (item.getData() != null && item.getData().getNewsTypeW() == 0 && item.getDocType() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER) {
            NoahNewsEntity entity = (NoahNewsEntity) item.getData();
            entity.setNewsType(NewsSkipUtils.NEWS_TYPE_NEWS);
            item.setNoahNewEntity(entity);
        }

        super.onItemClick(adapter, view, position);
        StatisticsManager.getInstance().clickNews(item.getId(), "search");
    }

    /**
     * With no keyword the footer is finished at once so it does not keep spinning; otherwise super
     * runs before requestSearch, which reads pageIndex.
     */
    @Override
    public void onLoadmore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.finishLoadMore();
            return;
        }
        super.onLoadmore(refreshLayout);
        requestSearch(keyword);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        StatisticsManager.getInstance().recordTimedEvent("search");
    }

    /**
     * With no keyword the refresh indicator is closed and the content view shown, with no request.
     */
    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.finishRefresh();
            emptyViewHelper.showContent();
            return;
        }
        super.onRefresh(refreshLayout);
        requestSearch(keyword);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    /**
     * When results are already listed they stay visible and the error is a toast, using the
     * net_error string if the message is null. Otherwise the full error view is shown, and its
     * text is replaced only by a non-empty message.
     */
    @Override
    public void showMessage(@NonNull String message) {
        if (hasResults()) {
            emptyViewHelper.showContent();
            HToast.show(message == null ? context.getString(R.string.net_error) : message);
            return;
        }

        emptyViewHelper.showError();
        if (!TextUtils.isEmpty(message)) {
            emptyViewHelper.setErrorMessage(message);
        }
    }

    /**
     * Missing arguments fall back to type 0 and no theme scoping.
     */
    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        searchType = args.getInt(SEARCH_TYPE_ARG, 0);
        solicitSearch = args.getBoolean(SOLICIT_SEARCH_ARG, false);
    }

    /**
     * Clears the keyword and list, shows the content view rather than the empty view, and forgets
     * the last request so the next search always goes out.
     */
    public void resetSearch() {
        keyword = "";
        isRefreshing = true;
        pageIndex = 1;
        if (adapter != null) {
            adapter.setList(new java.util.ArrayList<>());
        }
        if (emptyViewHelper != null) {
            emptyViewHelper.showContent();
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        lastKeyword = "";
        lastSearchType = -1;
    }

    /**
     * Replaces the footer with one whose finish duration is 0, so it hides as soon as loading
     * ends.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        XHClassicsFooter footer = new XHClassicsFooter(context);
        footer.setFinishDuration(0);
        refreshLayout.setRefreshFooter(footer);
    }

    /**
     * Maps the tab index to the request's type string: 1 "picText", 2 "video", 3 "newspaper"; 0
     * gives "theme" only when solicitSearch is set, and 0 without it or any other index gives "".
     */
    public String getSearchType(int searchType) {
        switch (searchType) {
            case 0:
                return solicitSearch ? "theme" : "";
            case 1:
                return "picText";
            case 2:
                return "video";
            case 3:
                return "newspaper";
            default:
                return "";
        }
    }

    /**
     * Sends a keyword stored before the first load. For example, search("a") with no presenter
     * stores "a" but leaves lastKeyword unchanged, so this sends "a" once the presenter exists.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (presenter != null && !TextUtils.isEmpty(keyword)
                && !TextUtils.equals(keyword, lastKeyword)) {
            requestSearch(keyword);
            lastKeyword = keyword;
            lastSearchType = searchType;
        }
    }

    public void search(String keyword) {
        // These comparisons use the previous request, so they must run before keyword is
        // overwritten.
        boolean sameKeyword = TextUtils.equals(keyword, lastKeyword);
        boolean sameSearchType = searchType == lastSearchType;
        boolean hasResults = hasResults();
        this.keyword = keyword;

        if (TextUtils.isEmpty(keyword)) {
            resetSearch();
            return;
        }

        // Same keyword and type with results already shown: just show them again without a new
        // request.
        if (sameKeyword && sameSearchType && hasResults) {
            if (hasResults) {
                emptyViewHelper.showContent();
            }
            return;
        }

        // lastKeyword and lastSearchType are updated only when a request is sent, so a search made
        // without a presenter is still pending for lazyLoad.
        if (presenter != null) {
            showLoadingAndReset();
            requestSearch(keyword);
            lastKeyword = keyword;
            lastSearchType = searchType;
        }
    }

    @Override
    public void onSubscribeHeadClick(String subscribeId) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_sub_news_list;
    }
}
