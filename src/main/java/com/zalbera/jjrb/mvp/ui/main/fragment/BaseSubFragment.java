/*
 * Shared base for news-list fragments. It turns paged NoahNewsEntity results into adapter rows,
 * drops ids already shown since the last refresh, and keeps the end footer and the empty or error
 * page in step with the refresh layout. Presenter callbacks for subscribe, like, favorite and
 * video payment act on row state recorded when the matching click handler fired, so each request
 * and its success callback share a field such as pendingLikeNode or subscribePosition. Inline
 * video goes through the process-wide GSYVideoManager, and pause, resume and release are gated on
 * the tag from getGsyPlayTag so only this fragment's player is touched. Paid or mobile-network
 * videos pass through confirmation dialogs before startVideoPlayback, and page and video
 * consumption are reported to StatisticsManager.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.app.util.CollectionStatusUtil;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.di.component.main.MainFragmentComponent;
import com.zalbera.jjrb.di.module.main.MainFragmentModule;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.presenter.main.NewsListPresenter;
import com.zalbera.jjrb.mvp.ui.main.adapter.MainNewsAdapter;
import com.zalbera.jjrb.mvp.ui.main.adapter.NewsListAdapter;
import com.zalbera.jjrb.mvp.ui.news.activtity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.news.activtity.ThemeListActivity;
import com.zalbera.jjrb.mvp.ui.news.adapter.NewsAdapter;
import com.zalbera.jjrb.mvp.ui.speek.fragment.PlaybackControlsFragment;
import com.zalbera.jjrb.mvp.ui.speek.util.SpeechPlaybackManager;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.zalbera.jjrb.mvp.ui.vrplay.PlayerFragmentAcivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.ConfirmDialog;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyActionCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.EmptyLoadingView;
import com.dravator.gsyplayer.PlayNetworkSetting;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.DisplayUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import com.ixbero.noah.entity.NoahNewsEntity;
import com.ixbero.noah.entity.NoahNewsNode;
import com.ixbero.noah.entity.SubscribeDetailEntity;
import com.ixbero.noah.entity.SubscribeEntity;
import com.ixbero.noah.entity.live.LiveRelativeNewsEntity;
import com.ixbero.noah.listener.INoahNewsEntity;
import com.ixbero.noah.ui.adapter.NoahNewsListAdapter;
import com.ixbero.noah.ui.adapter.NoahTopTextAdapter;
import com.ixbero.noah.ui.widget.JJRBGSYVideoPlayer;
import com.ixbero.noah.ui.widget.MobileNetworkDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import callback.NewsItemListener;
import callback.VideoPlayListener;
import contract.MainNewsView;
import refresh.RefreshLayoutView;

/**
 * loadNewsList and applyNewsListResult are the entry points for fetched pages; nothing in this
 * class calls them, and getGsyPlayTag can be overridden to keep one list's video playback apart
 * from another's.
 */
