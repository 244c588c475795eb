/*
 * Lists the columnists the user follows in a paged, pull-to-refresh list on the shared recycler
 * base. initData, onRefresh and onLoadMore each ask the presenter for the current page.
 * handleFollowList either replaces or appends rows depending on the base class's refreshing flag,
 * and switches between loading, content and empty views. Tapping a row opens the profile screen
 * for a result under requestCode, and when that screen reports a changed follow state,
 * onActivityResult triggers an automatic refresh.
 */
package com.zalbera.jjrb.mvp.ui.economic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.ActivityRouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.economic.FollowFamousListActivityComponent;
import com.zalbera.jjrb.di.module.economic.FamousFollowListModule;
import com.zalbera.jjrb.mvp.model.entity.economic.BaseFamousInfoData;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.presenter.economic.FamousListPresenter;
import com.zalbera.jjrb.mvp.ui.economic.adapter.FollowFamousAdapter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import economic.contract.FamousFollowListContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/economic/FollowFamousListActivity")
public class FollowFamousListActivity extends JBaseRecyclerViewActivity<FamousListPresenter> implements FamousFollowListContract.View2 {

    /**
     * 跳转请求码
     */
    final private int requestCode = 88;

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        return super.initBundle(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        //标题栏
        mTitleBar.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        // The loading view set at the end of this method stays until handleFollowList or
        // showMessage switches it.
        showBackButton(true);
        //动态添加状态栏高度
        StatusBarUtils.addStatusBarPadding(mTitleBar, this);
        //状态栏黑色字体
        StatusBarUtils.setLightStatusBar(this);
        //指定背景
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        //指定返回键
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        //加载开始
        emptyViewHelper.showLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for this screen's request code count, and only RESULT_OK, which the profile
        // screen sets when the follow state changed. Cancelling or an unchanged state keeps the
        // list as is.
        if (requestCode == this.requestCode && RESULT_OK == resultCode) {
            //关注状态改变,刷新列表
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_focus);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        FollowFamousListActivityComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(new FamousFollowListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        // On a failure with no rows, the empty view replaces loading and no toast shows. With rows
        // already listed they stay visible, and the message is toasted, or the generic network
        // error text when the message is empty.
        if (adapter.getItemCount() == 0) {
            //无数据显示空布局
            emptyViewHelper.showEmpty();
        } else {
            emptyViewHelper.showContent();
            HToast.show(TextUtils.isEmpty(message) ? getResources().getString(R.string.net_error) : message);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Dividers of size_0_5 inset 16dp from the left, including one under the last row.
        return new ItemDivider.Builder(this)
                .sizeResId(R.dimen.size_0_5)
                .colorResId(R.color.noah_ui_background_divide_view)
                .leftMargin((int) DensityUtils.dp2px(this, 16))
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new FollowFamousAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //加载关注的名记列表
        mPresenter.loadFamousList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The base handler runs first, then the presenter is asked for whatever page now holds;
        // onLoadMore follows the same order.
        mPresenter.loadFamousList(page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.loadFamousList(page);
    }

    @Override
    public void handleFollowList(List<FamousListData> data) {
        emptyViewHelper.showContent();
        if (data == null || data.isEmpty()) {
            // For an empty result on refresh, the old rows are cleared and the empty view shows if
            // nothing remains. On load-more the rows are kept and a no-more-data toast appears.
            if (refreshing) {
                adapter.setList(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    //刷新完成后,无数据显示空布局
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.showRes(R.string.no_more_data);
            }

        } else {
            // A non-empty result replaces all rows on refresh, e.g. 10 new rows replace 30 old
            // ones. On load-more it is appended after the existing rows.
            if (refreshing) {
                //刷新完成，覆盖数据
                adapter.setList(data);
            } else {
                //加载更多完成，添加数据
                adapter.addData(data);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Each row is taken as FamousListData. Its id goes under KEY_FAMOUS_ID, the key the
        // profile screen reads in initBundle.
        BaseFamousInfoData na = (FamousListData) adapter.getItem(position);
        //跳转至名家详情
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FAMOUS_ID", na.getId());
        // Started for a result with requestCode 88 so onActivityResult can match it when the
        // profile screen closes.
        ActivityRouter.navigateForResult(this,
                "/economic/FamousDetailActivity",
                bundle,
                requestCode);
    }
}
