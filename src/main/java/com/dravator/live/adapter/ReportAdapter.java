/*
 * Binds report entries to four row layouts chosen by item type: one image, three images, a two-row
 * grid of up to four images, or a video. convert fills the shared header (avatar, reporter, text),
 * hands the media part to one bind method by view type, then bindOperations fills the like and
 * comment footer and a floating operation bar. At most one row's operation bar is open at a time:
 * selectedPosition names that row, and toggleSelection refreshes the old and new rows with a
 * payload so the payload convert rebinds them. Comment and like taps go to the OperationListener,
 * which the constructor also casts to Context, and image taps go to the adapter's context when it
 * implements OnLiveEventClickListener.
 */
package com.dravator.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.live.LiveInfoCache;
import com.dravator.live.OnLiveEventClickListener;
import com.dravator.live.R;
import com.dravator.live.entity.NoahLiveCommentEntity;
import com.dravator.live.entity.NoahLiveReportEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @description:报题列表适配器
 */
public class ReportAdapter extends BaseMultiItemQuickAdapter<NoahLiveReportEntity, BaseViewHolder> {
    /**
     * 分辨率比率
     */
    public static final Float IMAGE_RATIO = 0.5625f;
    /**
     * Grid strips get their height as (content width − gaps) × 0.75 ÷ number of columns, so each
     * cell keeps a 4:3 box.
     */
    public static final Float GRID_RATIO = 0.75f;
    /**
     * Passed to each video player as its play tag when the player is set up; changing it later
     * only affects players set up afterwards.
     */
    private String tag = "NoahLiveReportsAdapter";
    /**
     * 赞、评论点击监听接口
     */
    private OperationListener listener;
    /**
     * 屏幕宽度
     */
    private int imageWidth;

    /**
     * 当前选中的操作位置
     */
    private int selectedPosition = -1;

    /**
     * The adapter starts with no data (super(null)), and imageWidth is set only here, from the
     * listener cast to Context; a listener that is not a Context fails this cast with a
     * ClassCastException.
     */
    public ReportAdapter(OperationListener operationListener) {
        super(null);
        this.listener = operationListener;
        // Type numbers 1 to 4 registered here must match the cases in convert's switch and the
        // entities' item types, or a row gets a layout whose bind method looks up the wrong views.
        addItemType(1, R.layout.noah_live_recycler_item_report_one_image);
        addItemType(2, R.layout.noah_live_recycler_item_report_three_images);
        addItemType(3, R.layout.noah_live_recycler_item_report_two_or_four_image);
        addItemType(4, R.layout.noah_live_recycler_item_report_video);
        // 监听者需为 Context
        imageWidth = (int) DensityUtils.getScreenWidth((Context) listener);
    }

    /**
     * 切换 同一时间只显示一个 点赞、评论布局
     * 应用notifyItemChanged 局部刷新
     * 在onBindViewHolder中给对应的点赞评论控件设置显示 gone
     *
     * @param position
     */
    private void toggleSelection(int position) {
        // The old value is kept before overwriting so the row that was open can be refreshed and
        // closed. Example: with row 5 open, opening row 3 refreshes row 5 (no longer equal to
        // selectedPosition, so its bar goes INVISIBLE) and then row 3 (now equal, so VISIBLE).
        final int prev = selectedPosition;
        if (prev != -1) {
            // 刷新前一个对应的点赞评论控件设置显示为gone
            notifyItemChanged(prev, prev);
        }
        selectedPosition = position;
        // 选中之后刷新 根据当前选中位置 对应的点赞评论控件设置显示为visible
        notifyItemChanged(position, selectedPosition);
    }

