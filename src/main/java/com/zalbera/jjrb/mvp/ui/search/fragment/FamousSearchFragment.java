/*
 * Shows keyword search results as a paged list of famous-person items, with pull-to-refresh,
 * load-more and an empty/loading/error view taken from the base recycler fragment. A keyword comes
 * in two ways: from the fragment arguments in initData, or later from the parent pager through
 * updateKeyword and clearSearch. Each non-empty keyword asks the presenter for a page. The
 * presenter answers through handleEconomicFamous, showMessage and handleBannerNews.
 * handleEconomicFamous fills or appends rows and then asks for banner JSON for each row, tagged
 * with its position, and handleBannerNews writes that JSON back into the row. The inherited
 * isRefreshing flag decides whether a response replaces the list or extends it.
 */
package com.zalbera.jjrb.mvp.ui.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.ActivityRouter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.di.component.economic.DaggerEconomicFragmentComponent;
import com.zalbera.jjrb.di.module.economic.BannerModule;
import com.zalbera.jjrb.mvp.model.entity.economic.BaseFamousInfoData;
import com.zalbera.jjrb.mvp.model.entity.economic.EconomicFamousData;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousItemData;
import com.zalbera.jjrb.mvp.model.entity.economic.famousbanner.FamousBannerJsonData;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.BannerNewsJsonData;
import com.zalbera.jjrb.mvp.presenter.economic.BannerPresenter;
import com.zalbera.jjrb.mvp.ui.economic.adapter.FamousItemAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.SubscribeListEmptyCallback;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.footer.XHClassicsFooter;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

import economic.contract.BannerContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * @description: 经济名家页面
 */
