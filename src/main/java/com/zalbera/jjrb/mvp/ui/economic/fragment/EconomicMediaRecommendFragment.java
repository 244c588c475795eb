/*
 * Shows recommended media in a header view above a list of recommended news, and keeps each row's
 * follow state in step with follow changes. A refresh requests only the media list;
 * handleMediaList stores it in mediaList and passes it to the header. Load-more requests news by
 * page. Tapping a subscribe button goes through presenter.setEconomicAttention to
 * handleEconomicAttention, which posts a one-entry FollowEvent. subscribeMedia applies any
 * FollowEvent to the matching rows and redraws them.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import refresh.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.event.FollowEvent;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.mvp.model.entity.economic.MediaData;
import com.zalbera.jjrb.mvp.ui.economic.adapter.MediaRecommendAdapter;
import com.zalbera.jjrb.mvp.ui.economic.widget.EconomicMediaRecommendHeaderView;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyErrorView;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyLoadingView;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.EmptyViewCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import com.ixbero.noah.entity.NoahNewsNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EconomicMediaRecommendFragment extends BaseSubFragment {

    private EconomicMediaRecommendHeaderView headerView;
    /**
     * The last media list received. handleEconomicNewsList checks it, so an empty news list shows
     * the empty state only when there are no recommended media either.
     */
    private List<MediaData> mediaList;

    public static EconomicMediaRecommendFragment newInstance() {
        EconomicMediaRecommendFragment fragment = new EconomicMediaRecommendFragment();
        return fragment;
    }

    /**
     * The retry target passed to the EmptyViewHelper below. It restarts loading through
     * autoRefresh.
     */
    private void onEmptyRetry(View view) {
        autoRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Keeps the header visible when the list is empty, so recommended media still show without
        // news.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(R.layout.layout_empty_subscribe_list);
        headerView = new EconomicMediaRecommendHeaderView(context);
        adapter.addHeaderView(headerView);
        autoRefresh();
    }


    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        // Builds the empty-state helper on contentLayout with this fragment's own loading, empty
        // and error views. Retry is routed to onEmptyRetry.
        return EmptyViewHelper.builder().setTarget(contentLayout).setLoadingCallback(new EmptyLoadingView())
                .setEmptyCallback(new EmptyViewCallback()).setErrorCallback(new EmptyErrorView())
                .setOnRetryListener(this::onEmptyRetry).build();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .drawable(R.drawable.noah_ui_list_divide_view)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) adapter).showLastDivider().build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // MediaRecommendAdapter must implement the size and margin provider interfaces, because
        // createItemDecoration casts the adapter to both.
        MediaRecommendAdapter adapter = new MediaRecommendAdapter(context);
        adapter.setReadStateList(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        adapter.setNewsItemListener(this);
        adapter.setNewsChildListener(this);
        adapter.setSubscribeListener(this);
        adapter.setSkipType(true);
        return adapter;
    }

    @Override
    public void handleEconomicAttention(String id, boolean subscribe) {
        FollowEvent event = new FollowEvent();
        // Capacity 1 because the event carries exactly one id and its new follow state.
        HashMap<String, Boolean> followMap = new HashMap<>(1);
        followMap.put(id, subscribe);
        event.setFollowMap(followMap);
        // Posted on the default bus, so every subscriber to FollowEvent receives this change. That
        // includes the attention fragment, which refreshes on it.
        EventBus.getDefault().post(event);
        if (subscribe) {
            // The focusSubscribe point is recorded only for follows, never for unfollows.
            PointBuryUtils.focusSubscribe();
        }
    }

    @Override
    public void handleEconomicNewsList(List<NoahNewsNode> nodes) {
        emptyViewHelper.showContent();
        if (nodes != null && !nodes.isEmpty()) {
            if (isRefresh) {
                adapter.setList(nodes);
            } else {
                adapter.addData(nodes);
            }
        } else if (isRefresh) {
            // An empty refresh clears the list. The empty view is shown only when getItemCount is
            // 1 and mediaList is null or empty; otherwise the header with media stays on screen as
            // the content.
            adapter.setList(new ArrayList<>());
            if (adapter.getItemCount() == 1)
                if (mediaList == null || mediaList.isEmpty())
                    emptyViewHelper.showEmpty();
        } else {
            HToast.showResText(R.string.no_more_data);
        }
    }

    @Override
    public void handleMediaList(List<MediaData> list) {
        // Stored before the header is updated, so a later empty news result can check it.
        this.mediaList = list;
        headerView.setData(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (DeviceUtils.isNetworkConnected(context)) {
            presenter.getRecommendMediaList();
        } else {
            emptyViewHelper.showNetworkError();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.getRecommendNewsList(page);
    }

    @Override
    public void onClickSubscribeButton(String id, int position, boolean subscribe) {
        // Forwards the id and the requested state. The result comes back through
        // handleEconomicAttention.
        presenter.setEconomicAttention(id, subscribe);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeMedia(FollowEvent event) {
        // Events without a map, or with an empty map, change nothing and skip the redraw.
        if (event == null) return;
        HashMap<String, Boolean> followMap = event.getFollowMap();
        if (followMap == null || followMap.isEmpty()) return;
        List listData = adapter.getData();
        for (int i = 0; i < listData.size(); i++) {
            // Every item in the adapter data is cast to NoahNewsNode, so the list must hold only
            // news nodes.
            NoahNewsNode newsNode = (NoahNewsNode) listData.get(i);
            String subscribeId = newsNode.getSubscribeId();
            if (followMap.containsKey(subscribeId)) {
                // For example, with a map {"a": true}, every row whose subscribeId is "a" gets
                // enable 1, and false gives 0. A null value in the map would fail when it is
                // unboxed.
                newsNode.getData().getSubscribeVoW().setEnable(followMap.get(subscribeId) ? 1 : 0);
            }
        }
        // A full redraw, because any number of rows may have changed.
        adapter.notifyDataSetChanged();
    }
}
