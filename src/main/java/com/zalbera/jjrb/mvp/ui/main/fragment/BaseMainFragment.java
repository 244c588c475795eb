/*
 * Ties the shared GSY video player to this fragment's list. Before each lifecycle or scroll hook
 * acts, it checks that the player's current play tag equals getVideoTag(), so it only pauses,
 * resumes or releases videos started by this list. onPause stores whether playback was running in
 * wasPlayingOnPause, and onResume reads that value, so the two must run in that order. Each
 * release first finishes the playback tracking sessions, and each pause first pauses them, which
 * keeps the tracking helper in step with the player. A scroll listener releases the video when its
 * list position leaves the visible range, unless the player is in fullscreen.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.app.util.qttrack.VideoPlaybackTracking;
import com.dravator.xinhuasdk.mvp.IPresenter;

import javax.inject.Inject;

public abstract class BaseMainFragment<P extends IPresenter> extends BaseRecyclerFragment<P> {
    /**
     * Filled by BaseMainFragment_MembersInjector.injectPresenter during member injection,
     * separately from the presenter the base class receives.
     */
    @Inject
    protected P injectedPresenter;

    /**
     * Holds player.isPlaying() as taken in onPause, before the tag check. onResume resumes only
     * when it is true, so a video the user had already paused stays paused on return.
     */
    protected boolean wasPlayingOnPause = false;

    @Override
    public boolean onBackPressed() {
        // When backFromWindowFull reports true, the press is consumed here and the parent's back
        // handling is skipped.
        if (GSYVideoManager.backFromWindowFull(context))
            return true;
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player only when it carries this list's tag, so a video started on
        // another screen keeps playing after this fragment is destroyed.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoTag())) {
            TrackingHelper.finishVideoPlaybackSessions();
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoBaseManager player = GSYVideoManager.instance();
        // Recorded for any tag so onResume sees the raw playing state. The pause itself is applied
        // only to this list's video.
        wasPlayingOnPause = player.isPlaying();
        if (wasPlayingOnPause && player.getPlayTag().equals(getVideoTag())) {
            TrackingHelper.pauseVideoPlaybackSessions();
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        GSYVideoBaseManager player = GSYVideoManager.instance();
        // Stops a playing video of this list and finishes its tracking so it does not carry on
        // across the refresh.
        if (player.isPlaying() && player.getPlayTag().equals(getVideoTag())) {
            TrackingHelper.finishVideoPlaybackSessions();
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike onDestroy and onRefresh, this depends on the pause snapshot rather than the
        // current isPlaying(). Tracking is resumed only after the player's own resume call.
        if (wasPlayingOnPause && GSYVideoManager.instance().getPlayTag().equals(getVideoTag())) {
            GSYVideoManager.onResume();
            VideoPlaybackTracking.resumeIfPlayerPlaying();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisiblePosition;
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Casts the recycler view's layout manager, so this listener assumes a
                // LinearLayoutManager. A null manager skips the whole check.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) BaseMainFragment.this.recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }
                // 获取第一个可见view的位置
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                // 获取最后一个可见view的位置
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                // A negative play position is skipped. Only a non-negative position is compared
                // with the visible range.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 对应的播放列表TAG
                    if (!TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getVideoTag())) {
                        return;
                    }

                    // Example: with items 3 to 8 visible, a video at position 2 or 9 is released
                    // and one at 5 is kept. A player in fullscreen is never released by scrolling.
                    if ((position < firstVisiblePosition || position > lastVisiblePosition)
                            && !GSYVideoManager.isFullState(((Activity) context))) {
                        TrackingHelper.finishVideoPlaybackSessions();
                        GSYVideoManager.releaseAllVideos();
                    }

                }
            }
        });

    }

    /**
     * Every player check in this class compares the player's current tag against this value to
     * decide whether the video belongs to this list.
     */
    protected abstract String getVideoTag();
}