public class FamousSearchFragment extends BaseRecyclerFragment<BannerPresenter>
        implements BannerContract.View2 {
    /**
     * Bundle key that newInstanceWithKeyword writes and initData reads back.
     */
    private static final String KEY_KEYWORD = "KEY_KEYWORD";
    /**
     * End-of-list footer, inflated in initViews and so null before it runs; handleEconomicFamous
     * adds it only when the adapter has no footer yet.
     */
    private View loadMoreFooter;
    /**
     * Current search term; when it is empty, refresh, load-more and retry only show the content
     * view.
     */
    private String keyword = "";
    /**
     * Term of the last request sent, which updateKeyword compares against so that repeating the
     * same term while rows are shown sends no request.
     */
    private String lastKeyword = "";

    /**
     * Retry listener for the empty/error view; it goes through refreshData, so an empty keyword
     * still sends nothing.
     */
    private void onEmptyRefresh(View view) {
        refreshData();
    }

    @Override
    public void showMessage(String message) {
        if (!hasData()) {
            emptyViewHelper.showError();
            if (!TextUtils.isEmpty(message)) {
                emptyViewHelper.setErrorText(message);
            }
        } else {
            emptyViewHelper.showContent();
            HToast.show(TextUtils.isEmpty(message) ? getString(R.string.net_error) : message);
        }
    }

    /**
     * Treats a null adapter, a null list and an empty list all as having no data.
     */
    private boolean hasData() {
        return adapter != null && adapter.getData() != null && !adapter.getData().isEmpty();
    }

    public static FamousSearchFragment newInstance() {
        return new FamousSearchFragment();
    }

    /**
     * newInstance leaves the keyword empty, so that page waits for updateKeyword; this variant
     * lets initData start the search at once.
     */
    public static FamousSearchFragment newInstanceWithKeyword(String keyword) {
        FamousSearchFragment fragment = new FamousSearchFragment();
        Bundle args = new Bundle();
        args.putString(KEY_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets isRefreshing and page 1 so the next response replaces the list instead of appending,
     * and turns load-more back on after an earlier last page turned it off; the null checks allow
     * a call before views exist.
     */
    private void resetList() {
        isRefreshing = true;
        pageIndex = 1;
        if (emptyViewHelper != null) {
            emptyViewHelper.showLoading();
        }
        if (adapter != null) {
            adapter.setList(new ArrayList<>());
            adapter.removeFooterView(loadMoreFooter);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_famous;
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.builder().bindView(contentView).loadingCallback(new NewsLoadingCallback())
                .addCallback(new LoadingCallback()).emptyCallback(new SubscribeListEmptyCallback())
                .retryListener(this::onEmptyRefresh)
                .build();
    }

    @Override
    public void handleEconomicFamous(EconomicFamousData data) {
        // Content is shown first so each later branch only has to switch to empty when needed; a
        // null or unsuccessful response ends on the empty view even if rows are already listed.
        emptyViewHelper.showContent();
        if (data != null && data.isSuccess()) {
            // An empty first page means the search found nothing, so the empty view is shown and
            // no cover banner is requested.
            if (isRefreshing && (data.getMediaInfoVoList() == null || data.getMediaInfoVoList().isEmpty())) {
                emptyViewHelper.showEmpty();
                return;
            }

            // Only the first page asks for the cover banner; it also drops the end footer and
            // re-enables load-more, because a new result set can page again.
            if (isRefreshing) {
                final String banner = data.getCoverPath();
                if (!TextUtils.isEmpty(banner)) {
                    presenter.loadFamousBanners(banner);
                }
                adapter.removeFooterView(loadMoreFooter);
                refreshLayout.setEnableLoadMore(true);
            }

            List<FamousItemData> itemData = data.getMediaInfoVoList();

            // On a later page an empty list marks the end: load-more is turned off and the footer
            // count check keeps repeated empty pages from stacking the footer.
            if (itemData == null || itemData.isEmpty()) {
                if (isRefreshing) {
                    adapter.setList(new ArrayList<>());
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    if (adapter.getFooterLayoutCount() == 0) {
                        adapter.addFooterView(loadMoreFooter);
                    }
                }

                return;
            }

            // Position base sent with each banner request; on a refresh rows start at 0, and on an
            // append the base is read from getItemCount before addData changes the count.
            int startIdx;
            if (isRefreshing) {
                adapter.setList(itemData);
                startIdx = 0;
            } else {
                startIdx = adapter.getItemCount() - 1;
                adapter.addData(itemData);
            }

            // Only items with a non-empty path request a banner; for example, a refresh with three
            // such items requests positions 0, 1 and 2.
            for (int i = 0; i < itemData.size(); i++) {
                FamousItemData item = itemData.get(i);
                if (!TextUtils.isEmpty(item.getPath())) {
                    presenter.loadNewsBanners(item.getPath(), startIdx + i);
                }
            }
        } else {
            emptyViewHelper.showEmpty();
        }
    }

    @Override
    public void handleFamousBanner(FamousBannerJsonData data) {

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
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new FamousItemAdapter();
    }

    /**
     * Clears both terms so the next non-empty keyword always counts as changed and reloads; it
     * ends on the content view rather than the empty view, so a blank search shows no "no results"
     * state.
     */
    public void clearSearch() {
        keyword = "";
        lastKeyword = "";
        isRefreshing = true;
        pageIndex = 1;
        if (adapter != null) {
            adapter.setList(new ArrayList<>());
            adapter.removeFooterView(loadMoreFooter);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        if (emptyViewHelper != null) {
            emptyViewHelper.showContent();
        }
    }

    /**
     * Examples: with "a" already loaded and rows shown, "a" again only shows content; "b" resets
     * and requests page 1; "" calls clearSearch. An unchanged term with no rows, for example after
     * an error, is requested again.
     */
    public void updateKeyword(String newKeyword) {
        keyword = newKeyword;
        boolean keywordChanged = !TextUtils.equals(keyword, lastKeyword);
        boolean hasLoadedData = hasData();
        if (TextUtils.isEmpty(keyword)) {
            clearSearch();
            return;
        }
        // With no presenter yet nothing is sent and lastKeyword is left alone, so a later call
        // with the same term still counts as changed.
        if (presenter != null && (keywordChanged || !hasLoadedData)) {
            resetList();
            presenter.loadEconomicFamousByKeyword(pageIndex, keyword);
            lastKeyword = keyword;
        } else if (hasLoadedData) {
            emptyViewHelper.showContent();
        }
    }

    @Override
    public void handleBannerNews(BannerNewsJsonData item, int position) {
        List<FamousItemData> data = adapter.getData();
        if (position < 0 || position >= data.size()) {
            return;
        }

        FamousItemData itemData = (FamousItemData) adapter.getItem(position);
        itemData.setJsonData(item);
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 99);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString(KEY_KEYWORD, "");
        }

        if (!TextUtils.isEmpty(keyword)) {
            presenter.loadEconomicFamousByKeyword(pageIndex, keyword);
            lastKeyword = keyword;
        } else if (emptyViewHelper != null) {
            emptyViewHelper.showContent();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (!ClickUtils.isFastClick()) {
            return;
        }
        FamousItemData item = (FamousItemData) adapter.getItem(position);
        BaseFamousInfoData data = item.getTMpMediaApiVo();
        if (data != null && !TextUtils.isEmpty(data.getId())) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_FAMOUS_ID", data.getId());
            ActivityRouter.navigate(context, "/economic/FamousDetailActivity", bundle);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.finishLoadMore();
            return;
        }
        super.onLoadMore(refreshLayout);
        presenter.loadEconomicFamousByKeyword(pageIndex, keyword);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.finishRefresh();
            emptyViewHelper.showContent();
            return;
        }
        super.onRefresh(refreshLayout);
        presenter.loadEconomicFamousByKeyword(pageIndex, keyword);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerEconomicFragmentComponent.builder()
                .appComponent(appComponent)
                .bannerModule(new BannerModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        XHClassicsFooter footer = new XHClassicsFooter(context);
        footer.setFinishDuration(0);
        refreshLayout.setRefreshFooter(footer);
        loadMoreFooter = LayoutInflater.from(context).inflate(R.layout.layout_base_list_foot,
                recyclerView, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) DensityUtils.dp2px(context, 77.0F));
        loadMoreFooter.setLayoutParams(lp);
        emptyViewHelper.showLoading();
    }
}
