/*
 * Shows a paged list of subscribable accounts for one subscribeId, each with a follow toggle.
 * setupFragmentComponent injects the presenter. lazyLoad, onRefresh and onLoadMore all call
 * loadSubscribeList with the current pageIndex and subscribeId, and the results come back in
 * showSubscribeList. onResume and onVisibleAgain also refresh, so the list is reloaded on each
 * return. A follow tap goes to operateSubscribe. On success the row is toggled in place and a
 * SubscribeStatusEvent is posted for other screens.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.subscribe.SubscribeFragmentComponentImpl;
import com.zalbera.jjrb.di.module.subscribe.ThirdSubscribeModule;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeListPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.zalbera.jjrb.mvp.ui.subscribe.adapter.SubscribeMoreAdapter;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.SubscribeListEmptyCallback;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ErrorCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import app.subscribe.SubscribeListContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SubscribeListFragment extends BaseRecyclerFragment<SubscribeListPresenter> implements SubscribeListContract.SubscribeListView, SubscribeMoreAdapter.OnSubscribeClickListener {

    private static final String SUBSCRIBE_ID_KEY = "KEY_SUBSCRIBE_ID";
    /**
     * Read from the arguments and left at 0 when there are none.
     */
    private int subscribeId;

    private void onEmptyRefresh(View view) {
        refreshData();
    }

    public static SubscribeListFragment newInstance(int subscribeId) {
        SubscribeListFragment contentFragment = new SubscribeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SUBSCRIBE_ID_KEY, subscribeId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        onRefresh(refreshLayout);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_subscribe_list;
    }

    /**
     * On a refresh the rows are replaced, and an empty page switches to the empty view. On
     * load-more an empty or null page lowers pageIndex by one, for example from 3 to 2, so the
     * empty page does not count as loaded.
     */
    @Override
    public void showSubscribeList(List<SubscribeEntity> entities) {
        emptyViewHelper.showContent();
        if (isRefreshing) {
            if (entities.isEmpty()) {
                emptyViewHelper.showEmpty();
            }
            adapter.replaceData(entities);
        } else {
            if (entities == null || entities.isEmpty()) {
                pageIndex--;
            }
            adapter.addData(entities);
        }
    }

    /**
     * Loading, error and empty states cover contentView. Retry calls refreshData.
     */
    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        return EmptyViewHelper.newBuilder()
                .target(contentView)
                .loadingCallback(new NewsLoadingCallback())
                .errorCallback(new ErrorCallback())
                .emptyCallback(new SubscribeListEmptyCallback())
                .retryListener(this::onEmptyRefresh)
                .build();
    }

    /**
     * Dividers are 2 pixels high in divide_color and inset 60 dp on the left only.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(context)
                .margin((int) DensityUtils.dp2px(context, 60), 0)
                .drawable(R.color.divide_color)
                .size(2)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter is stored in adapter here as well as returned. Casts in onItemClick and
        // operateSubscribeSuccess rely on it being a SubscribeMoreAdapter.
        adapter = new SubscribeMoreAdapter(context);
        ((SubscribeMoreAdapter) adapter).setOnSubscribeClickListener(this);
        return adapter;
    }

    @Override
    public void hideLoading() {
        // Ends whichever gesture is running, chosen by isRefreshing.
        if (isRefreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Opens the account page for the tapped row's id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        SubscribeEntity entity = ((SubscribeMoreAdapter) adapter).getItem(position);
        SubscribeMainActivity.newInstance(entity.getId());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.loadSubscribeList(pageIndex, subscribeId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadSubscribeList(pageIndex, subscribeId);
    }

    /**
     * Every resume reloads the list from the current pageIndex.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh(refreshLayout);
    }

    /**
     * The position is passed along so that operateSubscribeSuccess can toggle that row.
     */
    @Override
    public void onSubscribeClick(String id, int position, boolean isSubscribe) {
        presenter.operateSubscribe(id, position, isSubscribe);
    }

    /**
     * The row is flipped locally instead of reloading the page. The event tells listeners such as
     * ChannelNewsFragment that a follow state changed.
     */
    @Override
    public void operateSubscribeSuccess(int position) {
        ((SubscribeMoreAdapter) adapter).toggleSubscribe(position);
        EventBus.getDefault().post(new SubscribeStatusEvent());
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        SubscribeFragmentComponentImpl.newBuilder()
                .appComponent(appComponent)
                .thirdSubscribeModule(new ThirdSubscribeModule(this))
                .build()
                .inject(this);
    }

    /**
     * With no rows, the empty view is shown and the message is dropped. Otherwise the message is
     * toasted, with net_error used when it is null.
     */
    @Override
    public void showMessage(String message) {
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showEmpty();
        } else {
            emptyViewHelper.showContent();
            if (message == null) {
                message = context.getString(R.string.net_error);
            }
            HToast.showText(message);
        }
    }

    /**
     * subscribeId keeps 0 when args is null.
     */
    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            subscribeId = args.getInt(SUBSCRIBE_ID_KEY);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        presenter.loadSubscribeList(pageIndex, subscribeId);
    }

    /**
     * Navigation, data and loading hooks of the view contract are left empty. Loading is shown
     * through emptyViewHelper and the refresh layout.
     */
    @Override
    public void killMyself() {}

    @Override
    public void launchActivity(Intent intent) {}

    @Override
    public void setData(Object data) {}

    @Override
    public void showLoading() {}
}
