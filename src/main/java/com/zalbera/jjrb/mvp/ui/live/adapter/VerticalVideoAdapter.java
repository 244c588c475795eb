/*
 * Binds each news item to a full-screen vertical video row: source label, title, comment, share
 * and praise buttons, a playback-speed toggle, an article link and a video player set up for that
 * item. convert fills the row and calls bindVideoPlayer, which leaves a player alone when it is
 * already playing the same URL and news. Otherwise it rebuilds the player's cover and callbacks,
 * which start, pause and finish playback sessions, send tracking events and forward play, pause
 * and completion to statusListener. Autoplay fires once, through actionListener, for the row whose
 * header-adjusted position equals autoPlayPosition. playTag is copied into the player options at
 * bind time, so it must be set before rows bind.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.NewsSupportStateManager;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.NoahVideoPlayerStatusListener;
import com.zalbera.jjrb.mvp.ui.economic.activity.EconomicNewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.widget.VideoNewsListener;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.widget.player.SenseVideoPlayer;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.List;

/**
 * <p>描述：竖屏视频详情列表适配器</p>
 */
public class VerticalVideoAdapter extends BaseQuickAdapter<NoahNewsEntity, BaseViewHolder> {
    /**
     * Payload value that makes the payload form of convert refresh only the praise icon and leave
     * the player untouched.
     */
    public static final int ITEM_LIKE = 1;
    /**
     * Order of the speed cycle in toggleSpeed: 1.0x → 1.25x → 1.5x → 2.0x → 0.75x, then wraps to
     * 1.0x.
     */
    private final List<String> speedOptions = Arrays.asList("1.0x", "1.25x", "1.5x", "2.0x", "0.75x");
    /**
     * Adapter position, not counting headers, that should start playing when bound; set to -1
     * after it fires so later rebinds of that row do not replay it.
     */
    private int autoPlayPosition;
    private VideoNewsListener actionListener;
    private NoahVideoPlayerStatusListener statusListener;
    private SenseVideoPlayer currentPlayer;
    /**
     * Read only when a player's options are built, so changing it affects rows bound afterwards.
     */
    private String playTag;

    public VerticalVideoAdapter(List<NoahNewsEntity> data, int autoPlayPosition) {
        super(R.layout.recycler_item_vertical_video_detail, data);
        this.autoPlayPosition = autoPlayPosition;
    }

    /**
     * Re-arms autoplay; it takes effect the next time the row at that position is bound.
     */
    public void setAutoPlayPosition(int position) {
        this.autoPlayPosition = position;
    }

    /**
     * 设置状态监听
     *
     * @param statusListener 详情页videoPlayer状态事件监听
     */
    public void setStatusListener(NoahVideoPlayerStatusListener statusListener) {
        // Read when each callback fires, so it can be set or replaced after rows are bound.
        this.statusListener = statusListener;
    }

