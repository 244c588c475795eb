/*
 * Renders a live-report feed in which each entry shows an avatar, a name and text, then a media
 * block chosen by its view type (one image, three images, two to four images, or a video), then a
 * like and comment area. convert fills the shared header fields, hands off to one bind method and
 * always finishes with bindCommentArea. At most one operation bar is expanded at a time, tracked
 * in selectedPosition and toggled through selectPosition, while like and comment taps go to the
 * CommentActionListener. Image taps open a viewer when the context is an ImageViewerHost.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.dravator.live.LiveInfoCache;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import imageviewer.ImageViewerHost;
import livedata.BaseReportItem;
import livedata.CommentItem;
import reportdata.ReportItem;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description:评论adapter
 */

public class LiveReportsAdapter extends BaseMultiItemQuickAdapter<ReportItem, BaseViewHolder> {

    /**
     * 3图高度比例
     */
    public static final Float THREE_IMAGE_RATIO = 0.75f;
    /**
     * Height-to-width ratio used for the single image and the video, 9/16.
     */
    public final static Float IMAGE_HEIGHT_RATIO = 9 / 16f;

    /**
     * Play tag given to every video player this adapter sets up. It is read when a player is
     * built, so setTag only affects players built after the call.
     */
    private String tag = "NoahLiveReportsAdapter";

    private CommentActionListener listener;

    /**
     * 选择的位置
     */
    private int selectedPosition = -1;

    /**
     * Screen width in pixels, read once. Every media block is sized from this width minus 71dp.
     */
    private int screenWidth;

    /**
     * super(null) starts the adapter with no data. Each addItemType maps a view type to a layout,
     * and convert's switch uses the same four numbers. The listener is cast to Context below, so a
     * listener that is not a Context throws ClassCastException.
     */
    public LiveReportsAdapter(CommentActionListener listener) {
        super(null);

        this.listener = listener;
        addItemType(1, R.layout.live_recycler_item_report_one_image);
        addItemType(2, R.layout.live_recycler_item_report_three_images);
        addItemType(3, R.layout.live_recycler_item_report_two_or_four_image);
        addItemType(4, R.layout.live_recycler_item_report_video);

        // 监听者即为所在的 Context
        screenWidth = (int) DensityUtils.getScreenWidth((Context) listener);
    }

    /**
     * 赞和 评论 bindCommentArea
     */
    private void bindCommentArea(final BaseViewHolder holder, final BaseReportItem commentItem) {
        LinearLayout llComments = holder.getView(R.id.ll_comments);
        LinearLayout llLikeName = holder.getView(R.id.ll_like_name);
        TextView tvLikeName = holder.getView(R.id.tv_like_name);
        TextView tvTime = holder.getView(R.id.tv_comments_time);
        ImageView ivRightTag = holder.getView(R.id.iv_right_tag);

        TextView tvLike = holder.getView(R.id.tv_operation_like);
        TextView tvComment = holder.getView(R.id.tv_operation_comment);

        View viewLiker = holder.getView(R.id.view_liker_width_comments);

        final LinearLayout llOperationLayout = holder.getView(R.id.ll_operation_layout);

        List<CommentItem> commentItems = commentItem.comments;
        // Rows added by an earlier binding of this recycled holder are cleared first; without
        // this, sub-comments would pile up.
        llComments.removeAllViews();
        //判断是否有子评论
        if (commentItems == null || commentItems.size() == 0) {
            viewLiker.setVisibility(View.GONE);
            llComments.setVisibility(View.GONE);
        } else {
            viewLiker.setVisibility(View.VISIBLE);
            llComments.setVisibility(View.VISIBLE);
            //有子评论
            for (int i = 0; i < commentItems.size(); i++) {
                // One TextView is inflated per sub-comment with attachToRoot false and then added
                // explicitly. A null entry or null field becomes an empty string, so the span
                // indices below never see null.
                TextView tvChildComment = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.noah_live_recycler_item_report_bottom_tv, llComments, false);
                CommentItem commentChildItem = commentItems.get(i);
                String nickName = commentChildItem == null || commentChildItem.nickName == null ? "" : commentChildItem.nickName;
                String childContent = commentChildItem == null || commentChildItem.content == null ? "" : commentChildItem.content;
                // The separator is a single full-width colon. Example: nickName "ab" and content
                // "xy" give "ab：xy"; the blue span covers 0..3 (the name plus the colon) and the
                // black span covers 3..5.
                String source = nickName + "：" + childContent;
                SpannableStringBuilder builder = new SpannableStringBuilder(source);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#7399BD"));
                tvChildComment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                builder.setSpan(blueSpan, 0, nickName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.BLACK), nickName.length() + 1, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvChildComment.setText(builder);
                llComments.addView(tvChildComment);
            }
        }

