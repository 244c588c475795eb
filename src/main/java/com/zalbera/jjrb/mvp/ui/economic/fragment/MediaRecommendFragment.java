/*
 * Shows recommended news for the economic media page below a header of media. When online,
 * onRefresh asks presenter.loadMediaListAndCache; media results reach the header through
 * showMediaList, news arrives through showNewsNodes, and load-more calls reloadEconomicNews. A
 * subscribe button calls updateFavorite, and showSubscribeResult broadcasts the outcome as a
 * FollowEvent on EventBus. subscribeMedia receives such events, including ones this fragment
 * posts, and updates the enable flag on matching news nodes. The empty state is shown only when
 * both the news and the media lists are empty.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.event.FollowEvent;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.MediaData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.ui.economic.adapter.NewsFollowAdapter;
import com.zalbera.jjrb.mvp.ui.economic.widget.EconomicMediaRecommendHeaderView;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.zalbera.jjrb.mvp.ui.widget.empty.EconomicMediaRecommendCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ErrorCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 经济 媒体 页的 推荐
 */
public class MediaRecommendFragment extends NoahNewsListFragment {

    /**
     * Created in initViews and added once as the adapter header.
     */
    private EconomicMediaRecommendHeaderView headerView;

    /**
     * Kept so that showNewsNodes can check whether any media exist before showing the empty state.
     */
    private List<MediaData> mediaList;

    public static MediaRecommendFragment newInstance() {
        return new MediaRecommendFragment();
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        // Builds the empty, loading and error views over contentView with this page's own
        // callbacks; pressing reload calls refreshData.
        return EmptyViewHelper.builder().register(contentView)
                .setLoadingCallback(new NewsLoadingCallback())
                .setErrorCallback(new ErrorCallback())
                .setEmptyCallback(new EconomicMediaRecommendCallback())
                .setOnReloadListener((view) -> onEmptyRefresh(view))
                .build();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .colorResId(R.color.trans)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Uses NewsFollowAdapter, wired to the application's read-state ids and to this fragment's
        // listeners.
        NewsFollowAdapter newsAdapter = new NewsFollowAdapter(context);
        newsAdapter.setHighlightedIds(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        newsAdapter.setClickListener(this);
        newsAdapter.setButtonClickListener(this);
        newsAdapter.setVideoPlayerStatusListener(this);
        return newsAdapter;
    }

    @Override
    public void showMediaList(List<MediaData> mediaList) {
        // The list is stored before the header is filled so that a later empty news reply can see
        // it.
        this.mediaList = mediaList;
        headerView.setData(mediaList);
    }

    @Override
    public void showNewsNodes(List<NoahNewsNode> nodes) {
        emptyViewHelper.showContent();
        if (isRefreshing)
            shownIds.clear();
        if (nodes == null || nodes.isEmpty()) {
            if (isRefreshing) {
                adapter.setList(new ArrayList<>());
                // A count of 1 means only the empty view remains; the empty state appears only
                // when there are no media either, otherwise the media header stays on show.
                if (adapter.getItemCount() == 1) {
                    if (mediaList == null || mediaList.isEmpty())
                        emptyViewHelper.showEmpty();
                }
            } else
                HToast.showRes(R.string.no_more_data);
        } else {
            if (isRefreshing)
                adapter.setList(buildNodes(extractNewsEntities(nodes)));
            else
                adapter.addData(buildNodes(extractNewsEntities(nodes)));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickSubscribeButton(String subscribeId, int position, boolean subscribe) {
        // The position is not used; the presenter updates the subscription by id and reports back
        // through showSubscribeResult.
        presenter.updateFavorite(subscribeId, subscribe);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Runs after the parent's onLoadMore, using the pageIndex that it leaves.
        presenter.reloadEconomicNews(pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // A login reloads both the media and the news.
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // When offline, the network error view is shown and no request is made.
        if (DensityUtils.isNetworkConnected(context))
            presenter.loadMediaListAndCache();
        else
            emptyViewHelper.showNetError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeMedia(FollowEvent event) {
        // Null events and empty maps leave the list untouched.
        if (event == null)
            return;
        HashMap<String, Boolean> followMap = event.getFollowMap();
        if (followMap == null || followMap.isEmpty())
            return;
        // The cast assumes every adapter item is a NoahNewsNode.
        for (int i = 0;  i < adapter.getData().size(); i++) {
            NoahNewsNode node = (NoahNewsNode) adapter.getData().get(i);
            String id = node.getSubscribeId();
            if (followMap.containsKey(id)) {
                // true becomes 1 and false becomes 0: a map of {"m1": true} sets enable to 1 on
                // every node whose subscribe id is "m1".
                node.getData().getSubscribeVoW().setEnable(followMap.get(id)? 1 : 0);
            }
        }
        // One full redraw covers all the nodes that changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Header-with-empty is switched on so the media header stays visible when there is no
        // news.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(R.layout.layout_empty_subscribe_list);
        headerView = new EconomicMediaRecommendHeaderView(context);
        adapter.addHeaderView(headerView);
        // The first load starts only after the header exists, so showMediaList always has a view
        // to fill.
        refreshData();
    }

    @Override
    public void showSubscribeResult(String mediaId, boolean isSubscribed) {
        // A single-entry map is sent, so every listener, this fragment included, updates that one
        // media id.
        FollowEvent event = new FollowEvent();
        HashMap<String, Boolean> datas = new HashMap<>(1);
        datas.put(mediaId, isSubscribed);
        event.setFollowMap(datas);
        EventBus.getDefault().post(event);
        // The subscribe statistic is recorded only for subscribing, not for unsubscribing.
        if (isSubscribed)
            PointBuryUtils.focusSubscribe();
    }

    private void onEmptyRefresh(View view) {
        // The reload button takes the same path as the first load.
        refreshData();
    }

}
