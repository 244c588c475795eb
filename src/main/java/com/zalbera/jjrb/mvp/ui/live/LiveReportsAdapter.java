/*
 * Binds live report rows in a list. Every row shows the reporter's head image, name and optional
 * text, then a media block chosen by item type: one image, three images, two or four images, or a
 * video. It ends with a bar of comments, likes and a time. One adapter field,
 * showOperationLayoutPosition, records which row shows its like/comment buttons;
 * showOperationLayout moves it and notifies the old and new rows, which then bind again through
 * the payload convert. Media widths are the screen width minus 71dp, measured once in the
 * constructor, and image taps go to the context when it implements OnLiveEventClickListener.
 */
package com.zalbera.jjrb.mvp.ui.live;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.main.entity.LiveReportEntity;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.live.LiveInfoCache;
import com.dravator.live.OnLiveEventClickListener;
import com.dravator.live.entity.NoahLiveCommentEntity;
import com.dravator.live.entity.NoahLiveReportEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveReportsAdapter extends BaseMultiItemQuickAdapter<LiveReportEntity, BaseViewHolder> {

    /**
     * Height-per-width multipliers: a 1000px wide view gets 562px at 9/16 or 750px at 3/4.
     */
    public static final Float VIDEO_WIDTH_HEIGHT_RATIO_9_16 = 9 / 16f;
    public static final Float VIDEO_WIDTH_HEIGHT_RATIO_3_4 = 3 / 4f;
    private ViewClickListener viewClickListener;
    /**
     * Play tag handed to every video player this adapter builds; it can be replaced through
     * setPlayTagPrefix.
     */
    private String mPlayTagPrefix = "NoahLiveReportsAdapter";
    /**
     * Layout position of the row whose operation bar is visible, or -1 when none is.
     */
    private int showOperationLayoutPosition = -1;
    /**
     * Measured once in the constructor and reused by every bind, so a later change of screen width
     * is not picked up.
     */
    private int mScreenWidth;

    public LiveReportsAdapter(ViewClickListener viewClickListener) {
        // Starts with no data; rows come from data set on the adapter later.
        super(null);
        this.viewClickListener = viewClickListener;
        // The type numbers here must match the cases in convert's switch and the item type each
        // entity reports, or a row gets the wrong layout.
        addItemType(1, R.layout.live_recycler_item_report_one_image);
        addItemType(2, R.layout.live_recycler_item_report_three_images);
        addItemType(3, R.layout.live_recycler_item_report_two_or_four_image);
        addItemType(4, R.layout.live_recycler_item_report_video);
        // The cast requires the listener to also be a Context (such as the hosting activity); any
        // other listener throws ClassCastException here.
        mScreenWidth = (int) DeviceUtils.getScreenWidth((Context) viewClickListener);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final LiveReportEntity item) {
        // These three views are looked up in every layout type, so each of the four layouts must
        // contain them.
        ImageView mHeadIv = helper.getView(R.id.iv_head);
        TextView mNameTv = helper.getView(R.id.tv_name);
        TextView mCommentTv = helper.getView(R.id.tv_comment);
        // A null item leaves the recycled row showing whatever it was bound to before.
        if (item != null) {
            ImageLoader.with(getContext()).isIgnorePicTextMode(true).placeHolder(R.drawable.noah_live_ic_center_user_head)
                    .asCircle().scale(1)
                    .load(item.head).into(mHeadIv);
            mNameTv.setText(item.reporter);
            if (TextUtils.isEmpty(item.content)) {
                mCommentTv.setVisibility(View.GONE);
            } else {
                mCommentTv.setVisibility(View.VISIBLE);
                mCommentTv.setText(item.content);
            }

            // A type outside 1 to 4 gets only the shared header and the comment bar.
            switch (helper.getItemViewType()) {
                case 1:
                    bindImgOneData(helper, item);
                    break;
                case 2:
                    bindImgThreeData(helper, item);
                    break;
                case 3:
                    bindImgTwoOrFourData(helper, item);
                    break;
                case 4:
                    bindVideoData(helper, item);
                    break;
            }
            bindCommentData(helper, item);
        }
    }

    /**
     * A changed selection comes as a change payload (the position): the row binds again, with its like and comment
     * bar shown or hidden, as the full bind does.
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveReportEntity item, java.util.List<?> payloads) {
        // The payload content is ignored and the whole row binds again; a video that is already
        // playing is left alone by initVideoPlayer's playing check.
        convert(helper, item);
    }


    private void bindCommentData(final BaseViewHolder helper, final NoahLiveReportEntity item) {
        LinearLayout mCommentLl = helper.getView(R.id.ll_comments);
        LinearLayout mCommentNameLl = helper.getView(R.id.ll_like_name);
        TextView mLikerTv = helper.getView(R.id.tv_like_name);
        TextView mCommentTimeTv = helper.getView(R.id.tv_comments_time);
        ImageView mRightTagIv = helper.getView(R.id.iv_right_tag);
        TextView mLikeOperationTv = helper.getView(R.id.tv_operation_like);
        TextView mCommentOperationTv = helper.getView(R.id.tv_operation_comment);
        View mLikerWithCommentsDivideView = helper.getView(R.id.view_liker_width_comments);
        final LinearLayout mOperationLl = helper.getView(R.id.ll_operation_layout);
        // 评论
        final List<NoahLiveCommentEntity> mCommentList = item.comments;
        // Recycled holders still hold the comment views of their previous item, so without this
        // clear the comments would pile up.
        mCommentLl.removeAllViews();
        if (mCommentList == null || mCommentList.size() == 0) {
            mLikerWithCommentsDivideView.setVisibility(View.GONE);
            mCommentLl.setVisibility(View.GONE);
        } else {
            mLikerWithCommentsDivideView.setVisibility(View.VISIBLE);
            mCommentLl.setVisibility(View.VISIBLE);
            for (int c = 0; c < mCommentList.size(); c++) {
                TextView mBottomCommentTv = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.noah_live_recycler_item_report_bottom_tv, mCommentLl, false);
                // Each line reads "reviewer：text" with a full-width colon; for reviewer "Li" the
                // blue span covers indexes 0 to 3 (name and colon) and the rest is black.
                String content = mCommentList.get(c).reviewer + "：" + mCommentList.get(c).ccontent;
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#7399BD"));
                mBottomCommentTv.setTextSize(14);
                // The +1 stretches the colour over the colon that follows the name.
                builder.setSpan(blueSpan, 0, mCommentList.get(c).reviewer.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
                builder.setSpan(blackSpan, mCommentList.get(c).reviewer.length() + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBottomCommentTv.setText(builder);
                mCommentLl.addView(mBottomCommentTv);
            }
        }
        if (!TextUtils.isEmpty(item.liker)) {
            mLikerTv.setText(item.liker);
            mLikerTv.setVisibility(View.VISIBLE);
        } else {
            mLikerTv.setVisibility(View.GONE);
        }
        // gmtCreate is read as epoch milliseconds and printed in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mCommentTimeTv.setText(df.format(new Date(item.gmtCreate)));
        // The whole like/comment area hides only when there are no comments and no liker.
        if ((mCommentList == null || mCommentList.size() == 0) && TextUtils.isEmpty(item.liker)) {
            mCommentNameLl.setVisibility(View.GONE);
        } else {
            mCommentNameLl.setVisibility(View.VISIBLE);
        }

        // Captured at bind time and compared with showOperationLayoutPosition, which also holds
        // layout positions (headers included).
        final int position = helper.getLayoutPosition();
        if (showOperationLayoutPosition == position) {
            mOperationLl.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space reserved, so toggling the bar does not
            // change the row height.
            mOperationLl.setVisibility(View.INVISIBLE);
        }

        mRightTagIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping while this row's bar is open closes it; otherwise it opens here, and
                // showOperationLayout closes whichever row had it open.
                if (mOperationLl.getVisibility() == View.VISIBLE) {
                    showOperationLayout(-1);
                } else {
                    showOperationLayout(position);
                }
            }
        });

        mCommentOperationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.addComment(item);
                }
                // The bar closes after the listener is told, whether or not a listener is set.
                showOperationLayout(-1);

            }
        });

        mLikeOperationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewClickListener != null) {
                    viewClickListener.addLike(item);
                }
                showOperationLayout(-1);

            }
        });
    }


    /**
     * 展示评论和点赞操作布局
     *
     * @param position 要展示操作布局的item的position，-1表示全部隐藏
     */
    private void showOperationLayout(int position) {
        // The old row is notified first so it binds again with its bar hidden; e.g. bar at 3, tap
        // at 5: row 3 is notified, the field becomes 5, row 5 is notified, and only row 5 binds
        // VISIBLE.
        if (showOperationLayoutPosition != -1) {
            notifyItemChanged(showOperationLayoutPosition, showOperationLayoutPosition);
        }
        this.showOperationLayoutPosition = position;
        notifyItemChanged(position, position);
    }

    public void bindImgOneData(BaseViewHolder holder, final NoahLiveReportEntity item) {
        ImageView ivImg = holder.getView(R.id.iv_comment);
        // With a 1080px screen at density 3, 71dp is 213px, so the width is 867px and the height
        // 867 × 0.5625 = 487px.
        int width = (int) (mScreenWidth - DeviceUtils.dpToPixel(getContext(), 71));
        ivImg.getLayoutParams().width = width;
        ivImg.getLayoutParams().height = (int) (width * VIDEO_WIDTH_HEIGHT_RATIO_9_16);
        // The image is loaded before the empty check, so an empty thumbnail still goes to the
        // loader and is then hidden.
        ImageLoader.with(getContext()).placeHolder(LiveInfoCache.getPrimaryColor()).scale(1)
                .load(item.picturesThumb).into(ivImg);
        if (TextUtils.isEmpty(item.picturesThumb)) {
            ivImg.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
        }
        // Thumbnails are shown, but a tap passes the full pictures list, split on the '|'
        // character, starting at index 0.
        if (!TextUtils.isEmpty(item.pictures)) {
            // 图集

            ivImg.setOnClickListener(new ImageViewClickListener(item.pictures.split("\\|"), null, 0));
        }
    }

    public void bindImgThreeData(BaseViewHolder holder, final NoahLiveReportEntity item) {


        ImageView[] ivImg = new ImageView[]{
                (ImageView) holder.getView(R.id.iv_comment_1),
                (ImageView) holder.getView(R.id.iv_comment_2),
                (ImageView) holder.getView(R.id.iv_comment_3)
        };

        LinearLayout mImagesLl = holder.getView(R.id.ll_comments_images);
        int width = (int) (mScreenWidth - DeviceUtils.dpToPixel(getContext(), 71));
        mImagesLl.getLayoutParams().width = width;
        // Three tiles across with 10dp of gaps; for a width of 867px at density 3 the height is
        // (867 − 30) × 0.75 / 3 = 209px.
        mImagesLl.getLayoutParams().height = (int) ((width - DeviceUtils.dpToPixel(getContext(), 10)) * VIDEO_WIDTH_HEIGHT_RATIO_3_4 / 3);


        String imgString = item.picturesThumb;
        if (!TextUtils.isEmpty(imgString)) {
            // The regex escape is needed because a bare "|" splits between every character; entry
            // i goes into tile i of the three.
            String[] imgs = imgString.split("\\|");
            for (int i = 0; i < imgs.length; i++) {
                ImageLoader.with(getContext()).placeHolder(LiveInfoCache.getSecondaryColor())
                        .scale(1).load(imgs[i]).into(ivImg[i]);
                // The tap index i picks the same entry in the full pictures list as in the
                // thumbnail list, so both lists must keep the same order.
                if (!TextUtils.isEmpty(item.pictures)) {
                    // 图集
                    ivImg[i].setOnClickListener(new ImageViewClickListener(item.pictures.split("\\|"), null, i));
                }
            }
        }
    }

    public void bindImgTwoOrFourData(BaseViewHolder holder, final NoahLiveReportEntity item) {


        ImageView[] ivImg = new ImageView[]{
                (ImageView) holder.getView(R.id.iv_comment_1),
                (ImageView) holder.getView(R.id.iv_comment_2),
                (ImageView) holder.getView(R.id.iv_comment_3),
                (ImageView) holder.getView(R.id.iv_comment_4)
        };
        LinearLayout mFirstLl = holder.getView(R.id.ll_comments_images_first);
        LinearLayout mSecondLl = holder.getView(R.id.ll_comments_images_second);
        // The second row and all four tiles start hidden, because a recycled holder may still show
        // the last item's layout.
        mSecondLl.setVisibility(View.GONE);

        int width = (int) (mScreenWidth - DeviceUtils.dpToPixel(getContext(), 71));
        mFirstLl.getLayoutParams().width = width;
        // Two tiles per row with a 5dp gap; for a width of 867px at density 3 each row is (867 −
        // 15) × 0.75 / 2 = 319px high.
        mFirstLl.getLayoutParams().height = (int) ((width - DeviceUtils.dpToPixel(getContext(), 5)) * VIDEO_WIDTH_HEIGHT_RATIO_3_4 / 2);
        mSecondLl.getLayoutParams().width = width;
        mSecondLl.getLayoutParams().height = (int) ((width - DeviceUtils.dpToPixel(getContext(), 5)) * VIDEO_WIDTH_HEIGHT_RATIO_3_4 / 2);

        for (ImageView view : ivImg) {
            view.setVisibility(View.GONE);
        }


        String imgString = item.picturesThumb;
        if (!TextUtils.isEmpty(imgString)) {
            String[] imgs = imgString.split("\\|");
            // Three or four thumbnails need the second row; one or two fit in the first.
            if (imgs.length > 2) {
                mSecondLl.setVisibility(View.VISIBLE);
            } else {
                mSecondLl.setVisibility(View.GONE);
            }
            for (int i = 0; i < imgs.length; i++) {
                ImageLoader.with(getContext()).placeHolder(LiveInfoCache.getSecondaryColor())
                        .scale(1).load(imgs[i]).into(ivImg[i]);
                ivImg[i].setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.pictures)) {
                    // 图集
                    ivImg[i].setOnClickListener(new ImageViewClickListener(item.pictures.split("\\|"), null, i));
                }
            }
        }
    }

    public void bindVideoData(final BaseViewHolder holder, LiveReportEntity item) {
        JJRBGSYVideoPlayer player = holder.getView(R.id.gsy_videoplayer);
        int width = (int) (mScreenWidth - DeviceUtils.dpToPixel(getContext(), 71));
        player.getLayoutParams().width = width;
        player.getLayoutParams().height = (int) (width * VIDEO_WIDTH_HEIGHT_RATIO_9_16);
        // Headers are subtracted so the player gets the item's index in the data list rather than
        // its layout position.
        initVideoPlayer(player, item, holder.getLayoutPosition() - getHeaderLayoutCount());
    }

    private LiveGSYVideoPlayer initVideoPlayer(final JJRBGSYVideoPlayer videoPlayer, LiveReportEntity entity, int position) {
        // A player already playing (a rebind from a payload, for example) is not set up again, so
        // its playback carries on.
        final boolean isPlaying = videoPlayer.getCurrentPlayer().isInPlayingState();
        if (!isPlaying) {
            GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            // A fresh cover with duration, big start icon and thumbnail is inflated on each setup
            // and handed to the builder as the thumb view.
            View mCoverView = LayoutInflater.from(getContext()).inflate(R.layout.noah_ui_video_player_cover, null);
            ImageView mDefaultVideoIv = mCoverView.findViewById(R.id.iv_player_cover);
            ImageView mStartIv = mCoverView.findViewById(R.id.iv_big_start);
            TextView mVideoTimeTv = mCoverView.findViewById(R.id.tv_video_time);
            if (TextUtils.isEmpty(entity.getVideoTime())) {
                mVideoTimeTv.setVisibility(View.GONE);
            } else {
                mVideoTimeTv.setVisibility(View.VISIBLE);
                mVideoTimeTv.setText(entity.getVideoTime());
            }
            mStartIv.setVisibility(View.VISIBLE);
            // Tapping anywhere on the cover acts as a press on the player's start button.
            mCoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayer.getStartButton().performClick();
                }
            });
            ImageLoader.with(getContext()).placeHolder(R.drawable.noah_ui_default_img_16_9)
                    .scale(1).load(entity.thumbnail).into(mDefaultVideoIv);
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setThumbImageView(mCoverView)
                    .setUrl(entity.video)
                    .setNeedShowWifiTip(true)
                    .setSetUpLazy(true)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(mPlayTagPrefix)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            // After the base callback runs, fullscreen is left first, then every
                            // video is released so the row goes back to its cover.
                            super.onAutoComplete(url, objects);
                            // 播放完成时若处于全屏，则退出全屏
                            if (videoPlayer.isIfCurrentIsFullscreen()) {
                                videoPlayer.onBackFullscreen();
                            }
                            GSYVideoManager.releaseAllVideos();

                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                        }
                    }).build(videoPlayer);
            // The back button is hidden after each build, since the builder's setup can bring it
            // back.
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
        return videoPlayer;
    }

    /**
     * Holds the full-size picture URLs and the index of the tapped tile; only those two values are
     * passed on click.
     */
    class ImageViewClickListener implements View.OnClickListener {
        private String[] imgs;
        private String[] orignImgs;
        private int position;

        ImageViewClickListener(String[] imgs, String[] orignImgs, int position) {
            this.imgs = imgs;
            this.orignImgs = orignImgs;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // When the context does not implement OnLiveEventClickListener, the tap does nothing.
            if (getContext() instanceof OnLiveEventClickListener) {
                ((OnLiveEventClickListener) getContext()).onAtlasPictureClick(imgs, position);
            }
        }
    }

    public String getPlayTagPrefix() {
        return mPlayTagPrefix;
    }

    public void setPlayTagPrefix(String playTagPrefix) {
        this.mPlayTagPrefix = playTagPrefix;
    }

    /**
     * 点赞和评论 操作接口
     */
    public interface ViewClickListener {
        /**
         * Both methods get the report whose like or comment button was tapped; the adapter closes
         * the operation bar after each call.
         */
        void addLike(NoahLiveReportEntity entity);

        void addComment(NoahLiveReportEntity entity);
    }
}
