/*
 * Shows news from followed media to a logged-in user who follows something, and otherwise an
 * overlay for choosing recommended media to follow. onRefresh cancels pending requests, resets
 * hasFollow, then asks for the followed-media list if logged in or the recommendation list if not.
 * showMediaList either rebuilds the horizontal header row and loads news, or falls back to
 * recommendations, and showFamousList puts the chooser overlay over the list. Login, logout and
 * follow events all trigger a refresh, while hasFollow gates news replies and load-more, and
 * pageIndex is reused to page through the recommendations.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.event.FollowEvent;
import com.zalbera.jjrb.event.LogOutEvent;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.model.entity.entity.MediaData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.ui.economic.adapter.EconomicMediaAdapter;
import com.zalbera.jjrb.mvp.ui.economic.widget.EmptyFollowLayout;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendRefreshAdapter;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowMediaFragment extends NoahNewsListFragment implements EmptyFollowLayout.FollowChooseListener {

    /**
     * 关注布局
     */
    private EmptyFollowLayout followEmptyLayout;

    /**
     * 已关注的媒体适配器
     */
    private EconomicMediaAdapter followAdapter;


    /**
     * 是否登录
     */
    private boolean isLogin;
    /**
     * 是否有关注列表
     */
    private boolean hasFollow;

    public static FollowMediaFragment newInstance() {
        return new FollowMediaFragment();
    }

    /**
     * Returns early until initViews has created the overlay. true shows the chooser, hides the
     * list with INVISIBLE so it keeps its layout, switches off load-more and clears the news;
     * false reverses the visibility and load-more.
     */
    private void setEmptyState(boolean isEmpty) {
        if (followEmptyLayout == null || refreshLayout == null)
            return;
        followEmptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        refreshLayout.setEnableLoadMore(!isEmpty);
        if (isEmpty) {
            adapter.setList(new ArrayList<>());
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The cast relies on the RecommendRefreshAdapter from createAdapter implementing
        // SizeProvider, and the transparent colour means the dividers only add spacing.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) adapter)
                .colorResId(R.color.trans)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        RecommendRefreshAdapter newsAdapter = new RecommendRefreshAdapter(context);
        // Same adapter wiring as the other news lists: read-state ids from the application, and
        // this fragment as click, button and video listener.
        newsAdapter.setHighlightedIds(((EDApp) HBaseApplication.getInstance()).getReadStateList());
        newsAdapter.setClickListener(this);
        newsAdapter.setButtonClickListener(this);
        newsAdapter.setVideoPlayerStatusListener(this);
        return newsAdapter;
    }

    @Override
    public void showFamousList(List<FamousListData> datas, boolean isEmptyRecommend) {
        // An empty recommendation page on page 1 shows the empty state. On a later page, unless
        // isEmptyRecommend is set, pageIndex wraps back to 1 and reloads, for example page 3 empty
        // goes to page 1.
        if (datas == null || datas.isEmpty()) {
            if (pageIndex == 1) {
                setEmptyState(false);
                emptyViewHelper.showEmpty();
            } else {
                if (!isEmptyRecommend) {
                    pageIndex = 1;
                    presenter.loadFamousList(pageIndex);
                }
            }
            return;
        }

        // Unless isEmptyRecommend is set, pageIndex becomes 0, so the next onChooseReset
        // increments it to 1 and requests page 1.
        if (!isEmptyRecommend) {
            pageIndex = 0;
        }
        emptyViewHelper.showContent();
        setEmptyState(true);
        // The overlay is made visible before it receives the recommendation data.
        followEmptyLayout.setData(datas);
    }

    @Override
    public void unsubscribeSuccess() {
        // Hides the chooser, calls submitFollow on it, then refreshes so the followed list is
        // loaded again.
        setEmptyState(false);
        followEmptyLayout.submitFollow();
        onRefresh(refreshLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        // The login state is updated before the refresh because onRefresh chooses its request from
        // isLogin.
        isLogin = true;
        onRefresh(refreshLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogoutEvent(LogOutEvent event) {
        // With isLogin false, the refresh loads recommendations instead of followed media.
        isLogin = false;
        onRefresh(refreshLayout);
    }

    @Override
    public void showMediaList(List<MediaData> datas) {
        // With no followed media, hasFollow stays false so any news reply is ignored, and
        // recommendations for the current pageIndex are requested.
        if (datas == null || datas.isEmpty()) {
            hasFollow = false;
            presenter.loadFamousList(pageIndex);
            return;
        }
        hasFollow = true;
        setEmptyState(false);
        // The news request starts before the header row is rebuilt.
        presenter.loadEconomicNewsPage(pageIndex);
        // The row is cleared and rebuilt with the flagged "all follows" entry first, so position 0
        // is always that entry, as onFollowItemClick expects.
        followAdapter.setList(null);
        MediaData mediaData = new MediaData();
        mediaData.setName("全部关注");
        mediaData.setLogo(R.mipmap.ic_all_attention);
        mediaData.setAttentionEntry(true);
        followAdapter.addData(mediaData);
        followAdapter.addData(datas);
    }

    @Override
    public void showNewsNodes(List<NoahNewsNode> nodes) {
        // News replies are dropped while hasFollow is false, for example a reply that arrives
        // after a refresh has reset it.
        if (!hasFollow)
            return;
        emptyViewHelper.showContent();
        if (isRefreshing)
            shownIds.clear();
        if (nodes == null || nodes.isEmpty()) {
            if (isRefreshing) {
                adapter.setList(new ArrayList<>());
                // A count of 1 after clearing the list means only the empty view remains; the
                // empty layout's error type is then set to 3.
                if (adapter.getItemCount() == 1)
                    emptyLayout.setErrorType(3);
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Without a login and follows, no request is made: pageIndex steps back by one but never
        // below 1 (3 becomes 2, 1 stays 1), and the load-more animation is finished.
        if (isLogin && hasFollow)
            presenter.loadEconomicNewsPage(pageIndex);
        else {
            pageIndex = Math.max(1, pageIndex - 1);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pending requests are cancelled before the parent's refresh and before hasFollow is
        // reset, so replies to earlier requests do not mix with this round.
        presenter.cancelRequests();
        super.onRefresh(refreshLayout);
        hasFollow = false;
        // When offline, the network error view is shown and no request is made.
        if (DensityUtils.isNetworkConnected(context)) {
            if (isLogin)
                presenter.loadMediaList();
            else
                presenter.loadFamousList(pageIndex);
        }
        else
            emptyViewHelper.showNetError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeMedia(FollowEvent event) {
        // Any follow change refreshes the whole page.
        onRefresh(refreshLayout);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The login state is read once here; after that only the login and logout events change
        // it.
        isLogin = AppPreferences.isLoggedIn(getContext());
        // The followed-media row is a horizontal RecyclerView built in code and added as the news
        // adapter's header.
        RecyclerView followRecycler = new RecyclerView(context);
        followRecycler.setBackgroundColor(Color.WHITE);
        followAdapter = new EconomicMediaAdapter(context);
        followAdapter.setOnItemClickListener((adapter, view, position) -> onFollowItemClick(adapter, view, position));
        followRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        followRecycler.setAdapter(followAdapter);
        followRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.size_10)
                .colorResId(R.color.trans)
                .showLastDivider()
                .build());
        // A placeholder entry keeps position 0 filled before the first media list arrives; unlike
        // in showMediaList, it is not flagged as the attention entry.
        MediaData mediaData = new MediaData();
        mediaData.setName("全部关注");
        mediaData.setLogo(R.mipmap.ic_all_attention);
        followAdapter.addData(mediaData);
        adapter.addHeaderView(followRecycler);
        // The header stays visible while the empty view shows, so the follow row remains reachable
        // with no news.
        adapter.setEmptyView(R.layout.layout_empty_subscribe_list);
        adapter.setHeaderWithEmptyEnable(true);

        // The chooser overlay fills contentView and stays hidden until showFamousList.
        followEmptyLayout = new EmptyFollowLayout(getContext());
        followEmptyLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.addView(followEmptyLayout, params);
        followEmptyLayout.setOnChooseListener(this);
        // The first load starts only after every view exists, because setEmptyState returns early
        // while the overlay is null.
        refreshData();
    }

    @Override
    public void onIdsChosen(String ids) {
        // The chosen ids go to presenter.unsubscribe, and on success the presenter calls
        // unsubscribeSuccess.
        presenter.unsubscribe(ids);
    }

    @Override
    public void onChooseReset() {
        // Requests the next recommendation page; running past the last page is handled by the wrap
        // in showFamousList.
        pageIndex += 1;
        presenter.loadFamousList(pageIndex);
    }

    /**
     * Positions are followAdapter positions with no header: 0 opens the follow list with
     * KEY_FOLLOW_LIST set to 1, and any other position opens that media's detail page by its id.
     * Navigation happens only when isFastClick returns true.
     */
    private static void onFollowItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            if (position == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_FOLLOW_LIST", 1);
                ARouter.getInstance().build("/economic/FollowActivity")
                        .with(bundle)
                        .navigation();
                return;
            }
            MediaData data = (MediaData) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_MEDIA_ID", data.getId());
            ARouter.getInstance()
                    .build("/economic/MediaDetailActivity")
                    .with(bundle)
                    .navigation();
        }
    }

}
