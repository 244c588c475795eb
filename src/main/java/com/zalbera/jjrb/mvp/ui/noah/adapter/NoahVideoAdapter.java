/*
 * Binds a carousel of muted inline video cards and coordinates autoplay, playback tracking and
 * clicks. bindItem passes each item and position to bindVideoPlayer, which gives the player a
 * fresh cover view, GSY options, playback callbacks and a start listener. The host calls
 * autoPlayVideo with a page's root view. That call starts playback only when no video is playing
 * or the playing one carries this adapter's tag, and it queues the position in
 * pendingTrackPositions. onPlaybackStart consumes that queued position to send a single home click
 * event. Clicks go through dispatchItemClick, which fills NewsCache before opening the item.
 * releasePlayback ends tracking sessions and releases every player.
 */
package com.zalbera.jjrb.mvp.ui.noah.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahUiBottomButtonClickListener;
import com.zalbera.jjrb.mvp.ui.live.activity.VerticalVideoActivity;
import com.zalbera.jjrb.mvp.ui.noah.carousel.CarouselAdapter;
import com.zalbera.jjrb.mvp.ui.widget.player.MuteVideoPlayer;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import app.news.NewsCache;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.HashSet;
import java.util.Set;

public class NoahVideoAdapter extends CarouselAdapter<NoahNewsEntity> {
    /**
     * Required for any click to have an effect, because dispatchItemClick does nothing while it is
     * null.
     */
    private NoahUiBottomButtonClickListener listener;
    /**
     * Written into NewsCache as the page token on each dispatched click.
     */
    private String sourceFrom;
    /**
     * Channel and column used for session tracking and home click events. Both stay null until
     * setTrackInfo is called.
     */
    private String trackChannel;
    private String trackColumn;
    /**
     * Positions that autoPlayVideo has started but whose playback start has not yet been seen.
     * Being a set, a position queued twice still yields one click event.
     */
    private final Set<Integer> pendingTrackPositions = new HashSet<>();
    private PlayStateListener playStateListener;
    /**
     * Tag handed to the option builder for every player. It stays empty until setPlayTag is
     * called.
     */
    private String playTag = "";

    public NoahVideoAdapter(Context context) {
        super(context, R.layout.noah_item_132_selected_video);
    }

    /**
     * Class simple name, used in autoPlayVideo as the ownership tag. For a subclass it is the
     * subclass's name.
     */
    private String getTagName() {
        return this.getClass().getSimpleName();
    }

    protected View createCoverView() {
        // Inflated with a null parent, so the layout_ attributes on the XML root are not applied.
        return LayoutInflater.from(context).inflate(R.layout.noah_item_video_selected_cover, null);
    }

    public String getPlayTag() {
        return this.playTag;
    }

    protected void bindVideoPlayer(MuteVideoPlayer videoPlayer, NoahNewsEntity item, int position) {
        // Runs before setNewsData, so the player still holds its previous item when it is handed
        // this one.
        videoPlayer.finishSessionIfChanged(item);
        videoPlayer.setOnClickUiListener(() -> onCoverClick(item));
        videoPlayer.setNewsData(item);
        final String videoUrl = item.getVideoUrlW();

        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // A new cover view is inflated on every bind, so a reused player never shows an earlier
        // title or image.
        View coverView = createCoverView();
        TextView tvTitle = coverView.findViewById(R.id.tv_title);
        tvTitle.setText(item.getTitleW());
        ImageView ivCover = coverView.findViewById(R.id.iv_cover);
        // Cover taps are dispatched and also recorded by the click tracker. Taps reported through
        // the player's UI listener go through onCoverClick and are dispatched without tracking.
        coverView.setOnClickListener(v -> onItemClick(item, v));
        ImageLoader.with(context)
                .load(item.getPic1())
                .into(ivCover);

        gsyVideoOptionBuilder
                .setThumbImageView(coverView)
                .setUrl(videoUrl)
                .setPlayTag(getPlayTag())
                .setPlayPosition(position)
                .setNeedLockFull(false)
                .setIsTouchWiget(false)
                .setLooping(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Mute is applied to the shared manager each time a video prepares, before
                        // the listener hears of it.
                        GSYVideoManager.instance().setNeedMute(true);
                        if (playStateListener != null) {
                            // The position reported here, and in the end and error callbacks, is
                            // the one captured when this item was bound.
                            playStateListener.onPrepared(position);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Both a natural end and a play error pass this item to the player to end
                        // its session, then notify the listener.
                        videoPlayer.finishSessionIfSame(item);
                        if (playStateListener != null) {
                            playStateListener.onAutoComplete(position);
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        // Resume clicks, in inline and full-screen mode, resume this item's
                        // session, and stop clicks pause it.
                        videoPlayer.resumeSessionForNews(item);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        videoPlayer.resumeSessionForNews(item);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        videoPlayer.pauseSessionForNews(item);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        videoPlayer.pauseSessionForNews(item);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        videoPlayer.finishSessionIfSame(item);
                        if (playStateListener != null) {
                            playStateListener.onPlayError(position);
                        }
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                    }
                })
                .build(videoPlayer);

        // Registered after build. onPlaybackStart ignores the event when the player has since been
        // bound to another item.
        videoPlayer.setPlaybackStartListener(() -> onPlaybackStart(videoPlayer, item, position));
    }

