/*
 * Base fragment for the subscription news lists: subclasses fetch pages through mPresenter and
 * pass each page to requestSuccess, which turns NewsData into BaseNewsNode rows, drops duplicate
 * ids and rebuilds the carousel header on a pull-down. Row taps go through onItemClick, which
 * debounces, marks the item read, logs a statistics event and navigates. Support taps go through
 * onClick and handleAddSupportResult, with mCurrentSupportNode shared between the two. initData
 * must run first: it creates the presenter and registers the refresh receiver, and onDestroy stops
 * and unregisters them. Videos are released when their row detaches or the fragment pauses, and
 * showQuickControl adds, shows or hides a PlaybackControlsFragment child.
 */
package com.dravator.edpaper.main.subscription;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.NewsSkipUtils;
import com.dravator.edpaper.R;
import com.dravator.edpaper.UITemplateMatcher;
import com.dravator.edpaper.base.BaseGeneralRecyclerFragment;
import com.dravator.edpaper.main.adapter.NewsListAdapter;
import com.dravator.edpaper.main.model.BaseNewsNode;
import com.dravator.edpaper.util.statistics.StatisticsDelegator;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.DividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.common.NewsItem;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.core.indexlist.NewsListResult;
import net.dravator.mobile.model.core.themes.ThemesDetailResult;
import net.dravator.mobile.model.core.themes.ThemesSonDetailResult;
import net.dravator.mobile.model.search.SearchListResult;
import net.dravator.mobile.model.sense.video.VideoListResult;
import net.dravator.mobile.model.user.DeleteCollectionResult;
import net.dravator.mobile.model.user.UserCollectionListResult;
import net.dravator.mobile.presenter.news.NewsListPresenter;
import net.dravator.mobile.presenter.news.NewsListWrapper;