public abstract class BaseSubFragment extends HBaseRecyclerViewFragment<NewsListPresenter> implements
        MainNewsView.MainNewsViewListener, NewsItemListener,
        VideoPlayListener, NewsAdapter.NewsAdapterListener {
    /**
     * Created lazily by setPlaybackControlsVisible on the first show; after that it is only shown
     * or hidden, never added again.
     */
    protected PlaybackControlsFragment playbackControlsFragment;
    /**
     * Row whose like request is in flight: onClickLikeButton sets it before presenter.addSupport
     * and operateAddSupportSuccess reads it, and operateSaveFavSuccess also reads it. A second
     * like click before the first response replaces it.
     */
    protected NoahNewsNode pendingLikeNode;
    /**
     * Time of the last accepted row click, used by onItemClick to drop clicks that come within 500
     * ms of it.
     */
    protected long lastItemClickTime = 0;
    /**
     * Footer with a fixed 77dp height, appended when a load-more page comes back empty and removed
     * again on the next refresh.
     */
    private View footerView;
    /**
     * Comma-separated ids of the top-list entries without the fixed tag; for entries with ids 7
     * and 9 it holds "7,9".
     */
    protected StringBuilder newsIdsBuilder;
    /**
     * Same format, for top-list entries whose tag matches the fixed literal in reloadHead.
     */
    protected StringBuilder adIdsBuilder;
    /**
     * Reset together with the other two builders on every applyNewsListResult call.
     */
    protected StringBuilder extraIdsBuilder;
    /**
     * Ids already turned into rows since the last refresh; getReloadListData skips any entity
     * whose id is in here, so an item repeated on a later page is shown once.
     */
    protected HashSet<String> loadedIds = new HashSet<>();

    /**
     * Passed to NewsSkipUtils.skipNews from row and carousel clicks; it is false unless a subclass
     * changes it.
     */
    protected boolean autoPlay = false;
    /**
     * viewCreated and userVisible together gate trackConsumePage, because onViewCreated and
     * setUserVisibleHint can arrive in either order and the timed event should start only once
     * both hold.
     */
    private boolean viewCreated = false;
    private boolean userVisible = false;
    private long createdTime = System.currentTimeMillis();

    /**
     * Maps a subscription id to its enable value, collected from every entity passed to
     * getReloadListData, including entities dropped as duplicates; entries are overwritten but
     * never removed here.
     */
    protected Map<String, Integer> subscribeEnableMap;
    /**
     * Row index recorded by onClickSubscribeButton and read back by subscribeNoahSuccess, so only
     * the row from the latest request is updated.
     */
    private int subscribePosition;
    /**
     * Position inside the nested subscribe adapter, recorded by onClick131SubscribeButton for
     * subscribeSuccess.
     */
    private int subscribe131Position;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_sub_news_list;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The loading page stays up until applyNewsListResult shows content or showMessage shows
        // an error.
        emptyLoadHelper.showLoading();
        refreshLayout.getRefreshHeader();
        // Turns off item animations, so the many notifyItemChanged and notifyDataSetChanged calls
        // in this class redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        // Inflated once and reused; attachToRoot is false so it can be handed to the adapter
        // later.
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_base_list_foot, recyclerView, false);
        // The 77dp height is converted to pixels for the device density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(context, 77));
        footerView.setLayoutParams(params);
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        // The page timer is started on this path as well as through trackConsumePage.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The builders and the map are created here, so applyNewsListResult and getReloadListData
        // must not run before initData.
        newsIdsBuilder = new StringBuilder();
        adIdsBuilder = new StringBuilder();
        extraIdsBuilder = new StringBuilder();
        subscribeEnableMap = new HashMap<>();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisiblePosition, lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Assumes a LinearLayoutManager; the cast fails if another layout manager is
                // installed.
                LinearLayoutManager layoutManager = (LinearLayoutManager) BaseSubFragment.this.recyclerView.getLayoutManager();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // A negative play position is treated as nothing playing, so only an active video
                // is checked.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // The manager is shared across the app, so the tag check keeps this list from
                    // releasing a video that another screen started.
                    if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
                        // release the playing video once its item has scrolled out of view
                        if ((position < firstVisiblePosition || position > lastVisiblePosition)) {
                            // A fullscreen video keeps playing even when its row is off screen;
                            // only inline playback is released.
                            if (!GSYVideoManager.isFullState((Activity) context)) {
                                GSYVideoManager.releaseAllVideos();
                                // Rebinds every row after the release so the rows reflect the
                                // stopped player.
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });

        // Every broadcast with this action forces a full rebind; onDestroy unregisters the
        // receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravator.edpaper.refresh");
        context.registerReceiver(refreshReceiver, filter);

        // Hands the adapter the same tag that the play-state checks in this class compare against.
        if (listAdapter instanceof MainNewsAdapter) {
            ((MainNewsAdapter) listAdapter).setPlayTag(getGsyPlayTag());
        }
    }


    @Override
    protected EmptyViewHelper createEmptyLoadHelper() {
        // Retry on the error page goes through onEmptyRetry to reload, which shows loading again
        // and runs a full refresh.
        return EmptyViewHelper.builder()
                .setTarget(emptyContainer)
                .setEmptyView(new EmptyLoadingView())
                .setLoadingCallback(new LoadingCallback())
                .setErrorCallback(new EmptyActionCallback())
                .setOnRetryListener(this::onEmptyRetry)
                .build();
    }

    @Override
    protected void reload() {
        super.reload();
        emptyLoadHelper.showLoading();
        // Calls onRefresh directly, which also releases any playing video after the base refresh
        // starts.
        onRefresh(refreshLayout);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Dividers use the size_5 dimension and are drawn after the last row too.
        return new ItemDivider.Builder(context)
                .sizeResId(R.dimen.size_5)
                .colorResId(R.color.listitem_line)
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Registers this fragment for row callbacks, video callbacks and plain item clicks; an
        // overriding createAdapter must do the same or those handlers never fire.
        MainNewsAdapter adapter = new MainNewsAdapter(context);
        adapter.setNewsItemListener(this);
        adapter.setVideoPlayListener(this);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment passed to the module and injects this fragment's
        // dependencies.
        MainFragmentComponent.builder()
                .appComponent(appComponent)
                .mainFragmentModule(new MainFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Shortcut for lists without top videos; topList is passed as the head list.
     */
    protected void loadNewsList(List<NoahNewsEntity> newsEntities, List<NoahNewsEntity> topList) {
        applyNewsListResult(newsEntities, topList, null);
    }

    /**
     * Applies one page of results according to the inherited isRefresh flag. On refresh it clears
     * the dedup set, removes the end footer, rebuilds the head and turns load-more back on; then a
     * non-empty page replaces or appends rows. An empty refresh shows the empty page if the
     * adapter then has no items, while an empty load-more page turns load-more off and adds the
     * footer to mark the end of the list.
     */
    protected void applyNewsListResult(List<NoahNewsEntity> newsEntities, List<NoahNewsEntity> subScribeList, List<NoahNewsEntity> topVideos) {
        emptyLoadHelper.showContent();
        // The id builders are emptied on every call, and reloadHead refills them only on refresh,
        // so they are empty after a load-more page.
        newsIdsBuilder.setLength(0);
        adIdsBuilder.setLength(0);
        extraIdsBuilder.setLength(0);
        if (isRefresh) {
            // Clearing first lets a refreshed page show again items that were loaded before the
            // refresh.
            loadedIds.clear();
            listAdapter.removeFooterView(footerView);
            reloadHead(subScribeList, topVideos);
            refreshLayout.setEnableLoadMore(true);
        }
        if (newsEntities != null && newsEntities.size() != 0) {
            if (isRefresh) {
                // getReloadListData can return fewer rows than entities, because blank ids and ids
                // already loaded are dropped.
                listAdapter.replaceData(getReloadListData(newsEntities));
            } else {
                listAdapter.addData(getReloadListData(newsEntities));
            }
            listAdapter.notifyDataSetChanged();
        } else {
            if (isRefresh) {
                listAdapter.replaceData(new ArrayList<>());
                // The empty page appears only when the adapter reports zero items after the clear.
                if (listAdapter.getItemCount() == 0) {
                    emptyLoadHelper.showEmpty();
                }
            } else {
                // An empty load-more page means the end was reached; load-more stays off until the
                // next refresh turns it back on.
                refreshLayout.setEnableLoadMore(false);
                listAdapter.addFooterView(footerView);
            }
        }
    }

    public void reloadHead(List<NoahNewsEntity> topList) {
        reloadHead(topList, null);
    }

    /**
     * Top videos and top list go to the adapter even when null or empty, so an empty refresh also
     * clears the head. The id builders are appended to, not reset, so they rely on
     * applyNewsListResult having cleared them. Example: entries a with the fixed tag, then b and c
     * without it, give adIds "a" and newsIds "b,c".
     */
    public void reloadHead(List<NoahNewsEntity> topList, List<NoahNewsEntity> topVideos) {
        if (listAdapter instanceof MainNewsAdapter) {
            ((MainNewsAdapter) listAdapter).setTopVideos(topVideos);
            ((MainNewsAdapter) listAdapter).setTopList(topList);
        }

        if (topList == null || topList.size() == 0) {
            return;
        }
        for (NoahNewsEntity entity : topList) {
            // Comparing from the literal side keeps a null tag from throwing; such entries count
            // as news.
            if ("广告".equals(entity.getTagW())) {
                // A comma goes only between ids, never before the first one.
                if (adIdsBuilder.length() != 0) {
                    adIdsBuilder.append(",");
                }
                adIdsBuilder.append(entity.getId());
            } else {
                if (newsIdsBuilder.length() != 0) {
                    newsIdsBuilder.append(",");
                }
                newsIdsBuilder.append(entity.getId());
            }
        }
    }

    /**
     * Builds rows only for entities with a non-empty id not yet in loadedIds, and adds each id as
     * it goes, so duplicates within the same page are dropped too. Example: loadedIds {1} and page
     * ids [1, 2, 2, ""] yield a single row, for 2. Subscription enable values are recorded for
     * every entity, kept or not.
     */
    public List<NoahNewsNode> getReloadListData(List<NoahNewsEntity> newsEntities) {
        List<NoahNewsNode> nodes = new ArrayList<>();
        for (NoahNewsEntity newsEntitiy : newsEntities) {
            if (!TextUtils.isEmpty(newsEntitiy.getId())) {
                if (!loadedIds.contains(newsEntitiy.getId())) {
                    nodes.add(new NoahNewsNode(newsEntitiy));
                    loadedIds.add(newsEntitiy.getId());
                }
            }
            if (newsEntitiy.getSubscribeVoW() != null) {
                subscribeEnableMap.put(newsEntitiy.getSubscribeVoW().getId(), newsEntitiy.getSubscribeVoW().getEnable());
            }
            if (newsEntitiy.getSubscribeListVoList() != null && newsEntitiy.getSubscribeListVoList().size() != 0) {
                for (SubscribeEntity subscribeVo : newsEntitiy.getSubscribeListVoList()) {
                    subscribeEnableMap.put(subscribeVo.getId(), subscribeVo.getEnable());
                }
            }
        }
        return nodes;
    }

    @Override
    public void onInnerItemClick(INoahNewsEntity noahNewsEntity) {
        // The cast assumes the nested item is a NoahNewsEntity.
        NewsSkipUtils.skipNews(context, (NoahNewsEntity) noahNewsEntity);
    }

    @Override
    public void onSubscribeHeadClick(String subscribeId) {
        SubscribeMainActivity.newInstance(subscribeId);
    }

    @Override
    public void onClick131SubscribeButton(String subscribeId, int position, boolean isSubscribed) {
        // The position is kept so that subscribeSuccess knows which nested entry to mark.
        presenter.subscribe(subscribeId, isSubscribed);
        subscribe131Position = position;
    }

    /**
     * Marks the entry at the stored position in the nested subscribe adapter, then posts a
     * SubscribeStatusEvent; it assumes listAdapter is a NewsListAdapter.
     */
    @Override
    public void subscribeSuccess() {
        ((NewsListAdapter) listAdapter).getSubscribeAdapter().notifySubscribed(subscribe131Position);
        EventBus.getDefault().post(new SubscribeStatusEvent());
    }

    @Override
    public void onClickSubscribeButton(String subscribeId, int position, boolean isSubscribed) {
        // The position is kept so that subscribeNoahSuccess can find the row and its subscription
        // entity.
        presenter.subscribeNoah(subscribeId, isSubscribed);
        subscribePosition = position;
    }

    @Override
    public void subscribeNoahSuccess() {
        EventBus.getDefault().post(new SubscribeStatusEvent());

        SubscribeDetailEntity subscribeDetailEntity = null;
        // The size check keeps a stale position from throwing; with 10 rows, a stored position of
        // 12 leaves the entity null and sends no statistics.
        if (listAdapter.getData().size() > subscribePosition
                && listAdapter.getData().get(subscribePosition) != null) {
            subscribeDetailEntity = ((NoahNewsNode) listAdapter.getData().get(subscribePosition)).getSubscribeVo();
        }

        // An enable value of 2 is logged as a follow and any other value on a present entity as a
        // cancel; the adapter row is updated afterwards even when no entity was found.
        if (subscribeDetailEntity != null && subscribeDetailEntity.getEnable() == 2) {
            PointBuryUtils.focusSubscribe();
            StatisticsManager.getInstance().focus(subscribeDetailEntity.getId());
        } else if (subscribeDetailEntity != null) {
            StatisticsManager.getInstance().cancelFocus(subscribeDetailEntity.getId());
        }

        ((NoahNewsListAdapter) listAdapter).updateSubscribeState(subscribePosition);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Rows of the types below cannot be opened and return before the debounce, so clicking
        // them does not restart the 500 ms window.
        NoahNewsNode newsEntitiyNode = ((NoahNewsNode) adapter.getItem(position));


        if (newsEntitiyNode.getItemType() == AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH) {
            return;
        } else if (newsEntitiyNode.getItemType() == AppFunctionItemType.LISTITEM_THEME_SECTION) {
            return;
        } else if (newsEntitiyNode.getItemType() == AppFunctionItemType.LISTITEM_THEME_MORE) {
            return;
        } else if (newsEntitiyNode.getItemType() == AppFunctionItemType.LISTITEM_PAPER_SECTION) {
            return;
        } else if (newsEntitiyNode.getItemType() == AppFunctionItemType.LISTITEM_QUICK_FLASH) {
            return;
        } else if (newsEntitiyNode.getItemType() == AppFunctionItemType.LISTITEM_SHOWTYPE_119) {
            return;
        }

        // A click within 500 ms of the last accepted one is dropped; after an accepted click at
        // 1000, a click at 1200 is ignored and one at 1600 passes.
        if (System.currentTimeMillis() - lastItemClickTime <= 500) {
            return;
        }
        lastItemClickTime = System.currentTimeMillis();

        // Read state lives in a list on the application object, so it lasts as long as the
        // process; it only grows here.
        ArrayList<String> readStateList = ((EDApp) HBaseApplication.getInstance()).getReadStateList();
        if (!readStateList.contains(newsEntitiyNode.getId())) {
            readStateList.add(newsEntitiyNode.getId());
            // The header count is added because the click position excludes header views, while
            // notifyItemChanged takes an adapter position.
            if (listAdapter instanceof NoahNewsListAdapter) {
                ((NoahNewsListAdapter) listAdapter).setReadStateList(readStateList).notifyItemChanged(position + listAdapter.getHeaderLayoutCount());
            }
        }

        // Newspaper documents open by id and publish time; every other type goes through skipNews
        // with autoPlay.
        if (newsEntitiyNode.getDocType() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER) {
            NewsSkipUtils.skipNewspaperDetail(((Activity) context), newsEntitiyNode.getId(), newsEntitiyNode.getPublishTime());
        } else {
            NewsSkipUtils.skipNews(context, newsEntitiyNode.getNoahNewEntity(), autoPlay, false, true);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void hideLoading() {
        // isRefresh decides which of the two spinners to stop.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // With exactly one adapter item, the error page replaces the list and shows the message if
        // it is non-empty; otherwise the content stays and a toast shows the message, or the
        // generic network error when it is null.
        if (listAdapter.getItemCount() == 1) {
            emptyLoadHelper.showError();
            if (!TextUtils.isEmpty(message)) {
                emptyLoadHelper.setErrorText(message);
            }
        } else {
            emptyLoadHelper.showContent();
            HToast.showError(message == null ? context.getString(R.string.net_error) : message);
        }
    }

    @Override
    public boolean onBackPressed() {
        // A fullscreen video takes the back press and returns to inline playback first.
        if (GSYVideoManager.backFromWindowFull(context)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared player is paused or resumed only when it carries this fragment's tag.
        if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A failed unregister, such as one for a receiver that was never registered because
        // initData did not run, is swallowed so the rest of teardown still happens.
        BroadcastReceiver receiver = refreshReceiver;
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
        // Releases playback on destroy only if the current video belongs to this fragment's tag.
        if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onClickShareButton(View view, NoahNewsNode noahNewsNode) {
        ShareUtil.showShare(getActivity(), noahNewsNode.getNoahNewEntity());
    }

    @Override
    public void onClickCommentButton(View view, NoahNewsNode noahNewsNode) {
        NewsDetailActivity.show(noahNewsNode.getData());
    }

    @Override
    public void onClickVoiceBoradcastButton(View view, NoahNewsNode item) {
        // The tapped button is marked checked before the queue is built.
        ImageView iv_voice = ((ImageView) view.findViewById(R.id.iv_bottom_right));
        iv_voice.setBackgroundResource(R.drawable.noah_ui_ic_default_voice_checked);
        List<NoahNewsNode> list = listAdapter.getData();
        List<NoahNewsNode> listVoice = new ArrayList<>();
        // The queue holds every row with data and a non-zero voice flag, in list order, and index
        // is the tapped row's place in that queue. Example: rows A without voice, B with voice and
        // C with voice (tapped) give queue [B, C] and index 1.
        int index = -1;
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            NoahNewsNode entity = list.get(i);
            if (entity.getData() != null && entity.getVoiceBroadcast() != 0) {
                listVoice.add(entity);
            }

            if (index == -1 && entity.equals(item)) {
                index = listVoice.size() - 1;
            }
        }
        SpeechPlaybackManager.playList(context, listVoice, index);
        // The selected state follows whether the tapped item's voice key is now playing.
        iv_voice.setSelected(SpeechPlaybackManager.isPlaying(UserManager.getVoiceKey(item.getId())));
    }

    @Override
    public void onClickLikeButton(View view, NoahNewsNode noahNewsNode) {
        // For rows that contain the like block, the icon and text turn red right away, before the
        // already-liked check and before any server answer; supportType 2 picks the alternate
        // icon.
        if (view.findViewById(R.id.cl_119_like) != null) {
            ((ImageView) view.findViewById(R.id.iv_119_like)).setImageResource(noahNewsNode.getSupportType() == 2 ? R.drawable.icon_video_list_qifu_clicked : R.drawable.icon_video_list_like_clicked);
            ((TextView) view.findViewById(R.id.tv_119_like)).setTextColor(Color.parseColor("#FF2424"));
        }
        // An already-liked row only gets a tip, with a text that depends on supportType, and sends
        // no request.
        if (noahNewsNode.getIsLike()) {
            HToast.showTip(noahNewsNode.getSupportType() == 2 ? R.string.is_like_qifu : R.string.is_like_clicked);
            return;
        }
        // Stored before the request so that operateAddSupportSuccess can update this row.
        pendingLikeNode = noahNewsNode;
        presenter.addSupport(noahNewsNode.getId(), noahNewsNode.getDocType(), noahNewsNode.getSupportType());
    }

    @Override
    public void operateAddSupportSuccess(String successMsg) {
        // Increments the like count on the entity, sets the liked flag, and reports the like to
        // both statistics calls.
        if (pendingLikeNode != null) {
            NoahNewsEntity entity = (NoahNewsEntity) pendingLikeNode.getData();
            entity.setLikeNum(entity.getLikeNumW() + 1);
            entity.setIsLike(1);
            pendingLikeNode.setNoahNewEntity(entity);

            PointBuryUtils.likeNews(entity.getId(), entity.getSupportType());
            StatisticsManager.getInstance().likeNews(entity.getId());
        }
        HToast.showText(successMsg);
        List<NoahNewsNode> list = listAdapter.getData();
        // Every row with the same id is refreshed; without a pending node the whole list rebinds.
        if (pendingLikeNode != null) {
            for (int i = 0; i < list.size(); i++) {
                if (pendingLikeNode.getId().equals(list.get(i).getId())) {
                    listAdapter.notifyItemChanged(i);
                }
            }
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickCarouselItemClick(INoahNewsEntity entity) {
        NewsSkipUtils.skipNews(context, entity, autoPlay, false, true);
    }

    @Override
    public void onClickRollingTextViewItem(INoahNewsEntity entity) {
        NewsSkipUtils.skipNews(context, (NoahNewsEntity) entity);
    }

    /**
     * The clicked view is not used; retry always performs a full reload.
     */
    private void onEmptyRetry(final View view) {
        reload();
    }

    @Override
    public void onClickTopTextItem(INoahNewsEntity item, BaseQuickAdapter adapter, int position) {
        // Same read-state marking as onItemClick, applied to the nested top-text adapter and
        // without the debounce.
        NoahNewsEntity entity = (NoahNewsEntity) item;
        ArrayList<String> readStateList = ((EDApp) HBaseApplication.getInstance()).getReadStateList();
        if (!readStateList.contains(entity.getId())) {
            readStateList.add(entity.getId());
            if (adapter instanceof NoahTopTextAdapter) {
                ((NoahTopTextAdapter) adapter).setReadStateList(readStateList).notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
        }
        NewsSkipUtils.skipNews(context, entity);
    }

    @Override
    public void onClickThemeCollectionItem(String themeId, String themeTitle) {
        ThemeListActivity.show(themeId, themeTitle);
    }

    @Override
    public void onRefresh(RefreshLayoutView refreshLayout) {
        super.onRefresh(refreshLayout);
        if (GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.onPause();
        }//在点击刷新的时候，如果是播放状态就停止，并且隐藏播放层
        // The release runs even when nothing was playing, so a paused player is cleared as well.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onLoadMore(RefreshLayoutView refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more releases only a video that is actively playing; a paused one is kept.
        if (GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.onPause();
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void playClick(String url) {
        // The url passed here serves as the video id for the later consumption reports.
        currentVideoId = url;
    }

    @Override
    public void autoComplete() {
        // Completion reports the full duration; the two pause callbacks below report the position
        // reached.
        StatisticsManager.getInstance().consumeVideo(currentVideoId, GSYVideoManager.instance().getDuration());
    }

    @Override
    public void videoPause() {
        StatisticsManager.getInstance().consumeVideo(currentVideoId, GSYVideoManager.instance().getCurrentPosition());
    }

    @Override
    public void videoPauseFullScreen() {
        StatisticsManager.getInstance().consumeVideo(currentVideoId, GSYVideoManager.instance().getCurrentPosition());
    }

    @Override
    public void onPlayVrOrArVideoClick(INoahNewsEntity entity, JJRBGSYVideoPlayer player, int actionBarVisibility) {
        // Videos priced in credits need an earlier purchase or a confirmed payment; free videos go
        // straight to the network check in videoPaySuccess.
        if (entity == null) {
            return;
        }
        if (entity.getCreditsW() > 0) {
            if (UserManager.hasPaidVideo(context, entity.getIdW())) {
                videoPaySuccess(entity, player);
                return;
            } else {
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setContent(null,
                        UserManager.getPayCreditsTip(context, String.valueOf(entity.getCreditsW())), null, null);
                dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onSure() {
                        // Without a login no payment request is sent.
                        if (!UserManager.checkLogin(context)) {
                            return;
                        }
                        ((NewsListPresenter) presenter).payForVideo(entity, player);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            videoPaySuccess(entity, player);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Meets one of the two conditions for starting the page timer.
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        trackConsumePage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag follows visibility both ways, but only becoming visible can start the timer.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            trackConsumePage();
        } else {
            userVisible = false;
        }
    }

    private void trackConsumePage() {
        if (userVisible && viewCreated) {
            StatisticsManager.getInstance().startTimedEvent("consume_page");
        }
    }

    protected void setPlaybackControlsVisible(boolean isVisible) {
        // Each call begins its own transaction; hiding before the controls were ever added commits
        // nothing.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isVisible) {
            if (playbackControlsFragment == null) {
                playbackControlsFragment = PlaybackControlsFragment.initialize();
                transaction.add(R.id.bottom_container, playbackControlsFragment)
                        .commit();
            } else {
                transaction.show(playbackControlsFragment)
                        .commit();
            }
        } else {
            if (playbackControlsFragment != null) {
                transaction.hide(playbackControlsFragment)
                        .commit();
            }
        }
    }


    /********************************************处理GSY播放***************************************************/
    public String getGsyPlayTag() {
        // The default tag is this base class's name, so all subclasses share it unless they
        // override; the tag decides which player the scroll and lifecycle checks touch.
        return BaseSubFragment.class.getName();
    }

    /**
     * Created with the fragment instance, so it already exists when initData registers it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, and the comparison repeats that check on the
            // intent side.
            if (intent.getAction().equals("com.dravator.edpaper.refresh")) {
                listAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Set by playClick and read by the consumption reports; null until the first play click.
     */
    private String currentVideoId = null;

    /**
     * View callbacks this base class does not use are left empty for subclasses to override.
     */
    @Override
    public void showFavList(List<NoahNewsEntity> list) {

    }

    @Override
    public void showThemesList(SpecialDetailEntity specialDetailEntity) {

    }


    @Override
    public void showSearchList(List<NoahNewsEntity> list) {

    }

    @Override
    public void showThemesSonList(List<NoahNewsEntity> list) {
    }

    @Override
    public void operateDeleteFavSuccess(String successMsg, String entityId) {

    }

    @Override
    public void operateSaveFavSuccess(String successMsg) {
        // The toast is picked from the collected flag as it was before setCollected runs, then the
        // resulting flag is stored by id as 1 or 0; this depends on pendingLikeNode having been
        // set for the row.
        HToast.showNotice(!pendingLikeNode.getData().isCollectedW() ? R.string.add_favorite_success : R.string.del_favorite_success);
        ((NoahNewsEntity) pendingLikeNode.getData()).setCollected();
        CollectionStatusUtil.save(context, pendingLikeNode.getId(), pendingLikeNode.getData().isCollectedW() ? 1 : 0);
        listAdapter.notifyDataSetChanged();
    }


    @Override
    public void showVideoList(List<NoahNewsEntity> noahNewsEntitys) {

    }

    @Override
    public void showSubscribeList(List<NoahNewsEntity> list) {

    }

    @Override
    public void showSubscribeMainList(List<NoahNewsEntity> list) {
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void videoPaySuccess(INoahNewsEntity entity, JJRBGSYVideoPlayer player) {
        // On mobile data with no stored permission a dialog asks first; confirming stores the
        // permission, so later videos skip the dialog, and then starts playback.
        if (!CommonUtil.isWifiConnected(context) && !PlayNetworkSetting.isMobilePlayAllowed()) {
            MobileNetworkDialog dialog = new MobileNetworkDialog(getContext());
            dialog.setListener(new MobileNetworkDialog.OnChoiceListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void confirm() {
                    PlayNetworkSetting.setMobilePlayAllowed(true);
                    dialog.dismiss();
                    startVideoPlayback(entity, player);
                }
            });
            dialog.show();
            return;
        }
        startVideoPlayback(entity, player);
    }

    protected void startVideoPlayback(INoahNewsEntity entity, JJRBGSYVideoPlayer player) {
        // Video type 2 opens a separate player activity with the URL; other types start the inline
        // player only when both a player and a URL are present.
        if (entity.getVideoTypeW() == 2) {
            PlayerFragmentAcivity.show(context, entity.getVideoUrlW());
        } else {
            if (player != null && !TextUtils.isEmpty(entity.getVideoUrlW())) {
                player.startPlay();
            }
        }
    }

    @Override
    public void handleLiveRelativeNews(JBaseJsonPageResult<LiveRelativeNewsEntity> baseJsonPageResult) {

    }

    @Override
    public void showNewsList(IndexListResult indexListResult) {

    }

    /**
     * Loading is shown through emptyLoadHelper in initWidget and reload, so this callback does
     * nothing.
     */
    @Override
    public void showLoading() {

    }
}
