/*
 * Keeps one shared GSYVideoManager player in step with a scrolling list of inline videos. A video
 * belongs to this list when the manager's play tag equals getVideoTag(). A scroll listener
 * releases that video once its row leaves the visible range, unless it is full screen. Pause and
 * resume suspend and continue it, and refresh and destroy release it. The wasPlaying field links
 * onPause to onResume, so a resume only continues playback that the previous pause saw running.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.mvp.IPresenter;

import javax.inject.Inject;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class BaseVideoPlayListFragment<P extends IPresenter> extends HBaseRecyclerViewFragment<P> {


    @Inject
    protected P mPresenter;

    /**
     * Written in onPause and read in onResume; it stays false until the first pause, so the first
     * resume never resumes anything.
     */
    protected boolean wasPlaying = false;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept on the listener object and overwritten on every scroll callback, so they always
            // hold the latest visible range.
            int firstVisiblePosition, lastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast assumes a LinearLayoutManager; the null check covers a scroll arriving
                // before any layout manager is attached.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) return;
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Negative play positions are skipped; otherwise the playing row is compared with
                // the visible range. For example, with rows 3 to 7 visible, a video at 9 is
                // released and one at 5 keeps playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getVideoTag())
                            && (position < firstVisiblePosition || position > lastVisiblePosition)) {
                        // Full-screen playback is left alone even when its row has scrolled away.
                        if (!GSYVideoManager.isFullState((Activity) mContext)) {
                            GSYVideoManager.releaseAllVideos();
                        }
                    }
                }

            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // If backFromWindowFull returns true, the back press is consumed by leaving the
        // full-screen window; otherwise the base class decides.
        return GSYVideoManager.backFromWindowFull(mContext) || super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only when the manager's current tag is this list's, so a video owned by another
        // list keeps playing.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoBaseManager videoManager = GSYVideoManager.instance();
        wasPlaying = videoManager.isPlaying();
        if (wasPlaying) {
            // Pauses only this list's video, but wasPlaying records the manager's state whichever
            // list owns the player.
            if (videoManager.getPlayTag().equals(getVideoTag())) {
                //暂停播放
                GSYVideoManager.onPause();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        GSYVideoBaseManager videoManager = GSYVideoManager.instance();
        // A refresh reloads the rows, so this list's playing video is released rather than left
        // tied to an old row position.
        if (videoManager.isPlaying() && videoManager.getPlayTag().equals(getVideoTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPlaying) {
            if (GSYVideoManager.instance().getPlayTag().equals(getVideoTag())) {
                //继续播放
                GSYVideoManager.onResume();
            }
        }
    }

    /**
     * Tag compared with the manager's play tag in every check above; subclasses must return the
     * tag used when their videos start.
     */
    protected abstract String getVideoTag();
}
