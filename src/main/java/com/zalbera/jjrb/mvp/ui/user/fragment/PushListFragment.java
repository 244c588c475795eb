/*
 * Shows push messages in a paged pull-to-refresh list driven by PushListPresenter. initData starts
 * the first load, and goes through a config step first when no cached label is stored; refresh and
 * load-more then ask for pageIndex. The presenter answers through showPushList, which replaces or
 * appends rows depending on isRefreshing, or through showMessage, which picks an error page or a
 * toast depending on whether rows are shown. No login check or reload on resume happens here.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.di.component.user.DaggerPushListComponent;
import com.zalbera.jjrb.di.module.user.UserFourthModule;
import com.zalbera.jjrb.mvp.model.entity.user.PushListItemData;
import com.zalbera.jjrb.mvp.presenter.user.PushListPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.zalbera.jjrb.mvp.ui.user.adapter.PushMessageAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;

import app.contract.PushListContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * 推送消息列表
 */
public class PushListFragment extends BaseRecyclerFragment<PushListPresenter> implements PushListContract.PushListView {

    public static PushListFragment newInstance() {
        return new PushListFragment();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No item decoration is supplied, so rows get no divider from this fragment.
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new PushMessageAdapter(context);
    }

    @Override
    public void hideLoading() {
        // Only the indicator for the running gesture, refresh or load-more, is finished.
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // With a cached label the page loads at once; with an empty or missing label the presenter
        // runs its config step first and then loads the same page.
        if (!TextUtils.isEmpty(AppPreferences.getCachedLabel())) {
            presenter.loadPushList(pageIndex);
        } else {
            presenter.initConfigThenLoad(pageIndex);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void killMyself() {
    }

    @Override
    public void showPushList(ArrayList<PushListItemData> data) {
        // Example: a refresh that yields null or 0 items while the list is empty shows the empty
        // page; a load-more that yields none toasts no_more_data and keeps the rows.
        emptyViewHelper.showContent();
        if (data == null || data.size() == 0) {
            if (isRefreshing) {
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.showRes(R.string.no_more_data);
            }
        } else {
            if (isRefreshing) {
                // A refresh swaps in the new page; a load-more appends it.
                adapter.replaceData(data);
            } else {
                adapter.addData(data);
            }
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        IntentUtils2.prepareIntent(intent);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        super.onLoadmore(layout);
        presenter.loadPushList(pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        super.onRefresh(layout);
        presenter.loadPushList(pageIndex);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerPushListComponent
                .builder()
                .appComponent(appComponent)
                .pushListModule(new UserFourthModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        // The error page replaces the list only when no rows are shown, and it takes the message
        // if that is non-empty. Otherwise a toast shows the message, or net_error when it is null.
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showError();
            if (!TextUtils.isEmpty(message)) {
                emptyViewHelper.setErrorMessage(message);
            }
        } else {
            emptyViewHelper.showContent();
            HToast.show(message == null ? getString(R.string.net_error) : message);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }
}
