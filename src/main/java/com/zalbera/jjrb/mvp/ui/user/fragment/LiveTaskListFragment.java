/*
 * Lists a reporter's live tasks, filtered by a search keyword, inside a MyLiveTaskActivity. The
 * reporter id has to be known before any tasks can be loaded. lazyLoad asks the presenter for the
 * reporter info; handleReporterInfo stores the id, turns on the activity's title bar button when
 * the id is non-empty and loads a task page. refreshData goes back to fetching reporter info while
 * the id is still empty. Pages arrive in showLiveTasks, which replaces the list on refresh and
 * appends on load more, and tapping a task opens the detail screen through ARouter.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.user.UserSubFragmentComponent;
import com.zalbera.jjrb.di.module.user.FifthUserModule;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;
import com.zalbera.jjrb.mvp.presenter.user.ReporterPresenter3;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.zalbera.jjrb.mvp.ui.user.activity.MyLiveTaskActivity;
import com.zalbera.jjrb.mvp.ui.user.adapter.LiveTaskAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import app.contract.ReporterInfoContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveTaskListFragment extends BaseRecyclerFragment<ReporterPresenter3> implements ReporterInfoContract.ReporterInfoView {

    /**
     * Stays null until handleReporterInfo runs; onRefresh and onLoadMore pass it to the presenter
     * even while it is null.
     */
    private String reporterId;

    /**
     * Starts empty; setSearchKeyword replaces it and reloads.
     */
    private String searchKeyword = "";

    public static LiveTaskListFragment newInstance() {
        return new LiveTaskListFragment();
    }


    @Override
    protected void refreshData() {
        // With no reporter id yet, reporter info is fetched again, and handleReporterInfo then
        // loads the tasks.
        if (TextUtils.isEmpty(reporterId)) {
            //重新获取
            presenter.loadReporterInfo();
        } else {
            presenter.loadLiveTasks(pageIndex, searchKeyword, reporterId);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Dividers are size_0_5 high in divide_color.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.size_0_5)
                .color(R.color.divide_color)
                .build();
    }

    @Override
    protected BaseQuickAdapter<LiveTaskResponse.ItemBean, BaseViewHolder> createAdapter() {
        return new LiveTaskAdapter();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLiveTasks(List<LiveTaskResponse.ItemBean> taskItems) {
        // The empty layout is hidden first; the empty branches below show it again with an error
        // type.
        emptyLayout.setVisibility(View.GONE);
        if (taskItems == null || taskItems.size() == 0) {
            // An empty refresh clears the old tasks, so a keyword that matches nothing leaves no
            // stale rows. An empty load more only shows a toast and keeps the current list.
            if (isRefreshing) {
                adapter.replaceData(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    emptyLayout.setErrorType(5);
                }
            } else {
                HToast.showRes(R.string.noah_live_no_more_data);
            }
        } else {
            // A refresh replaces the list, while a load more appends to it.
            if (isRefreshing) {
                adapter.replaceData(taskItems);
            } else {
                adapter.addData(taskItems);
            }
        }
    }

    public String getReporterId() {
        // Null until the reporter info has arrived.
        return reporterId;
    }

    public void setSearchKeyword(String searchKeyword) {
        // Reloads at once with the new keyword, so refreshLayout must already exist when this is
        // called.
        this.searchKeyword = searchKeyword;
        onRefresh(refreshLayout);
    }

    @Override
    public void handleReporterInfo(Reporter reporter) {
        // A null reporter leaves reporterId unchanged and loads nothing.
        if (reporter != null) {
            this.reporterId = reporter.getLiveReporterId();
            if (!TextUtils.isEmpty(reporterId)) {
                // The host must be a MyLiveTaskActivity whenever a non-empty id arrives, or this
                // cast throws ClassCastException.
                MyLiveTaskActivity activity = (MyLiveTaskActivity) requireActivity();
                activity.setTitleBarRightBtn();
            }
            //刷新列表
            presenter.loadLiveTasks(pageIndex, searchKeyword, reporterId);
        }
    }

    @Override
    public void hideLoading() {
        // Uses the base class's isRefreshing flag to finish whichever gesture is in progress.
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveTaskResponse.ItemBean item = (LiveTaskResponse.ItemBean) adapter.getItem(position);
        if (item != null) {
            // Null items are skipped, but the item's data is used without a null check.
            LiveNewDetailData liveData = item.getData();
            // Opens the detail route with the live id, its detail JSON path and this fragment's
            // reporter id.
            ARouter.getInstance()
                    .build("/live/LiveTaskDetailActivity")
                    .withString("liveId", liveData.getId())
                    .withString("liveDetailJsonPath", liveData.getDetailJsonPath())
                    .withString("reporterId", reporterId)
                    .navigation();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The base class runs first, so the request uses the pageIndex it leaves behind.
        presenter.loadLiveTasks(pageIndex, searchKeyword, reporterId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadLiveTasks(pageIndex, searchKeyword, reporterId);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        UserSubFragmentComponent.builder()
                .appComponent(appComponent)
                .fifthUserModule(new FifthUserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String msg) {
        // With no items, the empty layout shows error type 1 and the message when one is given.
        // Otherwise a toast is shown, using noah_live_net_error when the message is null.
        if (adapter.getItemCount() == 0) {
            emptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(msg)) {
                emptyLayout.setErrorMessage(msg);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            HToast.show(msg == null ? context.getString(R.string.noah_live_net_error) : msg);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The empty layout is visible from the start until showLiveTasks or showMessage changes
        // it.
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void lazyLoad() {
        // The base lazy load runs first; tasks are loaded only after handleReporterInfo receives
        // the reporter.
        super.lazyLoad();
        //获取报料人信息
        presenter.loadReporterInfo();
    }
}
