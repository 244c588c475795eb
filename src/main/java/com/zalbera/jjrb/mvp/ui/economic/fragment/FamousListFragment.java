/*
 * Lists media entries under a banner header, and each entry can show its own news banner. Dagger
 * injects the BannerPresenter in setupFragmentComponent, and initData, onRefresh and onLoadMore
 * each call loadEconomicFamous with pageIndex. handleEconomicFamous fills the list, asks for the
 * header banner when a cover path is present, and asks for one news banner per entry that has a
 * path, passing that entry's data index. handleBannerNews then stores each reply on its entry and
 * redraws only that row. An empty load-more page switches off load-more and adds a fixed-height
 * footer, and the next refresh removes the footer and switches load-more back on.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.ActivityRouter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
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
import com.zalbera.jjrb.mvp.ui.economic.widget.FamousHeaderView;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import economic.contract.BannerContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 名主栏目列表
 */
public class FamousListFragment extends BaseRecyclerFragment<BannerPresenter> implements BannerContract.View2 {

    /**
     * 头部
     */
    private FamousHeaderView headerView;

    /**
     * 列表底部
     */
    private View footerView;

    /**
     * Needs no arguments.
     */
    public static FamousListFragment newInstance() {
        return new FamousListFragment();
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        StatisticsManager.getInstance().startTimedEvent("consume_page");

    }

    @Override
    public void handleFamousBanner(FamousBannerJsonData data) {
        // The header is hidden when the reply, its list or the list contents are missing, so no
        // blank banner is shown.
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            headerView.setVisibility(View.GONE);
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        headerView.setData(data.getList());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No divider decoration is used for this list.
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new FamousItemAdapter();
    }

    @Override
    public void handleBannerNews(BannerNewsJsonData jsonData, int position) {
        // position is a data index that excludes the header, and out-of-range values are dropped,
        // for example a reply for an entry of a list that a refresh has since replaced with a
        // shorter one.
        List<FamousItemData> list = adapter.getData();
        if (position < 0 || position >= list.size())
            return;

        FamousItemData data = (FamousItemData) adapter.getItem(position);
        data.setJsonData(jsonData);
        // Adds the header count because notifyItemChanged takes adapter positions: data index 2
        // with one header is adapter row 3. The payload 99 goes to the adapter's payload binding.
        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position, 99);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads the first page once the parent has set up its state.
        presenter.loadEconomicFamous(pageIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Navigation goes ahead only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            FamousItemData data = (FamousItemData) adapter.getItem(position);
            BaseFamousInfoData item = data.getTMpMediaApiVo();
            // Entries without media info or without an id are ignored.
            if (item == null || TextUtils.isEmpty(item.getId())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("KEY_FAMOUS_ID", item.getId());
            ActivityRouter.navigate(context, "/economic/FamousDetailActivity", bundle);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.loadEconomicFamous(pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadEconomicFamous(pageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timed "consume_page" event is also started on every resume, not only from
        // onVisibleAgain.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the economic fragment component with a BannerModule bound to this view and
        // injects the presenter into this fragment.
        DaggerEconomicFragmentComponent
                .builder()
                .appComponent(appComponent)
                .bannerModule(new BannerModule(this))
                .build()
                .injectFragment(this);
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the network error string.
        HToast.show(message == null? getString(R.string.net_error) : message);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The header is created and added once, so handleFamousBanner only changes its visibility
        // and data.
        headerView = new FamousHeaderView(context);
        adapter.addHeaderView(headerView);
        // The footer is inflated with recyclerView as its layout parent but is not attached; it is
        // added only when the list runs out.
        footerView = LayoutInflater.from(context)
                .inflate(R.layout.layout_base_list_foot, recyclerView, false);
        // The height is 77dp converted to pixels, for example 154 px at a density of 2.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtils.dp2px(context, 77.0F));
        footerView.setLayoutParams(params);
        // Loading stays on screen until the first handleEconomicFamous call.
        emptyViewHelper.showLoading();
    }

    @Override
    public void handleEconomicFamous(EconomicFamousData data) {
        emptyViewHelper.showContent();
        // A null or unsuccessful reply shows the empty state on a refresh or a load-more alike.
        if (data == null || !data.isSuccess()) {
            emptyViewHelper.showEmpty();
            return;
        }
        if (isRefreshing) {
            // On a refresh, a reply with neither a cover path nor any entries shows the empty
            // state and leaves the list untouched.
            if (TextUtils.isEmpty(data.getCoverPath()) && (data.getMediaInfoVoList() == null || data.getMediaInfoVoList().isEmpty())) {
                emptyViewHelper.showEmpty();
                return;
            }
            String url = data.getCoverPath();
            if (!TextUtils.isEmpty(url))
                presenter.loadFamousBanners(url);
            // A footer left over from an earlier end of list is removed, and load-more is switched
            // back on.
            adapter.removeFooterView(footerView);
            refreshLayout.setEnableLoadMore(true);
        }
        List<FamousItemData> famousDatas = data.getMediaInfoVoList();
        // An empty page clears the list on a refresh; on a load-more it switches off load-more and
        // adds the footer once, with the count check stopping duplicates.
        if (famousDatas == null || famousDatas.isEmpty()) {
            if (isRefreshing)
                adapter.setList(new ArrayList<>());
            else {
                refreshLayout.setEnableLoadMore(false);
                if (adapter.getFooterLayoutCount() == 0)
                    adapter.addFooterView(footerView);
            }
            return;
        }
        int startPosition;
        if (isRefreshing) {
            adapter.setList(famousDatas);
            startPosition = 0;
        }
        else {
            // getItemCount includes the single header, so count minus 1 is the data index of the
            // first new entry: header plus 10 entries gives 11, and new entries start at index 10.
            startPosition = adapter.getItemCount() - 1;
            adapter.addData(famousDatas);
        }
        // Each entry with a path gets its own banner request, tagged with its data index for
        // handleBannerNews.
        for (int i = 0; i < famousDatas.size(); i++) {
            FamousItemData itemData = famousDatas.get(i);
            String path = itemData.getPath();
            if (TextUtils.isEmpty(path))
                continue;
            presenter.loadNewsBanners(path, startPosition + i);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_famous;
    }

    @Override
    public void setData(Object data) {
    }

}