        //赞名字列表
        if (TextUtils.isEmpty(commentItem.likeNames)) {
            tvLikeName.setVisibility(View.GONE);
        } else {
            tvLikeName.setText(commentItem.likeNames);
            tvLikeName.setVisibility(View.VISIBLE);
        }

        // 设置时间
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (commentItem.time == null) {
            tvTime.setText("");
        } else {
            tvTime.setText(df.format(new Date(commentItem.time)));
        }

        //判断赞名 列表和评论列表是否同时为空
        if ((commentItems == null || commentItems.size() == 0) && TextUtils.isEmpty(commentItem.likeNames)) {
            llLikeName.setVisibility(View.GONE);
        } else {
            llLikeName.setVisibility(View.VISIBLE);
        }


        //点赞和评论位置
        int position = holder.getLayoutPosition();
        if (selectedPosition == position) {
            llOperationLayout.setVisibility(View.VISIBLE);
        } else {
            llOperationLayout.setVisibility(View.INVISIBLE);
        }
        //右侧按钮展开或收起操作栏
        ivRightTag.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                // Tapping the tag while the bar is open collapses it with -1. Otherwise this row
                // becomes the single selected row, which closes any other open bar.
                if (llOperationLayout.getVisibility() == View.VISIBLE) {
                    selectPosition(-1);
                } else {
                    selectPosition(position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        //评论
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.addComment(commentItem);
                }
                // The bar collapses after the action whether or not a listener is set; with a null
                // listener the tap only collapses it.
                selectPosition(-1);
                ClickTracker.trackViewOnClick(v);
            }
        });

        //点赞
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.addLike(commentItem);
                }
                selectPosition(-1);
                ClickTracker.trackViewOnClick(v);
            }
        });

    }

    private JJRBGSYVideoPlayer initVideoPlayer(final JJRBGSYVideoPlayer player, ReportItem reportItem, final int position) {
        // Setup runs only while the player is not playing, so rebinding a row during playback
        // neither rebuilds nor restarts it. The same player is returned in both cases.
        if (!player.getCurrentPlayer().isInPlayingState()) {
            GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();
            // A new cover view is inflated on each setup. Its text shows the report content when
            // there is any, and tapping the cover starts playback.
            final View thumbImageView = LayoutInflater.from(getContext()).inflate(R.layout.noah_ui_video_player_cover, null);
            ImageView ivCover = thumbImageView.findViewById(R.id.iv_player_cover);
            ImageView ivStart = thumbImageView.findViewById(R.id.iv_big_start);

            TextView tvTime = thumbImageView.findViewById(R.id.tv_video_time);

            if (TextUtils.isEmpty(reportItem.getContent())) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(reportItem.getContent());
            }

            ivStart.setVisibility(View.VISIBLE);
            thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @QtDataInstrumented
                public void onClick(View v) {
                    player.startPlayLogic();
                    ClickTracker.trackViewOnClick(v);
                }
            });

            ImageLoader.with(getContext()).placeholder(R.drawable.noah_ui_default_img_16_9).scaleType(1).load(reportItem.videoCover).into(ivCover);

            // The play tag and play position given here identify this player's row to the player
            // library.
            videoOptionBuilder.setIsTouchWiget(false)
                    .setThumbImageView(thumbImageView)
                    .setUrl(reportItem.videoUrl)
                    .setNeedShowWifiTip(true)
                    .setSetUpLazy(true)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(tag)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // When playback completes, the player first leaves fullscreen if it is
                            // in it, and then every video is released through GSYVideoManager.
                            if (player.isIfCurrentIsFullscreen()) {
                                player.onBackFullscreen();
                            }
                            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                        }
                    }).build(player);
            player.getBackButton().setVisibility(View.GONE);
        }
        return player;
    }

    /**
     * 展开或收起底部操作
     */
    private void selectPosition(int position) {
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition, selectedPosition);
        }
        selectedPosition = position;
        notifyItemChanged(selectedPosition, selectedPosition);
    }

    public void bindOneImage(BaseViewHolder holder, final BaseReportItem item) {
        ImageView ivComment = holder.getView(R.id.iv_comment);
        // Example: a 1080px screen at density 3 gives atWidth 1080 - 213 = 867 and a height of
        // (int) 487.69 = 487.
        int atWidth = (int) (screenWidth - DensityUtils.dip2px(getContext(), 71));
        ivComment.getLayoutParams().width = atWidth;
        ivComment.getLayoutParams().height = (int) (atWidth * IMAGE_HEIGHT_RATIO);

        ImageLoader.with(getContext()).placeholder(LiveInfoCache.getPrimaryColor()).load(item.images).into(ivComment);

        // Visibility depends only on whether images is empty. A click listener is attached only
        // when it is not empty, and it opens the viewer at index 0.
        if (TextUtils.isEmpty(item.images)) {
            ivComment.setVisibility(View.GONE);
        } else {
            ivComment.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item.images)) {
            // The pipe is escaped because split takes a regular expression, and a bare | would
            // match the empty string between every pair of characters.
            String[] urlsArray = item.images.split("\\|");
            ivComment.setOnClickListener(new ImageClickListener(urlsArray, null, 0));
        }
    }

    public void bindThreeImages(BaseViewHolder holder, final BaseReportItem item) {
        ImageView[] ivs = new ImageView[]{holder.getView(R.id.iv_comment_1),
                holder.getView(R.id.iv_comment_2),
                holder.getView(R.id.iv_comment_3)};

        LinearLayout llImages = holder.getView(R.id.ll_comments_images);

        int atWidth = (int) (screenWidth - DensityUtils.dip2px(getContext(), 71));
        llImages.getLayoutParams().width = atWidth;
        // Row height is one third of (width minus 10dp), scaled by 0.75. Example: 867px at density
        // 3 gives (867 - 30) * 0.75 / 3 = 209.25, cast to 209.
        llImages.getLayoutParams().height = (int) ((atWidth - DensityUtils.dip2px(getContext(), 10)) * THREE_IMAGE_RATIO / 3);

        String thumbnails = item.thumbnails;
        // Thumbnails decide which slots load, while the full images list feeds the viewer; tapping
        // slot i opens the viewer at index i.
        if (!TextUtils.isEmpty(thumbnails)) {
            final String[] images = thumbnails.split("\\|");
            for (int i = 0; i < images.length; i++) {
                ImageLoader.with(getContext()).placeholder(LiveInfoCache.getSecondaryColor()).scaleType(1).load(images[i]).into(ivs[i]);
                if (!TextUtils.isEmpty(item.images)) {
                    String[] urlsArray = item.images.split("\\|");
                    ivs[i].setOnClickListener(new ImageClickListener(urlsArray, null, i));
                }
            }
        }
    }

    public void bindFourImages(BaseViewHolder holder, final BaseReportItem item) {
        ImageView[] ivs = new ImageView[]{holder.getView(R.id.iv_comment_1),
                holder.getView(R.id.iv_comment_2),
                holder.getView(R.id.iv_comment_3),
                holder.getView(R.id.iv_comment_4)};

        LinearLayout llImages = holder.getView(R.id.ll_comments_images_first);
        LinearLayout llImages2 = holder.getView(R.id.ll_comments_images_second);
        // The second row and all four slots are hidden first, so a recycled holder never keeps
        // images from an earlier entry that had more thumbnails.
        llImages2.setVisibility(View.GONE);
        int atWidth = (int) (screenWidth - DensityUtils.dip2px(getContext(), 71));
        llImages.getLayoutParams().width = atWidth;
        // Each row is half of (width minus 5dp), scaled by 0.75. Example: 867px at density 3 gives
        // (867 - 15) * 0.75 / 2 = 319.5, cast to 319.
        llImages.getLayoutParams().height = (int) ((atWidth - DensityUtils.dip2px(getContext(), 5)) * THREE_IMAGE_RATIO / 2);
        llImages2.getLayoutParams().width = atWidth;
        llImages2.getLayoutParams().height = (int) ((atWidth - DensityUtils.dip2px(getContext(), 5)) * THREE_IMAGE_RATIO / 2);

        for (int i = 0; i < ivs.length; i++) {
            ivs[i].setVisibility(View.GONE);
        }

        String thumbnails = item.thumbnails;
        if (!TextUtils.isEmpty(thumbnails)) {
            final String[] images = thumbnails.split("\\|");
            // More than two thumbnails show the second row. With three thumbnails, slots 1 to 3
            // become visible and slot 4 stays hidden.
            if (images.length > 2) {
                llImages2.setVisibility(View.VISIBLE);
            } else {
                llImages2.setVisibility(View.GONE);
            }
            for (int i = 0; i < images.length; i++) {
                ImageLoader.with(getContext()).placeholder(LiveInfoCache.getSecondaryColor()).scaleType(1).load(images[i]).into(ivs[i]);
                ivs[i].setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.images)) {
                    String[] urlsArray = item.images.split("\\|");
                    ivs[i].setOnClickListener(new ImageClickListener(urlsArray, null, i));
                }
            }
        }
    }

    public void bindVideo(BaseViewHolder helper, ReportItem item) {
        JJRBGSYVideoPlayer videoplayer = helper.getView(R.id.gsy_videoplayer);
        int atWidth = (int) (screenWidth - DensityUtils.dip2px(getContext(), 71));
        videoplayer.getLayoutParams().width = atWidth;
        videoplayer.getLayoutParams().height = (int) (atWidth * IMAGE_HEIGHT_RATIO);

        // The header count is subtracted so the position handed to the player is the index in the
        // data list, not in the adapter.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        initVideoPlayer(videoplayer, item, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportItem item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvComment = helper.getView(R.id.tv_comment);

        // A null item leaves the recycled row as it was.
        if (item != null) {
            ImageLoader.with(getContext()).circle(true).placeholder(R.drawable.noah_live_ic_center_user_head).dontAnimate().scaleType(1).load(item.headImg).into(ivHead);
            tvName.setText(item.userName);
            if (TextUtils.isEmpty(item.text)) {
                tvComment.setVisibility(View.GONE);
            } else {
                tvComment.setVisibility(View.VISIBLE);
                tvComment.setText(item.text);
            }
            // The view type, which the multi-item base adapter takes from each item, selects the
            // media binder. Types outside 1 to 4 bind only the header fields and the comment area.
            switch (helper.getItemViewType()) {
                case 1:
                    bindOneImage(helper, item);
                    break;
                case 2:
                    bindThreeImages(helper, item);
                    break;
                case 3:
                    bindFourImages(helper, item);
                    break;
                case 4:
                    bindVideo(helper, item);
                    break;
                default:
                    break;
            }
            bindCommentArea(helper, item);
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Holds the URL array and start index for one image view. On click it asks the Context to show
     * the images only when the Context implements ImageViewerHost, and it records the click for
     * tracking either way.
     */
    class ImageClickListener implements View.OnClickListener {
        private String[] imageUrls;
        private String[] extraUrls;
        private int position;

        ImageClickListener(String[] imageUrls, String[] extraUrls, int position) {
            this.imageUrls = imageUrls;
            this.extraUrls = extraUrls;
            this.position = position;
        }

        @Override
        @QtDataInstrumented
        public void onClick(View v) {
            if (getContext() instanceof ImageViewerHost) {
                ((ImageViewerHost) getContext()).showImages(imageUrls, position);
            }
            ClickTracker.trackViewOnClick(v);
        }
    }

    /**
     * Callbacks the host receives when a user taps comment or like on an entry. The implementation
     * must also be a Context, because the constructor casts it to one.
     */
    public interface CommentActionListener {
        void addComment(BaseReportItem commentItem);

        void addLike(BaseReportItem commentItem);
    }
}