    /**
     * 赞、评论
     **/
    private void bindOperations(BaseViewHolder helper, final NoahLiveReportEntity item) {
        LinearLayout commentsLayout = helper.getView(R.id.ll_comments);
        LinearLayout likesLayout = helper.getView(R.id.ll_like_name);
        final TextView tvLikes = helper.getView(R.id.tv_like_name);
        TextView tvTime = helper.getView(R.id.tv_comments_time);
        final ImageView ivOperationButton = helper.getView(R.id.iv_right_tag);
        final TextView tvUp = helper.getView(R.id.tv_operation_like);
        final TextView tvComment = helper.getView(R.id.tv_operation_comment);
        final View lineOrView = helper.getView(R.id.view_liker_width_comments);
        final LinearLayout likeCommentsLayout = helper.getView(R.id.ll_operation_layout);
        List<NoahLiveCommentEntity> commentItems = item.comments;
        // Comment views are rebuilt from scratch on each bind; without this clear, a recycled row
        // or a payload rebind would stack new comments under the old ones.
        commentsLayout.removeAllViews();
        if (commentItems != null && commentItems.size() != 0) {
            lineOrView.setVisibility(View.VISIBLE);
            commentsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < commentItems.size(); i++) {
                // Inflated with attachToRoot false so the returned view is the TextView itself,
                // which is then styled and added by hand.
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.noah_live_recycler_item_report_bottom_tv, commentsLayout, false);
                String text = commentItems.get(i).reviewer + "：" + commentItems.get(i).ccontent;
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#7399BD"));
                textView.setTextSize(14);
                // The first span covers the reviewer name plus the one-character full-width colon
                // and the second covers the rest. Example: reviewer "Ann" and content "Hi" give
                // "Ann：Hi" of length 6, colored 0–4 and 4–6.
                builder.setSpan(yellowSpan, 0, commentItems.get(i).reviewer.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
                builder.setSpan(blackSpan, commentItems.get(i).reviewer.length() + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
                commentsLayout.addView(textView);
            }
        } else {
            lineOrView.setVisibility(View.GONE);
            commentsLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.liker)) {
            tvLikes.setVisibility(View.GONE);
        } else {
            tvLikes.setText(item.liker);
            tvLikes.setVisibility(View.VISIBLE);
        }
        // item.gmtCreate is read as milliseconds since the epoch. It is shown in the device's default
        // time zone.
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.gmtCreate)));
        // The whole likes and comments box is hidden only when there are no comments and no liker;
        // either one alone keeps it shown.
        if ((commentItems == null || commentItems.size() == 0) && TextUtils.isEmpty(item.liker)) {
            likesLayout.setVisibility(View.GONE);
        } else {
            likesLayout.setVisibility(View.VISIBLE);
        }
        // The bar shows only on the row whose layout position equals selectedPosition; INVISIBLE
        // rather than GONE keeps its space in the layout so rows do not change height when it
        // toggles.
        final int layoutPosition = helper.getLayoutPosition();
        if (selectedPosition == layoutPosition)
            likeCommentsLayout.setVisibility(View.VISIBLE);
        else
            likeCommentsLayout.setVisibility(View.INVISIBLE);
        // Tapping the button closes the bar if this row's bar is showing, otherwise it opens this
        // row and closes whichever other row was open.
        ivOperationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                if (likeCommentsLayout.getVisibility() == View.VISIBLE)
                    toggleSelection(-1);
                else
                    toggleSelection(layoutPosition);
                ClickTracker.trackViewOnClick(v);
            }
        });
        // The listener gets the bound item, and the bar closes whether or not a listener is set.
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                if (listener != null)
                    listener.addComment(item);
                toggleSelection(-1);
                ClickTracker.trackViewOnClick(v);
            }
        });
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                if (listener != null)
                    listener.addLike(item);
                toggleSelection(-1);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }


    /**
     * 视频布局
     */
    private LiveGSYVideoPlayer setupVideoPlayer(final LiveGSYVideoPlayer player, String cover, String url, final int position) {
        //增加封面
        if (!player.getCurrentPlayer().isInPlayingState()) {
            // Options are built only when this player is not already playing, so a rebind of a row
            // that is playing, such as one caused by a selection payload, leaves its playback
            // alone.
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // The cover view is inflated without a parent because the player takes it as its
            // thumbnail view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.noah_live_cover_detail_report_video_player, null);
            ImageView headImg = view.findViewById(R.id.iv_player_cover);
            ImageView startImg = view.findViewById(R.id.iv_big_start);
            startImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @QtDataInstrumented
                public void onClick(View v) {
                    player.startPlay();
                    ClickTracker.trackViewOnClick(v);
                }
            });
            ImageLoader.with(getContext()).
                    placeholder(LiveInfoCache.getPrimaryColor()).
                    scaleType(1)
                    .load(cover)
                    .into(headImg);
            // Setup is lazy and the video is cached while playing; the tag and play position
            // passed here let the player library tell which list row owns the current playback.
            gsyVideoOption.setIsTouchWiget(false)
                    .setThumbImageView(view)
                    .setUrl(url)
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
                            // On completion, fullscreen is left first, then every video held by
                            // the player manager is released, so the row returns to its cover
                            // state.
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
            // The back button belongs to fullscreen mode and is hidden while the player sits in
            // the list.
            player.getBackButton().setVisibility(View.GONE);
        }
        return player;
    }


    /**
     * Takes effect for players set up after the call; players already built keep the tag they were
     * given.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 单图设置
     */
    public void bindOneImage(BaseViewHolder helper, final NoahLiveReportEntity item) {
        ImageView ivComment = helper.getView(R.id.iv_comment);
        // Media width is the screen width minus 71 dp. Example: a 1080 px screen at density 3
        // loses 213 px, giving 867 px wide and 867 × 0.5625 = 487.6875, cast to 487 px high.
        int imageWidtn = (int) (imageWidth - DensityUtils.dp2px(getContext(), 71));
        ivComment.getLayoutParams().width = imageWidtn;
        ivComment.getLayoutParams().height = (int) (imageWidtn * IMAGE_RATIO);
        // The thumbnail is loaded even when its URL is empty; the view is then hidden just below.
        ImageLoader.with(getContext()).
                placeholder(LiveInfoCache.getPrimaryColor()).
                scaleType(1)
                .load(item.picturesThumb)
                .into(ivComment);
        if (TextUtils.isEmpty(item.picturesThumb))
            ivComment.setVisibility(View.GONE);
        else
            ivComment.setVisibility(View.VISIBLE);
        // A tap opens the full-size picture list, split on "|", starting at the first picture.
        if (!TextUtils.isEmpty(item.pictures))
            ivComment.setOnClickListener(new ImageClickListener(item.pictures.split("\\|"), null, 0));
    }

    /**
     * 三图设置
     */
    public void bindThreeImages(BaseViewHolder helper, final NoahLiveReportEntity item) {
        ImageView[] images = {helper.getView(R.id.iv_comment_1), helper.getView(R.id.iv_comment_2), helper.getView(R.id.iv_comment_3)};
        LinearLayout llImages = helper.getView(R.id.ll_comments_images);
        int imageWidtn = (int) (imageWidth - DensityUtils.dp2px(getContext(), 71));
        llImages.getLayoutParams().width = imageWidtn;
        ViewGroup.LayoutParams layoutParams = llImages.getLayoutParams();
        // Three cells share the width minus 10 dp of gaps. Example: 867 px wide at density 3 gives
        // (867 − 30) × 0.75 ÷ 3 = 209.25, so the strip is 209 px high.
        layoutParams.height = (int) (((imageWidtn - DensityUtils.dp2px(getContext(), 10)) * GRID_RATIO) / 3);
        String imageUrls = item.picturesThumb;
        if (!TextUtils.isEmpty(imageUrls)) {
            String[] urls = imageUrls.split("\\|");
            // Thumbnail URLs and full-size URLs are paired by index: thumbnail i opens the
            // full-size list at position i.
            for (int i = 0; i < urls.length; i++) {
                ImageLoader.with(getContext()).
                        placeholder(LiveInfoCache.getSecondaryColor()).
                        scaleType(1)
                        .load(urls[i])
                        .into(images[i]);
                if (!TextUtils.isEmpty(item.pictures))
                    images[i].setOnClickListener(new ImageClickListener(item.pictures.split("\\|"), null, i));
            }
        }
    }

    /**
     * 多图设置
     */
    public void bindFourImages(BaseViewHolder helper, final NoahLiveReportEntity item) {
        ImageView[] images = {helper.getView(R.id.iv_comment_1), helper.getView(R.id.iv_comment_2), helper.getView(R.id.iv_comment_3), helper.getView(R.id.iv_comment_4)};
        LinearLayout llFirst = helper.getView(R.id.ll_comments_images_first);
        LinearLayout llSecond = helper.getView(R.id.ll_comments_images_second);
        // The second row starts hidden and all four cells start GONE, so a recycled row that
        // showed four images only shows as many as this item has.
        llSecond.setVisibility(View.GONE);
        int imageWidtn = (int) (imageWidth - DensityUtils.dp2px(getContext(), 71));

        llFirst.getLayoutParams().width = imageWidtn;
        ViewGroup.LayoutParams firstParams = llFirst.getLayoutParams();
        // Each row holds two cells with a 5 dp gap. Example: 867 px wide at density 3 gives (867 −
        // 15) × 0.75 ÷ 2 = 319.5, so each row is 319 px high.
        firstParams.height = (int) ((imageWidtn - DensityUtils.dp2px(getContext(), 5)) * GRID_RATIO / 2);

        llSecond.getLayoutParams().width = imageWidtn;
        ViewGroup.LayoutParams SecondParams = llSecond.getLayoutParams();
        SecondParams.height = (int) ((imageWidtn - DensityUtils.dp2px(getContext(), 5)) * GRID_RATIO / 2);
        for (ImageView imageView : images) {
            imageView.setVisibility(View.GONE);
        }
        String imageUrls = item.picturesThumb;
        if (!TextUtils.isEmpty(imageUrls)) {
            String[] urls = imageUrls.split("\\|");
            // With three or more URLs the second row is shown; with one or two only the first row
            // is shown.
            if (urls.length > 2)
                llSecond.setVisibility(View.VISIBLE);
            else
                llSecond.setVisibility(View.GONE);
            for (int i = 0; i < urls.length; i++) {
                ImageLoader.with(getContext()).
                        placeholder(LiveInfoCache.getSecondaryColor()).
                        scaleType(1)
                        .load(urls[i])
                        .into(images[i]);
                images[i].setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.pictures))
                    images[i].setOnClickListener(new ImageClickListener(item.pictures.split("\\|"), null, i));
            }
        }
    }

    /**
     * 视频设置
     */
    public void bindVideo(BaseViewHolder helper, NoahLiveReportEntity item) {
        LiveGSYVideoPlayer videoPlayer = helper.getView(R.id.gsy_videoplayer);
        // The player gets the same width and 0.5625 height ratio as a single image.
        int imageWidtn = (int) (imageWidth - DensityUtils.dp2px(getContext(), 71));
        videoPlayer.getLayoutParams().width = imageWidtn;
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        layoutParams.height = (int) (imageWidtn * IMAGE_RATIO);
        // The play position is the row's index in the data list: header rows are subtracted, so
        // with one header, layout position 3 becomes 2.
        setupVideoPlayer(videoPlayer, item.thumbnail, item.video, helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    /**
     * Every row gets the same header and footer; only the media part differs by view type, and a
     * type other than 1 to 4 gets no media binding.
     */
    @Override
    protected void convert(BaseViewHolder helper, NoahLiveReportEntity item) {
        ImageView headImg = helper.getView(R.id.iv_head);
        TextView user = helper.getView(R.id.tv_name);
        TextView text = helper.getView(R.id.tv_comment);
        // A null item binds nothing, so the row keeps whatever a previous bind left in it.
        if (item != null) {
            // The avatar is cropped to a circle, with the default head image shown until it loads.
            ImageLoader.with(getContext())
                    .circle(true)
                    .placeholder(R.drawable.noah_live_ic_center_user_head)
                    .centerCrop()
                    .scaleType(1)
                    .load(item.head)
                    .into(headImg);
            user.setText(item.reporter);
            if (TextUtils.isEmpty(item.content))
                text.setVisibility(View.GONE);
            else {
                text.setVisibility(View.VISIBLE);
                text.setText(item.content);
            }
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
            }
            //点赞评论
            bindOperations(helper, item);
        }
    }

    /**
     * A changed selection comes as a change payload (the position): the row binds again, with its like and comment
     * bar shown or hidden, as the full bind does.
     */
    @Override
    protected void convert(BaseViewHolder helper, NoahLiveReportEntity item, java.util.List<?> payloads) {
        // A selection change therefore also reloads the images and, for a video row that is not
        // playing, rebuilds its player options.
        convert(helper, item);
    }

    /**
     * 图片点击监听
     */
    class ImageClickListener implements View.OnClickListener {
        /**
         * urls holds the full-size pictures and position is the index of the tapped one; both go
         * to the viewer unchanged.
         */
        private String[] urls;
        private String[] extraUrls;
        private int position;
        ImageClickListener(String[] urls, String[] extraUrls, int position) {
            this.urls = urls;
            this.extraUrls = extraUrls;
            this.position = position;
        }
        @Override
        @QtDataInstrumented
        public void onClick(View v) {
            // The viewer opens only when the adapter's context implements OnLiveEventClickListener.
            // Otherwise the tap is only tracked.
            if (getContext() instanceof OnLiveEventClickListener)
                ((OnLiveEventClickListener) getContext()).onAtlasPictureClick(urls, position);
            ClickTracker.trackViewOnClick(v);
        }
    }

    /**
     * Implementations also serve as the adapter's Context, since the constructor casts the
     * listener to Context for the screen width.
     */
    public interface OperationListener {
        /**
         * 添加评论
         */
        void addComment(NoahLiveReportEntity item);
        /**
         * 添加点赞
         */
        void addLike(NoahLiveReportEntity item);
    }

    /**
     * Returns the tag that players set up from now on will get.
     */
    public String getTag() {
        return tag;
    }

}
