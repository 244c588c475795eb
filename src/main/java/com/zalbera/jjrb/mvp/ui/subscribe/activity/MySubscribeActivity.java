/*
 * Lists the user's subscriptions in a paged, pull-to-refresh list from the base recycler activity,
 * with a header row that opens the category browser. Loads go through the presenter with the base
 * class's page, and results land in getMySubscribeListSuccess, which replaces the data on refresh
 * and appends it on load-more; hideLoading then ends whichever gesture was running. Deleting a row
 * asks the presenter to change that subscription, and on success the row is removed locally and a
 * SubscribeStatusEvent is posted. The same event, received while this screen is not resumed,
 * triggers a full refresh so changes made elsewhere appear on return.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.subscribe.MySubscribeContract;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.subscribe.MySubscribeComponentImpl;
import com.zalbera.jjrb.di.module.subscribe.SecondSubscribeModule;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.presenter.subscribe.MySubscribePresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseRecyclerViewActivity;
import com.zalbera.jjrb.mvp.ui.subscribe.adapter.MySubscribeAdapter;
import com.zalbera.jjrb.mvp.ui.widget.empty.MySubscribeEmptyCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

@Route(path = "/subscribe/MySubscribeActivity")
public class MySubscribeActivity extends JBaseRecyclerViewActivity<MySubscribePresenter> implements MySubscribeContract.MySubscribeView2, MySubscribeAdapter.OnItemDeleteListener {

    /**
     * True between onResume and onStop, and decides whether a status event needs a reload.
     */
    private boolean resumed = false;
    /**
     * Maps subscription id to its enable value for every loaded item; created in initData before
     * the first load, and filled but not cleared on refresh.
     */
    private Map<String, Integer> enableMap;

    public static void newInstance() {
        ARouter.getInstance().build("/subscribe/MySubscribeActivity").navigation();
    }

    private void onRetryClick(View v) {
        // The retry listener of the empty view reloads through the base class's loadData.
        loadData();
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        // Uses the news loading view while loading, MySubscribeEmptyCallback when empty, and
        // reloads on retry.
        return EmptyViewHelper.builder().target(contentView)
                .setLoadingCallback(new NewsLoadingCallback())
                .setDefaultLoadingCallback(new LoadingCallback())
                .setEmptyCallback(new MySubscribeEmptyCallback())
                .setOnRetryListener(v -> onRetryClick(v))
                .build();
    }

    @Override
    public void getMySubscribeListSuccess(List<SubscribeEntity> subscribeList) {
        // Success is shown first and may be switched to the empty view below.
        emptyViewHelper.showSuccess();
        if (subscribeList == null || subscribeList.size() == 0) {
            // On refresh an empty result clears the list, and a count of 1 means only the header
            // added in initWidget remains; on load-more an empty page shows a toast and keeps the
            // list.
            if (refreshing) {
                //列表数据为空
                ((MySubscribeAdapter) adapter).replaceData(new ArrayList<>());
                if (adapter.getItemCount() == 1) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.showTextRes(R.string.no_more_data);
            }
            return;
        }

        if (refreshing) {
            adapter.replaceData(subscribeList);
        } else {
            adapter.addData(subscribeList);
        }
        // Only non-empty pages reach this point, so each returned item's enable value is recorded
        // by its id.
        for (SubscribeEntity item : subscribeList) {
            enableMap.put(item.getId(), item.getEnable());
        }
    }

    @Override
    public void hideLoading() {
        // The base class's refreshing flag decides whether the refresh or the load-more indicator
        // is closed.
        if (refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        enableMap = new HashMap<>();
        mPresenter.loadSubscribeList(page);
        emptyViewHelper.showLoading();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
// 绑定标题栏
        mTitleBar.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        showBackButton(true);
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);

        // Inflated against recyclerView without attaching, so it gets list layout params; adding
        // it as a header is why the empty checks treat a count of 1 as no data.
        View view = LayoutInflater.from(this).inflate(R.layout.my_subscribe_head, recyclerView, false);
        view.setOnClickListener(new View.OnClickListener() {
            @QtDataInstrumented
            @Override
            public void onClick(View v) {
                ARouter
                        .getInstance()
                        .build("/subscribe/MoreSubscribeActivity")
                        .navigation();
                ClickTracker.trackViewOnClick(v);
            }
        });
        adapter.addHeaderView(view);
    }

    @Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        // operateSubscribeSuccess on this screen posts this event too, and it is ignored here
        // while the screen is resumed.
        if (!resumed) {
            //页面不可见时才刷新，可见时的操作已在本地更新列表
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        //查看
        SubscribeMainActivity.newInstance(((MySubscribeAdapter) this.adapter).getItem(position).getId());
    }

    @Override
    public void onItemDeleteClick(int position, String id, boolean subscribe) {
        // The position is passed along so the presenter can report it back to
        // operateSubscribeSuccess.
        mPresenter.operateSubscribe(id, position, subscribe);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // super runs first, so the request uses the page value that the base class leaves set.
        super.onLoadMore(refreshLayout);
        mPresenter.loadSubscribeList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.loadSubscribeList(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void operateSubscribeSuccess(int position) {
        // The position indexes the data list, not adapter positions that include the header; the
        // event is posted after the local removal.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new SubscribeStatusEvent());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_subscribe);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        MySubscribeComponentImpl
                .builder()
                .setAppComponent(appComponent)
                .setMySubscribeModule(new SecondSubscribeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        // When only the header is left, the empty view replaces the toast; otherwise a null
        // message falls back to the network-error text.
        emptyViewHelper.showSuccess();
        if (adapter.getItemCount() == 1) {
            //显示无数据view
            emptyViewHelper.showEmpty();
        } else {
            HToast.showText(null == message ? getString(R.string.net_error) : message);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The adapter is cast to SizeProvider to size the dividers, which are inset 64 dp on the
        // left.
        return new HorizontalDividerItemDecoration.Builder(this)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .margin((int) DensityUtils.dpToPx(this, 64f), 0)
                .drawable(R.color.divide_color)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Assigns the shared adapter field and registers this activity for delete clicks before
        // returning it.
        adapter = new MySubscribeAdapter(this);
        ((MySubscribeAdapter) adapter).setOnItemDeleteListener(this);
        return adapter;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void showLoading() {
    }
}