    @Override
    public void bindItem(@NonNull CarouselViewHolder2 holder, NoahNewsEntity item, int position) {
        // This cast requires the view with id videoPlayer in the item layout to be a
        // MuteVideoPlayer.
        MuteVideoPlayer videoPlayer = (MuteVideoPlayer) holder.findChildView(R.id.videoPlayer);
        bindVideoPlayer(videoPlayer, item, position);
    }

    /**
     * 供外部调用来执行自动播放
     */
    public void autoPlayVideo(View rootView, int position) {
        // A null root view, a negative position or a position past the end returns without doing
        // anything.
        if (rootView == null ||  position < 0 ||  position >= items.size()) {
            return;
        }
        MuteVideoPlayer videoPlayer = (MuteVideoPlayer) rootView.findViewById(R.id.videoPlayer);
        if (videoPlayer != null) {
            String url = items.get(position).getVideoUrlW();
            if (!TextUtils.isEmpty(url)) {
                int state = videoPlayer.getCurrentState();
                // 正在播放(2)或准备中(1)时不重复启动
                if (state != 2
                        && state != 1 ) {
                    // 不同页面有不同的接管播放逻辑，只有自己接管时才运行播放
                    if (! GSYVideoManager.instance().isPlaying() || TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getTagName())) {

                        // Reached when no video is playing, or when the playing one is tagged with
                        // this class's simple name. For example, a video playing under another
                        // page's tag makes this call do nothing.
                        GSYVideoManager.instance().setNeedMute(true);
                        // Tagging the player lets later autoPlayVideo calls recognise playback as
                        // this adapter's own.
                        videoPlayer.setPlayTag(getTagName());
                        //申请播放埋点
                        pendingTrackPositions.add(position);
                        videoPlayer.startPlayLogic();
                    }

                }
            }
        }
    }

    /**
     * 释放播放能力
     */
    public void releasePlayback() {
        // Ends all video playback tracking sessions first, then releases every player held by the
        // shared GSY manager, not only this carousel's players.
        TrackingHelper.finishVideoPlaybackSessions();
        GSYVideoManager.releaseAllVideos();
    }

    @QtDataInstrumented
    private void onItemClick(NoahNewsEntity item, View v) {
        // The item is dispatched first, then the analytics tracker records the tapped view.
        dispatchItemClick(item);
        ClickTracker.trackViewOnClick(v);
    }

    private void onCoverClick(NoahNewsEntity item) {
        dispatchItemClick(item);
    }

    private void onPlaybackStart(MuteVideoPlayer videoPlayer, NoahNewsEntity item, int position) {
        // A start from a player now bound to a different item is ignored, so no session or click
        // event is recorded for it.
        if (!videoPlayer.isSameNews(item)) {
            return;
        }
        videoPlayer.resumeOrStartSession(trackChannel, trackColumn, item);
        // remove returns true only when autoPlayVideo queued this position and the entry is still
        // there. A user-started play, or a second start after the entry was consumed, sends no
        // home click.
        if (pendingTrackPositions.remove(position)) {
            // 只允许触发一次click事件
            TrackingHelper.trackHomeClick(context, trackChannel, trackColumn,
                    TrackingHelper.articleInfo(item));
        }
    }

    private void dispatchItemClick(NoahNewsEntity item) {
        // With no listener set, nothing happens at all, including for video items.
        if (listener != null) {
            NewsCache mNewsCache = NewsCache.getInstance();
            // The cache is cleared, then filled with this adapter's full item list, page 1 and
            // sourceFrom as the page token, before the item is opened.
            mNewsCache.clear();
            mNewsCache.setHeadlines(this.items);
            mNewsCache.setPage(1);
            mNewsCache.setPageToken(sourceFrom);
            // Video items open VerticalVideoActivity directly without calling the listener. Every
            // other type goes to listener.onInnerItemClick.
            if (item.getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_VIDEO) {
                //如果是视频,那么就跳到全屏视频页面去,
                VerticalVideoActivity.show(item);
            } else {
                //不管是Image还是纯文章都走这个方法
                listener.onInnerItemClick(item);
            }
        }
    }

    public void setListener(NoahUiBottomButtonClickListener listener) {
        this.listener = listener;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setTrackInfo(String trackChannel, String trackColumn) {
        this.trackChannel = trackChannel;
        this.trackColumn = trackColumn;
    }

    /**
     * Receives prepare, play-error and natural-end events, each with the position captured when
     * the item was bound.
     */
    public interface PlayStateListener {
        void onPrepared(int position);

        void onPlayError(int position);

        void onAutoComplete(int position);
    }

    public void setPlayStateListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    public void setPlayTag(String tag) {
        this.playTag = tag;
    }
}