    /**
     * 设置点击事件监听器
     */
    public void setActionListener(VideoNewsListener actionListener) {
        // Used at bind time for autoplay and at click time for the praise, share and comment
        // buttons.
        this.actionListener = actionListener;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NoahNewsEntity item) {
        TextView tvUpSource = helper.getView(R.id.tv_source);
        String source = item.getSource();
        // A null or empty source hides the label; otherwise it is shown with an "@" prefix, e.g.
        // "Xinhua" → "@Xinhua".
        if (!TextUtils.isEmpty(source)) {
            source = "@" + source;
            tvUpSource.setText(source);
            tvUpSource.setVisibility(View.VISIBLE);
        } else {
            tvUpSource.setVisibility(View.GONE);
        }

        // title
        helper.setText(R.id.tv_video_title, item.getTitleW());
        // 评论点击
        helper.getView(R.id.ll_comment).setOnClickListener(v -> onCommentClick(item, v));
        // 分享点击
        helper.getView(R.id.ll_share).setOnClickListener(v -> onShareClick(item, v));

        ImageView ivPraise = helper.getView(R.id.iv_praise);
        // INVISIBLE keeps the icon's space in the layout, so the other buttons do not move.
        if (item.getSupportType() == 0) {//不开启赞踩
            ivPraise.setVisibility(View.INVISIBLE);
        } else {//开启赞踩
            ivPraise.setVisibility(View.VISIBLE);
            updatePraiseIcon(helper, item);
            // 点赞点击
            helper.getView(R.id.ll_praise).setOnClickListener(v -> onPraiseClick(item, v));
        }
        //初始化播放器
        bindVideoPlayer(helper, item);
        // 绑定视频倍速按钮
        bindSpeedClick(helper);
        // 详情点击
        bindOriginalClick(helper, item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NoahNewsEntity item, @NotNull List<?> payloads) {
        super.convert(helper, item, payloads);
        for (Object payload : payloads) {
            // 更新点赞图标
            if (payload instanceof Integer && ITEM_LIKE == (Integer) payload) {
                updatePraiseIcon(helper, item);
            }
        }
    }

    private void bindVideoPlayer(BaseViewHolder helper, NoahNewsEntity item) {

        SenseVideoPlayer videoPlayer = helper.getView(R.id.small_video_player);

        JJRBGSYVideoPlayer gsyVideoPlayer = videoPlayer;

        currentPlayer = videoPlayer;
        // Runs before setNewsData, so it sees the news a recycled player held before this bind.
        gsyVideoPlayer.finishSessionIfChanged(item);
        gsyVideoPlayer.setNewsData(item);
        final String playUrl = item.getVideoUrlW();
        final boolean playing = videoPlayer.getCurrentPlayer().isInPlayingState();
        boolean sameUrl = TextUtils.equals(videoPlayer.getVideoUrl(), playUrl);
        // Returning here keeps playback running when a playing row is rebound for the same news
        // and URL. It also skips the autoplay check below.
        if (playing && sameUrl && gsyVideoPlayer.isSameNews(item)) {//正在播放，并且是正常的同地址数据不处理
            return;
        }

        // A new cover view is inflated on each full bind and handed to the builder as the
        // thumbnail.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.noah_ui_video_player_cover_old, null);

        final RelativeLayout rlContainer = (RelativeLayout) v.findViewById(R.id.rl_container);
        final TextView tvVideoTime = (TextView) v.findViewById(R.id.tv_video_time);
        final ImageView ivPlayerCover = (ImageView) v.findViewById(R.id.iv_player_cover);
        final ImageView ivBigStart = (ImageView) v.findViewById(R.id.iv_big_start);
        rlContainer.setBackgroundColor(Color.BLACK);
        ivPlayerCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivBigStart.setVisibility(View.GONE);
        tvVideoTime.setVisibility(View.GONE);
        ImageLoader.with(getContext()).load(item.getVideoCover()).into(ivPlayerCover);

        // 构造gsyVideoPlayer配置
        GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();

        // One-element arrays let the anonymous callback and the lambdas share mutable flags.
        // checkClick marks a start-icon tap, which tracker() already reported. checkPlay marks
        // that playback has started once.
        final boolean[] checkClick = {false};
        final boolean[] checkPlay = {false};
        builder
                .setThumbImageView(v)
                .setUrl(TextUtils.isEmpty(playUrl) ? "" : playUrl)
                .setVideoTitle(item.getTitleW())
                .setPlayTag(playTag)
                .setPlayPosition(helper.getLayoutPosition())
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setLooping(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    // 自动播放结束
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Ends the session only if the player still belongs to this item, because
                        // the row may have been recycled for another one.
                        gsyVideoPlayer.finishSessionIfSame(item);
                        if (statusListener != null) {
                            statusListener.autoComplete();
                        }
                    }

                    // 点击播放按钮
                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        gsyVideoPlayer.resumeSessionForNews(item);
                        tracker();
                    }

                    // 点击全屏播放按钮
                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        gsyVideoPlayer.resumeSessionForNews(item);
                        tracker();
                    }

