/*
 * A list of famous-person entries with a banner header, where each entry can carry its own banner
 * of news. FamousPresenter is injected and loads pages through getFamousData. handleFamousData
 * fills the list, asks for the header banner by cover path on refresh, and asks for each item's
 * banner with getBannerNews(path, dataIndex). Those banners return to handleBannerNews, which
 * stores them in the item and redraws that row. A footer is added when a load-more returns nothing
 * and removed on the next refresh.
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
import com.prirovel.base.utils.RouteUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.di.component.economic.EconomicComponent;
import com.zalbera.jjrb.di.module.economic.FamousModule;
import com.zalbera.jjrb.mvp.model.entity.economic.BaseFamousInfoData;
import com.zalbera.jjrb.mvp.model.entity.economic.EconomicFamousData;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousItemData;
import com.zalbera.jjrb.mvp.model.entity.economic.famousbanner.FamousBannerJsonData;
import com.zalbera.jjrb.mvp.model.entity.economic.newsbanner.BannerNewsJsonData;
import com.zalbera.jjrb.mvp.presenter.economic.FamousPresenter;
import com.zalbera.jjrb.mvp.ui.economic.adapter.FamousAdapter;
import com.zalbera.jjrb.mvp.ui.economic.widget.FamousHeaderView;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import contract.FamousContract;
import refresh.RefreshLayout;

public class FamousFragment extends HBaseRecyclerViewFragment<FamousPresenter> implements FamousContract.View {

    private FamousHeaderView headerView;
    /**
     * The footer row added when a load-more returns no items. Its height is fixed at 77dp in
     * initView.
     */
    private View footerView;

    public static FamousFragment newInstance() {
        FamousFragment fragment = new FamousFragment();
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_famous;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with a FamousModule bound to this view, then injects fields such as
        // the presenter.
        EconomicComponent.builder().appComponent(appComponent).famousModule(new FamousModule(this)).build().inject(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headerView = new FamousHeaderView(context);
        adapter.addHeaderView(headerView);
        // Inflated against recyclerView without attaching it, so the layout file is resolved with
        // parent context. Its height is then overridden to 77dp.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_base_list_foot, recyclerView, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DeviceUtils.dp2px(context, 77));
        footerView.setLayoutParams(layoutParams);
        // Loading stays visible until handleFamousData switches to content or empty.
        emptyViewHelper.showLoading();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "consume_page" timer is started both on visibility and on resume.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No divider is drawn between entries.
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new FamousAdapter();
    }

    @Override
    public void handleBannerNews(BannerNewsJsonData jsonData, int itemPosition) {
        List mediaInfoVoList = adapter.getData();
        // itemPosition is a data index, as handleFamousData sends it. Indexes outside the current
        // data are ignored.
        if (itemPosition >= 0 && itemPosition < mediaInfoVoList.size()) {
            FamousItemData itemData = (FamousItemData) adapter.getItem(itemPosition);
            itemData.setJsonData(jsonData);
            // Partial refresh of the banner inside the item
            adapter.notifyItemChanged(itemPosition + adapter.getHeaderLayoutCount(), 99);
        }
    }

    @Override
    public void handleFamousBanner(FamousBannerJsonData bannerData) {
        // The header is shown only for a non-empty banner list. Null data, a null list or an empty
        // list all hide it.
        if (bannerData != null) {
            if (bannerData.getList() != null && !bannerData.getList().isEmpty()) {
                headerView.setVisibility(View.VISIBLE);
                headerView.setData(bannerData.getList());
                return;
            }
        }
        headerView.setVisibility(View.GONE);
    }

    @Override
    public void handleFamousData(EconomicFamousData economicFamousData) {
        emptyViewHelper.showContent();
        if (economicFamousData != null && economicFamousData.isSuccess()) {
            // On refresh, a response with neither a cover path nor items shows the empty state and
            // stops, so no banner or item requests are made.
            if (isRefresh && TextUtils.isEmpty(economicFamousData.getCoverPath()) && (economicFamousData.getMediaInfoVoList() == null || economicFamousData.getMediaInfoVoList().isEmpty())) {
                emptyViewHelper.showEmpty();
                return;
            }
            if (isRefresh) {
                String path = economicFamousData.getCoverPath();
                if (!TextUtils.isEmpty(path)) {
                    presenter.getFamousBanner(path);
                }
                // A refresh removes the "no more" footer and calls F(true). An empty load-more
                // below calls F(false) and adds the footer.
                adapter.removeFooterView(footerView);
                refreshLayout.F(true);
            }
            List<FamousItemData> mediaInfoVoList = economicFamousData.getMediaInfoVoList();
            if (mediaInfoVoList == null || mediaInfoVoList.isEmpty()) {
                if (isRefresh) {
                    adapter.setList(new ArrayList<>());
                } else {
                    refreshLayout.F(false);
                    // The footer count check stops repeated empty load-mores from adding the
                    // footer twice.
                    if (adapter.getFooterLayoutCount() == 0) {
                        adapter.addFooterView(footerView);
                    }
                }
            } else {
                int start = 0;
                if (isRefresh) {
                    adapter.setList(mediaInfoVoList);
                } else {
                    // Assumes getItemCount counts one row besides the data (the header). With 10
                    // items and one header, start is 10, which is the data index of the first
                    // appended item.
                    start = adapter.getItemCount() - 1;
                    adapter.addData(mediaInfoVoList);
                }
                for (int i = 0; i < mediaInfoVoList.size(); i++) {
                    FamousItemData data = mediaInfoVoList.get(i);
                    if (!TextUtils.isEmpty(data.getPath())) {
                        // Only items with a path get a banner request. The index start + i is the
                        // data index that handleBannerNews expects.
                        presenter.getBannerNews(data.getPath(), start + i);
                    }
                }
            }
        } else {
            // A null or unsuccessful response replaces the list area with the empty state.
            emptyViewHelper.showEmpty();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter.getFamousData(page);
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network-error string.
        HToast.showText(message == null ? getString(R.string.net_error) : message);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (ClickUtils.isFastClick()) {
            // Items without info data or without an id open nothing. Otherwise the id is passed as
            // KEY_FAMOUS_ID to the detail page.
            FamousItemData itemData = (FamousItemData) adapter.getItem(position);
            BaseFamousInfoData famousInfoData = itemData.getTMpMediaApiVo();
            if (famousInfoData == null || TextUtils.isEmpty(famousInfoData.getId())) return;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_FAMOUS_ID", famousInfoData.getId());
            RouteUtils.navigate(context, "/economic/FamousDetailActivity", bundle);
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.getFamousData(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Refresh, load-more and initData send the same request. Whether rows are replaced or
        // appended depends on isRefresh, set in the superclass calls.
        presenter.getFamousData(page);
    }

    @Override
    public void setData(Object o) {
    }
}
