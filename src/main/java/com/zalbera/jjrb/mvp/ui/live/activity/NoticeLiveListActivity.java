/*
 * Lists upcoming live sessions in a paged, refreshable list and lets the user book or cancel a
 * reminder for each. The presenter is asked for page on start, refresh and load-more, and it
 * replies through showLiveList or showMessage. A booking tap calls submitAdvance, and the
 * presenter answers with advanceOrCancel, which updates the row and broadcasts a LiveNoticeEvent
 * that handleAdvanceEvent applies to matching rows. actionEnabled blocks a second booking request
 * until advanceOrCancel or showMessage clears it.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.di.component.live.NoticeLiveListComponent;
import com.zalbera.jjrb.di.module.live.LiveStreamModule;
import com.zalbera.jjrb.event.LiveNoticeEvent;
import com.zalbera.jjrb.mvp.model.entity.live.LiveItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.zalbera.jjrb.mvp.presenter.live.LiveListPresenter2;
import com.zalbera.jjrb.mvp.ui.live.adapter.LiveNoticeAdapter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import live.mvp.LiveAdvanceListContract;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 直播的预告页面
 */
@Route(path = "/live/NoticeLiveListActivity")
public class NoticeLiveListActivity extends JBaseRecyclerViewActivity<LiveListPresenter2> implements LiveAdvanceListContract.LiveAdvanceListView, OnItemChildClickListener {

    /**
     * 按钮防重复点击标识
     */
    private boolean actionEnabled = true;

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Loads the first list using the base class's current page value.
        mPresenter.loadLiveList(page);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        StatusBarUtils.setLightMode(this);
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        showBackButton(true);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);

        adapter.setOnItemChildClickListener(this);
        // The loading state shows until the first showLiveList or showMessage call replaces it.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_notice_live_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view for LiveStreamModule and injects it,
        // which supplies mPresenter.
        NoticeLiveListComponent.newBuilder()
                .appComponent(appComponent)
                .liveStreamModule(new LiveStreamModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLiveList(List<LiveListData> data) {

        // Every response hides the loading or error layer before deciding what to show.
        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        // An empty result on refresh clears the list and shows the no-data state; on load-more it
        // keeps the rows and shows a no-more-data toast.
        if (data == null || data.size() == 0) {
            if (refreshing) {
                adapter.replaceData(new ArrayList<>());
                if (adapter.getItemCount() == 0)
                    mEmptyLayout.setErrorType(EmptyLayout.NODATA);
            } else
                HToast.showTextRes(R.string.noah_live_no_more_data);
            return;
        }

        // A refresh replaces the rows, while load-more appends them.
        if(refreshing)
            adapter.replaceData(data);
        else adapter.addData(data);

    }

    @Override
    public void showMessage(String message) {
        // On an error with an empty list, the no-data state shows and there is no toast; otherwise
        // the rows stay visible and the message is toasted, or a default network error text when
        // it is null. In both cases booking taps are allowed again.
        if (adapter.getItemCount() == 0)
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        else {
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            HToast.showText(message == null ? getString(R.string.noah_live_net_error) : message);
        }

        actionEnabled = true;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.btn_advance) {
            // Login is checked before the guard, so a tap that only asks for login does not clear
            // actionEnabled.
            if (!AppPreferences.requireLogin(this))
                return;

            if (!actionEnabled)
                return;
            actionEnabled = false;
            // The guard is set before the request and is cleared only in advanceOrCancel or
            // showMessage.
            LiveItemData liveData = ((LiveListData) adapter.getItem(position)).getData();


            if (liveData != null) {
                // The second argument is true when getIsAppointment() is 0, meaning the session is
                // not booked yet and the request is to book it; otherwise the request cancels the
                // booking.
                mPresenter.submitAdvance(liveData.getId(), liveData.getIsAppointment() == 0, position);
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDivider.Builder(this)
                .colorResId(R.color.trans)
                .sizeResId(R.dimen.size_12)
                .showFirstDivider()
                .showLastDivider()
                .build();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.live_notice);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveNoticeAdapter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The base handler runs first, and the request then uses whatever page value it leaves.
        super.onRefresh(refreshLayout);
        mPresenter.loadLiveList(page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.loadLiveList(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveListData itemData = (LiveListData) adapter.getItem(position);
        if (itemData != null) {
            LiveItemData data = itemData.getData();
            // Opens the live detail with the session's id, detail JSON path and style; nothing
            // opens if the item or its data is null.
            if (data != null)
                NewsSkipUtils.skipLiveDetail(data.getId(), data.getDetailJsonPath(), data.getLiveStyle(), 0L);
        }
    }

    @Override
    public void advanceOrCancel(int position, boolean advance) {
        LiveListData liveListData = (LiveListData) adapter.getItem(position);
        // The event carries the outer LiveListData id and the new state, for other screens that
        // show the same session.
        EventBus.getDefault().post(new LiveNoticeEvent(liveListData.getId(), advance));
        LiveItemData data = liveListData.getData();
        if (data != null) {
            // The flag and the count move together: a count of 5 becomes 6 on booking and 4 on
            // cancelling. The row is rebound with payload 444.
            data.setIsAppointment(advance ? 1 : 0);
            long count = data.getAppointmentCount();
            data.setAppointmentCount(advance ? count + 1 : count - 1);
            adapter.notifyItemChanged(position, 444);
        }

        actionEnabled = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAdvanceEvent(LiveNoticeEvent event) {
        if (event != null) {
            // The event is ignored when AppPreferences.isTopTaskActivity(this) is true; rows this
            // activity changes itself are already updated in advanceOrCancel before it posts.
            if (AppPreferences.isTopTaskActivity(this))
                return;

            String liveId = event.getLiveId();
            int advance = event.isAdvance() ? 1 : 0;
            // Scans the rows for the first whose inner data id equals the event's id, applies the
            // same flag and count change as advanceOrCancel, and stops.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                LiveItemData data = ((LiveListData) adapter.getItem(i)).getData();
                if (data != null && data.getId().equals(liveId)) {
                    data.setIsAppointment(advance);
                    long count = data.getAppointmentCount();
                    data.setAppointmentCount(advance != 0 ? count + 1 : count - 1);
                    adapter.notifyItemChanged(i, 444);
                    break;
                }
            }
        }
    }
}
