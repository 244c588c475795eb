package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.di.component.user.DaggerSystemNotificationComponent;
import com.zalbera.jjrb.di.module.user.SystemNotificationModule;
import com.zalbera.jjrb.event.HasNoReadNotificationEvent;
import com.zalbera.jjrb.mvp.model.entity.user.NotificaitonItemData;
import com.zalbera.jjrb.mvp.presenter.user.SystemNotificationPresenter;
import com.zalbera.jjrb.mvp.ui.user.adapter.NotificationAdapter;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyLoadingView;
import com.zalbera.jjrb.mvp.ui.widget.empty.ErrorContentView;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;
import contract.SystemNotificationContract;

/**
 * Shows prize notifications paged by page number. It reports whether any are unread through a
 * HasNoReadNotificationEvent on the default EventBus.
 */
public class SystemNotificationFragment extends HBaseRecyclerViewFragment<SystemNotificationPresenter> implements SystemNotificationContract.SystemNotificationView {

    @BindView(R.id.rl_unlogin)
    RelativeLayout rlUnlogin;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    public static SystemNotificationFragment newInstance() {
        return new SystemNotificationFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @OnClick(R.id.btnUnlogin)
    public void myClick(View view) {
        if (view.getId() == R.id.btnUnlogin) {
            ARouter.getInstance()
                    .build("/login/PhoneLoginActivity")
                    .navigation();
        }
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.builder()
                .setContentView(contentView)
                .setLoadingView(new EmptyLoadingView())
                .setErrorView(new ErrorContentView())
                .setRetryListener(this::onRetryClick)
                .build();
    }

    private void onRetryClick(View view) {
        reloadData();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NotificationAdapter(context);
    }

    @Override
    public void hideLoading() {
        // Close whichever indicator the current request opened, refresh or load-more.
        if (isRefresh) {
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
    public void launchActivity(@NonNull Intent intent) {
        IntentUtils2.prepareIntent(intent);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        super.onItemClick(baseAdapter, view, position);
        NotificaitonItemData data = (NotificaitonItemData) baseAdapter.getItem(position);
        // Asks the presenter to mark the item read before navigating. The presenter reports back
        // through readStateChanged with this position.
        presenter.markAsRead(data.getId(), position);
        // Type 1 opens prize receipt with the notification id. Other types are only marked read.
        switch (data.getType()) {
            case NotificaitonItemData.ITEM_TYPE_COMMON:
                ARouter.getInstance()
                        .build("/user/ReceivePrizeActivity")
                        .withLong("KEY_ID", data.getId())
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        presenter.loadNotices(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadNotices(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.getUser(context) == null) {
            // Without a user, the no-data text becomes the login hint. The unread state is still
            // posted from whatever the adapter currently holds, since it is not cleared here.
            tvNoData.setText(R.string.lottery_notification_unlogin_hint);
            rlUnlogin.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new HasNoReadNotificationEvent(hasUnreadNotification()));
        } else {
            rlUnlogin.setVisibility(View.GONE);
            // Each resume with a user reloads the current page and shows the loading view
            // meanwhile.
            emptyLayout.showLoading();
            presenter.loadNotices(page);
        }
    }

    @Override
    public void readStateChanged(int position) {
        List<NotificaitonItemData> list = adapter.getData();
        list.get(position).setReadState(1);
        // Posted after the flag is set, so receivers see the updated unread state.
        EventBus.getDefault().post(new HasNoReadNotificationEvent(hasUnreadNotification()));
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerSystemNotificationComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .module(new SystemNotificationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // With nothing listed, show the error page. Otherwise toast, falling back to net_error on
        // a null message despite @NonNull.
        if (adapter.getItemCount() == 0) {
            emptyLayout.showError();
            if (!TextUtils.isEmpty(message)) {
                emptyLayout.showErrorMessage(message);
            }
        } else {
            emptyLayout.showContent();
            HToast.showMessage(message == null ? getString(R.string.net_error) : message);
        }
    }

    @Override
    public void showNotifitionList(List<NotificaitonItemData> list) {
        emptyLayout.showContent();
        // An empty result on refresh shows the empty page only if nothing is listed yet. On
        // load-more it only toasts.
        if (list == null || list.size() == 0) {
            if (isRefresh) {
                // 数据为空
                if (adapter.getItemCount() == 0) {
                    emptyLayout.showEmpty();
                }
            } else {
                HToast.showMessage(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
            // Only non-empty results post the unread state; an empty response leaves the last
            // posted state in place.
            EventBus.getDefault().post(new HasNoReadNotificationEvent(hasUnreadNotification()));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * True if any listed notification is unread; an empty list counts as all read.
     */
    private boolean hasUnreadNotification() {
        if (adapter.getData().isEmpty()) {
            return false;
        }
        for (NotificaitonItemData item : (List<NotificaitonItemData>) adapter.getData()) {
            if (!item.isRead()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void killMyself() {

    }
}
