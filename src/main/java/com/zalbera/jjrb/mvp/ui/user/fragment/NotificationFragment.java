/*
 * Shows the signed-in user's notifications in a paged pull-to-refresh list and broadcasts whether
 * any of them are still unread. On each resume the fragment either shows a login prompt or puts up
 * the loading page and reloads. The presenter sends results back through showNotifications, which
 * replaces or appends rows depending on isRefreshing, or through showMessage, which shows an error
 * page or a toast depending on whether any rows are shown. A click asks the presenter to mark the
 * item read, and showNotificationCount updates that row. Every change to the rows here is followed
 * by a HasNoReadNotificationEvent computed by hasUnread.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.di.component.user.DaggerNotificationComponent;
import com.zalbera.jjrb.di.module.user.EleventhUserModule;
import com.zalbera.jjrb.event.HasNoReadNotificationEvent;
import com.zalbera.jjrb.mvp.model.entity.user.NotificaitonItemData;
import com.zalbera.jjrb.mvp.presenter.user.NotificationPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.zalbera.jjrb.mvp.ui.user.adapter.NotificationAdapter;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.NotificationEmptyCallback;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import org.greenrobot.eventbus.EventBus;

import app.contract.NotificationContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class NotificationFragment extends BaseRecyclerFragment<NotificationPresenter> implements NotificationContract.NotificationView {
    /**
     * Hint text inside the login prompt; onResume writes the logged-out hint into it, so findViews
     * must have run before onResume.
     */
    private TextView noDataText;
    /**
     * Login prompt overlay, made visible by onResume when no current user is stored and hidden
     * otherwise.
     */
    private RelativeLayout noLoginLayout;

    /**
     * Retry handler for the empty and error pages; it ignores the view and starts a full refresh.
     */
    private void onEmptyRefresh(View view) {
        refreshData();
    }

    /**
     * Walks the adapter's rows and returns true at the first one whose isRead() is false; an empty
     * adapter gives false. Every HasNoReadNotificationEvent posted here carries this result.
     */
    private boolean hasUnread() {
        if (adapter.getData().isEmpty()) {
            return false;
        }
        // The adapter is raw-typed, so its rows are cast to notification items; a row of any other
        // type would throw ClassCastException here.
        for (NotificaitonItemData notificationItem : (List<NotificaitonItemData>) adapter.getData()) {
            if (!notificationItem.isRead()) {
                return true;
            }

        }
        return false;
    }

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        // Only the login button is handled; it routes to the phone login screen and any other view
        // is ignored.
        if (id == R.id.btnUnlogin) {
            ARouter.getInstance()
                    .build("/login/PhoneLoginActivity")
                    .navigation();
        }
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        // Retries from the empty or error page wrapped around contentView go through
        // onEmptyRefresh.
        return EmptyViewHelper.builder()
                .contentView(contentView)
                .loadingCallback(new NewsLoadingCallback())
                .emptyCallback(new NotificationEmptyCallback())
                .retryListener(this::onEmptyRefresh)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NotificationAdapter(context);
    }

    @Override
    public void hideLoading() {
        // isRefreshing tells which gesture is running, so only the matching indicator is stopped.
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void showNotifications(List<NotificaitonItemData> list) {
        // Content is shown first so that the branches below only have to switch to the empty page
        // when needed.
        emptyViewHelper.showContent();
        // Example: a refresh that returns 0 items while no rows are shown gives the empty page; 0
        // items on load-more only toasts no_more_data and keeps the existing rows.
        if (list == null || list.size() == 0) {
            if (isRefreshing) {
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.showRes(R.string.no_more_data);
            }
        } else {
            if (isRefreshing) {
                // A refresh swaps all rows for the first page; a load-more appends the page to the
                // end.
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
            // The unread flag is posted only when items arrived, and it is computed over all rows
            // after the update, not just this page.
            EventBus.getDefault().post(new HasNoReadNotificationEvent(hasUnread()));
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        IntentUtils2.prepareIntent(intent);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
        noLoginLayout = (RelativeLayout) findView(R.id.rl_unlogin);
        noDataText = (TextView) findView(R.id.tv_no_data);
        findView(R.id.btnUnlogin)
                .setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        NotificaitonItemData item = (NotificaitonItemData) adapter.getItem(position);
        // The read update is requested on every click, before and whatever the navigation below;
        // the position lets the callback find the row again.
        presenter.updateReadStatus(item.getId(), position);
        // Type 1 opens the prize claim page
        if (item.getType() == NotificaitonItemData.ITEM_TYPE_COMMON) {
            // The notification id goes to the prize screen as the KEY_ID extra.
            ARouter.getInstance()
                    .build("/user/ReceivePrizeActivity")
                    .withLong("KEY_ID", item.getId())
                    .navigation();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        super.onLoadmore(layout);
        // Load-more and refresh both ask for pageIndex, whose value is kept by the base class.
        presenter.loadNotifications(pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        super.onRefresh(layout);
        presenter.loadNotifications(pageIndex);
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
    public void onResume() {
        super.onResume();
        // With no stored user the prompt covers the list, and the unread flag is recomputed from
        // whatever rows the adapter still holds.
        if (AppPreferences.getCurrentUser(context) == null) {
            noDataText.setText(R.string.lottery_notification_unlogin_hint);
            noLoginLayout.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new HasNoReadNotificationEvent(hasUnread()));
        } else {
            noLoginLayout.setVisibility(View.GONE);
            // The loading page stays up until showNotifications or showMessage replaces it.
            emptyViewHelper.showLoading();
            // Logged in: the list is refreshed on every resume.
            refreshData();
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerNotificationComponent
                .builder()
                .appComponent(appComponent)
                .notificationModule(new EleventhUserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // With no rows, a failure takes over the page as an error view. Otherwise the rows stay
        // and a toast shows the message, or the net_error string when the message is null.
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

    @Override
    public void showNotificationCount(int position) {
        // position must index the adapter's current rows, or get throws.
        NotificaitonItemData item = (NotificaitonItemData) adapter.getData().get(position);
        // The row is marked read before hasUnread runs, so the posted flag already includes this
        // change; notifyItemChanged then redraws only that row.
        item.setReadState(1);
        EventBus.getDefault().post(new HasNoReadNotificationEvent(hasUnread()));
        adapter.notifyItemChanged(position);
    }
}