                    // 点击暂停按钮
                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        gsyVideoPlayer.pauseSessionForNews(item);
                        if (statusListener != null) {
                            statusListener.videoPause();
                        }
                    }

                    // 点击全屏暂停按钮
                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        gsyVideoPlayer.pauseSessionForNews(item);
                        if (statusListener != null) {
                            statusListener.videoPauseFullScreen();
                        }
                    }

                    // 视频播放错误
                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        gsyVideoPlayer.finishSessionIfSame(item);
                        // On error the row leaves fullscreen first and then every video is
                        // released, not just this one.
                        releasePlayer(gsyVideoPlayer, helper.getLayoutPosition());
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                        Log.d("videoComplete", "" + GSYVideoManager.instance().getCurrentPosition());
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        checkClick[0] = true;
                        tracker();
                        if (statusListener != null) {
                            statusListener.playClick(url);
                        }
                    }

                    // 埋点统计
                    private void tracker() {
                        // Callbacks capture the item from the bind that created them, so tracking
                        // is skipped once the player holds another item.
                        if (!gsyVideoPlayer.isSameNews(item)) {
                            return;
                        }

                        TrackingHelper.trackHomeClick(getContext(), "video_pg",
                                "视频页",
                                TrackingHelper.articleInfo(item));

                    }
                })
                .build(gsyVideoPlayer);

        //隐藏标题
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回按钮
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        gsyVideoPlayer.setNewsData(item);
        // On each start of playback a new session is opened. A click is tracked only on the first
        // start that was not begun by the start icon. Trace: autoplay start (false, false) is
        // tracked; a later start with checkPlay true is not; after a start-icon tap checkClick is
        // true, so that start is skipped and the flag is reset.
        gsyVideoPlayer.setPlaybackStartListener(() -> {
            if (!gsyVideoPlayer.isSameNews(item)) {
                return;
            }

            gsyVideoPlayer.restartPlaybackSession("video_pg", "视频页", item);

            if (!checkClick[0] && !checkPlay[0]) {
                TrackingHelper.trackHomeClick(getContext(), "video_pg", "视频页",
                        TrackingHelper.articleInfo(item));
            }
            checkPlay[0] = true;
            checkClick[0] = false;
        });

        // Each loop restart opens a new session and is always tracked, whatever the flags say.
        gsyVideoPlayer.setLoopingStartListener(() -> {
            if (!gsyVideoPlayer.isSameNews(item)) {
                return;
            }

            gsyVideoPlayer.restartPlaybackSession("video_pg", "视频页", item);
            TrackingHelper.trackHomeClick(getContext(), "video_pg", "视频页",
                    TrackingHelper.articleInfo(item));
        });

        // Header rows are subtracted, so autoPlayPosition counts data items only.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        //如果开始播放的位置和预设的一致，则开始自动播放
        if (autoPlayPosition == position) {
            /**
             * 关键代码
             * 避免自动播放重复触发
             */
            autoPlayPosition = -1;
            if (actionListener != null) {
                // getItemPosition(item) gives the item's index in the data list, which is passed
                // on with the player.
                actionListener.playVideo(item, gsyVideoPlayer, getItemPosition(item));
            }
        }
    }

    private void releasePlayer(GSYBaseVideoPlayer videoPlayer, int position) {
        // Leaves fullscreen before releasing, while the fullscreen player still exists.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.onBackFullscreen();
        }
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 点赞点击事件
     *
     * @param item 数据
     */
    @QtDataInstrumented
    private void onPraiseClick(NoahNewsEntity item, View view) {
        // Praise taps reach the listener through onCoverClick with a null first argument, so the
        // implementation handles praise there.
        if (actionListener != null) {
            actionListener.onCoverClick(null, item);
        }
        // Tracking runs after the listener, even when no listener is set.
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * 分享点击事件
     *
     * @param item 数据
     */
    @QtDataInstrumented
    private void onShareClick(NoahNewsEntity item, View view) {
        // Share taps are delivered as onItemClick with a null first argument.
        if (actionListener != null) {
            actionListener.onItemClick(null, item);
        }
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * 评论点击事件
     *
     * @param item 数据
     */
    @QtDataInstrumented
    private void onCommentClick(NoahNewsEntity item, View view) {
        // Comment taps are delivered as onPlayButtonClick with a null first argument.
        if (actionListener != null) {
            actionListener.onPlayButtonClick(null, item);
        }
        ClickTracker.trackViewOnClick(view);
    }

    private void bindSpeedClick(BaseViewHolder helper) {
        TextView tvSpeed = helper.getView(R.id.tv_speed);
        // The listener captures this holder, so the speed applies to this row's own player.
        tvSpeed.setOnClickListener(v -> toggleSpeed(tvSpeed, helper, v));
    }

    /**
     * 跳转新闻详情
     *
     * @param item 数据
     */
    @QtDataInstrumented
    private static void openNewsDetail(NoahNewsEntity item, View view) {
        // An economic-news docType opens the economic detail page. A newspaper docType opens the
        // newspaper detail by id. Everything else opens the regular news detail.
        if (item.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
            EconomicNewsDetailActivity.show(item);
        } else if (item.getDocTypeW() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER) {
            //电子报
            NewsDetailActivity.showfromNewsPaper(item.getIdW());
        } else {
            NewsDetailActivity.show(item);
        }
        // Static because it needs no adapter state; the detail pages are opened from the item
        // alone.
        ClickTracker.trackViewOnClick(view);
    }

    private void bindOriginalClick(BaseViewHolder helper, NoahNewsEntity item) {
        // The listener is replaced on every bind, so a recycled row always opens its current item.
        helper.getView(R.id.tv_original).setOnClickListener(v -> {
            openNewsDetail(item, v);
        });
    }

    /**
     * 更新点赞状态
     *
     * @param helper 视图holder
     * @param item   数据
     */
    private void updatePraiseIcon(BaseViewHolder helper, NoahNewsEntity item) {
        ImageView ivPraise = helper.getView(R.id.iv_praise);
        // An item counts as liked if the server flag is 1 or the local support manager has its id.
        // The local state is written back into the item, so later binds see isLike == 1 directly.
        // Support type 2 uses the qifu icon pair; any other non-zero type uses the praise pair.
        if (item.getIsLike() == 1 || NewsSupportStateManager.isSupported(item.getIdW())) {
            item.setIsLike(1);
            ivPraise.setImageResource(item.getSupportTypeW() == 2 ? R.drawable.icon_video_list_qifu_clicked : R.drawable.ic_vertical_video_praised);
        } else {
            ivPraise.setImageResource(item.getSupportTypeW() == 2 ? R.drawable.icon_video_list_qifu : R.drawable.ic_vertical_video_praise);
        }
    }

    /**
     * 当前播放视频倍速点击事件
     *
     * @param tvSpeed 修改速度视图
     * @param v       视图
     */
    @QtDataInstrumented
    private void toggleSpeed(TextView tvSpeed, BaseViewHolder helper, View v) {
        String currentSpeed = tvSpeed.getText().toString();
        // The label text is the state. Unknown text gives index -1, which becomes 0, so the next
        // speed is 1.0x. Trace: "2.0x" has index 3, moves to 4, and gives "0.75x".
        int index = speedOptions.indexOf(currentSpeed);
        index++;
        if (index >= speedOptions.size()) {
            index = 0;
        }
        String newSpeed = speedOptions.get(index);
        tvSpeed.setText(newSpeed);

        // Update video player speed
        float speed = Float.parseFloat(newSpeed.substring(0, newSpeed.length() - 1));
        SenseVideoPlayer videoPlayer = helper.getView(R.id.small_video_player);
        videoPlayer.setSpeed(speed);
        ClickTracker.trackViewOnClick(v);
    }
}