public class BaseSubFragment extends BaseGeneralRecyclerFragment<BaseNewsNode> implements NewsListWrapper.ViewModel,
        NewsListAdapter.OnClickSupportListener {

    /**
     * Time in milliseconds of the last click that onItemClick accepted; clicks within 500 ms of it
     * are dropped.
     */
    private long lastClick = 0;

    protected NewsListWrapper.Presenter mPresenter;

    /**
     * Ids already turned into rows since the last pull-down; requestSuccess uses it to skip
     * repeats across load-more pages and clears it on each pull-down.
     */
    protected HashSet<Long> mSetOfId = new HashSet<>();

    /**
     * Item whose support request is pending; a second tap before the reply replaces it, so only
     * the latest node gets its count raised.
     */
    protected BaseNewsNode mCurrentSupportNode;

    private PlaybackControlsFragment mPlayFragment;

    /**
     * Comma-separated ids from the latest requestSuccess call, carousel ids first on a pull-down;
     * it is reset on each call and subclasses read it afterwards.
     */
    protected StringBuilder mStringBuilder;

    protected boolean isSearchView = false;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void initData() {
        super.initData();

        mStringBuilder = new StringBuilder();

        // Shown until the first page arrives; requestSuccess hides it.
        mEmptyLayout.setVisibility(View.VISIBLE);

        ((NewsListAdapter) mAdapter).setOnClickSupportListener(this);

        // The presenter reports back through the handle* callbacks of this fragment.
        mPresenter = new NewsListPresenter(mContext, this);

        // 监听视频播放
        mRefreshView.real().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            // Only the row's direct child ViewGroups are searched for the current player; a match
            // releases every video so playback stops once its row scrolls away.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayer videoPlayer = JCVideoPlayerManager.getCurrentJcvd();
                    ViewGroup vp = (ViewGroup) view;
                    for (int i = 0; i < vp.getChildCount(); i++) {
                        if (vp.getChildAt(i) instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) vp.getChildAt(i);
                            final int position = viewGroup.indexOfChild(videoPlayer);
                            if (position != -1) {
                                JCVideoPlayer.releaseAllVideos();
                                break;
                            }
                        }
                    }
                }
            }
        });

        // Registered here and unregistered in onDestroy, so its lifetime follows initData and
        // onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravator.edpaper.refresh");
        mContext.registerReceiver(mStatusListener, filter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayerStandard2.releaseAllVideos();
    }


    @Override
    protected BaseRecyclerAdapter<BaseNewsNode> getRecyclerAdapter() {
        return new NewsListAdapter(mContext);
    }

    @Override
    protected RecyclerMode getMode() {
        // BOTH turns on pull-down refresh as well as load-more, so onPullDown and onLoadMore are
        // both reached.
        return RecyclerMode.BOTH;
    }

    @Override
    protected DividerItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(mContext, 1, mContext.getResources().getColor
                (R.color.listitem_line), 5);
    }

    /**
     * Example pull-down with data_scroll ids [7, 8] and data ids [3, 0, 3]: the set is cleared,
     * the builder becomes "7,8", and one node is built for 3. Id 0 is skipped, and so is the
     * second 3 as a duplicate. The builder still ends "7,8,3,0,3", because every id is appended
     * whether or not it became a row.
     */
    protected void requestSuccess(NewsData[] data, NewsData[] data_scroll) {
        mEmptyLayout.setVisibility(View.GONE);

        mStringBuilder.setLength(0);

        if (isFromPullDown) {

            mSetOfId.clear();

            // The carousel is managed only when a subclass created mHeader; an empty data_scroll
            // removes the header instead.
            if (null != mHeader) {
                if (data_scroll != null && data_scroll.length != 0) {
                    mHeader.initCarousel(Arrays.asList(data_scroll), mRefreshView);
                    mAdapterMgr.addHeaderView(mHeader);
                    for (NewsData d : data_scroll) {
                        if (mStringBuilder.length() != 0) {
                            mStringBuilder.append(",");
                        }
                        mStringBuilder.append(d.id);
                    }
                } else {
                    mAdapterMgr.removeHeaderView(mHeader);
                }
            }
        }
        if (data != null && data.length != 0) {

            UITemplateMatcher tm = UITemplateMatcher.getInstance();
            List<BaseNewsNode> list = new ArrayList<>();
            for (NewsData nd : data) {
                // Ids of 0 and ids already in the set produce no row.
                if (nd.id != 0 && !mSetOfId.contains(nd.id)) {
                    BaseNewsNode node = tm.buildNewsNode(nd, "", 0L);
                    list.add(node);
                    mSetOfId.add(nd.id);
                }
                if (mStringBuilder.length() != 0) {
                    mStringBuilder.append(",");
                }
                mStringBuilder.append(nd.id);
            }


            mAdapter.addList(isFromPullDown, list);

        } else {
            // An empty page clears the list on a refresh and shows a toast on load-more; a page
            // whose ids were all duplicates takes the other branch and adds an empty list with no
            // toast.
            if (isFromPullDown) {
                mAdapter.clear();
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        }
    }

    @Override
    public void onItemClick(int position, BaseNewsNode item) {

        // Taps are ignored while the adapter is in edit mode.
        if (((NewsListAdapter) mAdapter).isShowEditView()) {
            return;
        }

        // Example: clicks at 1000 and 1400 ms; the second is dropped (400 ≤ 500) and lastClick
        // stays 1000, so a click at 1600 is accepted.
        if (System.currentTimeMillis() - lastClick <= 500) {
            return;
        }
        lastClick = System.currentTimeMillis();

        // The read list is app-wide, so the row is redrawn only the first time its id is added.
        ArrayList<Long> readList = ((EDApp) EDApp.getInstance()).getReadStateList();
        if (!readList.contains(item.getId())) {
            readList.add(item.getId());
            mAdapter.notifyItemChanged(position);
        }

        String eventKey;
        int id;
        if (item.data.doctype == NewsItem.PAPER_TYPE) {
            eventKey = "paper_click";
            id = 10400;
        } else {
            eventKey = "news_click";
            id = 10300;
        }
        new StatisticsDelegator(mContext)
                .insertStatistics(eventKey, id, item.getTitle(), item.getId() + "");

        NewsSkipUtils.skipNews(mContext, item.data, false, isSearchView);
    }


    /**
     * These ViewModel callbacks do nothing here; subclasses override the ones their requests use.
     */
    @Override
    public void handleNewsListResult(NewsListResult ret) {

    }

    @Override
    public void handleThemesDetailResult(ThemesDetailResult result) {

    }

    @Override
    public void handleReadNews(long id, boolean success) {

    }

    @Override
    public void handleSearchListResult(SearchListResult ret) {

    }

    @Override
    public void handleCollectionResult(UserCollectionListResult ret) {

    }

    @Override
    public void handleDeleteCollectionResult(DeleteCollectionResult ret) {

    }

    /**
     * On success the tracked node's count is incremented and the list redrawn; otherwise the
     * server message is shown, or the network-error text when ret is null.
     */
    @Override
    public void handleAddSupportResult(BaseResult ret) {
        if (ret != null && ret.isSuccState()) {
            // 点赞成功
            if (mCurrentSupportNode != null) {
                mCurrentSupportNode.data.supportNum++;
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // 点赞失败
            HToast.showShort(ret == null ? mContext.getString(R.string.net_error) : ret.getMessage());
        }
    }

    /**
     * Remembers the node before sending, so handleAddSupportResult knows which count to raise.
     */
    @Override
    public void onClick(BaseNewsNode item) {
        mCurrentSupportNode = item;
        mPresenter.addSupport(item.getId());
    }

    @Override
    public void handleThemeSonDetail(ThemesSonDetailResult res) {

    }

    @Override
    public void handleVideoListResult(VideoListResult ret) {
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    /**
     * Unregistration errors are swallowed, which covers a receiver that was never registered
     * because initData did not run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.stop();
        }
        if(mStatusListener != null){
            try {
                mContext.unregisterReceiver(mStatusListener);
            }catch (Exception e){

            }
        }
    }

    /**
     * The first show creates the controls in bottom_container, and later calls show or hide that
     * same instance. commitAllowingStateLoss lets this run after the state has been saved. Hiding
     * before any show commits nothing.
     */
    protected void showQuickControl(boolean show) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (show) {
            if (mPlayFragment == null) {
                // 显示播放器
                mPlayFragment = PlaybackControlsFragment.initialize();
                transaction.add(R.id.bottom_container, mPlayFragment).commitAllowingStateLoss();
            } else{
                transaction.show(mPlayFragment).commitAllowingStateLoss();
            }

        } else {
            if(mPlayFragment != null){
                transaction.hide(mPlayFragment).commitAllowingStateLoss();
            }
        }
    }

    private ProgressDialog mProgressDialog;

    /**
     * A refresh broadcast redraws every row from the adapter's current data.
     */
    private BroadcastReceiver mStatusListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("com.dravator.edpaper.refresh")) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

}
