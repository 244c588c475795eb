/*
 * Binds report posts to list rows of seven item types: one, two and four images, an image grid, a
 * video, a live entry (type 6) that reuses the one-image layout, and type 0, which gets only the
 * shared part. convert always fills the header, content, audit label and like/comment block
 * through bindCommonInfo, then dispatches on item type to a media binder. Like and comment data
 * come from a separate map keyed by report id, set with setCommentMap. A single selected row shows
 * an operation layout, switched by setSelectedPosition with a payload so only that view is
 * re-toggled.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.DateUtils;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentListData;
import com.zalbera.jjrb.mvp.model.entity.live.ReportListData;
import com.zalbera.jjrb.mvp.ui.widget.player.LiveVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import app.decoration.GridSpacingItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportListAdapter extends BaseMultiItemQuickAdapter<ReportListData, BaseViewHolder> {

    /**
     * Display switches fixed at construction; showAuditStatus also suppresses the liker list and
     * the comments.
     */
    private final boolean hideComments;
    private final boolean showLikeOperation;
    private final boolean showCommentOperation;
    private final boolean showAuditStatus;
    /**
     * Tag given to every video row's player options together with that row's position.
     */
    private String playTag;
    /**
     * Like and comment summaries keyed by report id; a row whose id has no entry shows no
     * like/comment block.
     */
    private HashMap<String, ReportCommentListData> commentMap = new HashMap<>();
    /**
     * Layout position of the row whose operation layout is open; -1 means none.
     */
    private int selectedPosition = -1;
    /**
     * Payload sent with notifyItemChanged so the payload convert re-toggles only the operation
     * layout.
     */
    private final int operationPayload = 666;

    public ReportListAdapter(String playTag, boolean showCommentOperation, boolean showLikeOperation, boolean hideComments, boolean showAuditStatus) {
        // No initial data; items arrive later, and each item's getItemType() picks one of the
        // layouts registered below. Types 1 and 6 share the one-image layout.
        super(null);
        this.playTag = playTag;
        this.showCommentOperation = showCommentOperation;
        this.showLikeOperation = showLikeOperation;
        this.hideComments = hideComments;
        this.showAuditStatus = showAuditStatus;
        addItemType(0, R.layout.recycler_item_report_list_txt);
        addItemType(1, R.layout.recycler_item_report_list_one_img);
        addItemType(2, R.layout.recycler_item_report_list_two_img);
        addItemType(3, R.layout.recycler_item_report_list_four_img);
        addItemType(4, R.layout.recycler_item_report_list_multi_img);
        addItemType(5, R.layout.recycler_item_report_list_video);
        addItemType(6, R.layout.recycler_item_report_list_one_img);

        // Clicks on the image views, the start-live label, the right tag and the like, comment and
        // look-more views go to the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img4, R.id.tv_start_live);
        addChildClickViewIds(R.id.iv_right_tag, R.id.tv_operation_like, R.id.tv_operation_comment, R.id.tv_look_more_comment);
    }

    /**
     * Fills the parts every item type shares. The like/comment block, the operation buttons and
     * the operation layout are set only when commentMap holds a non-null entry for the item's id.
     */
    private void bindCommonInfo(BaseViewHolder holder, ReportListData data) {
        ImageLoader.with(getContext())
                .load(data.getHeadImg())
                .placeholder(R.drawable.icon_avatar_default)
                .into(holder.getView(R.id.iv_avatar));
        TextView nickNameView = holder.getView(R.id.tv_name);
        nickNameView.setText(data.getReporterName());
        holder.setText(R.id.tv_time, DateUtils.handleDate2Format(data.getCreatetime(), true));
        TextView auditTextView = holder.getView(R.id.tv_audit_status);
        // Live entries (type 6) never show the audit label; otherwise state 1 reads as reviewed in
        // the main colour, and any other state as pending in the yellow colour.
        if (showAuditStatus && data.getItemType() != 6) {
            auditTextView.setVisibility(View.VISIBLE);
            int auditState = data.getAuditState();
            if (auditState == 1) {
                auditTextView.setText(R.string.report_reviewed);
                auditTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
            } else {
                auditTextView.setText(R.string.report_pending);
                auditTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow_FF9100));
            }
        } else {
            auditTextView.setVisibility(View.GONE);
        }

        TextView contentView = holder.getView(R.id.tv_content);
        String content;
        // Live entries show their title in the content slot and other types show their body text;
        // an empty result hides the view.
        if (data.getItemType() == 6) {
            content = data.getTitle();
        } else {
            content = data.getContent();
        }
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        String id = data.getId();
        LinearLayout likeNameLayout = holder.getView(R.id.ll_like_name);
        if (commentMap.containsKey(id)) {
            ReportCommentListData dataBean = commentMap.get(id);
            if (dataBean != null) {
                likeNameLayout.setVisibility(View.VISIBLE);
                boolean hasLikerName;

                LinearLayout llLikeContainer = holder.getView(R.id.ll_like_container);
                List<String> liker = dataBean.getLiker();
                // Likers are listed only when the list is non-empty and audit display is off.
                if (liker != null && !liker.isEmpty() && !showAuditStatus) {
                    llLikeContainer.setVisibility(View.VISIBLE);
                    hasLikerName = true;
                    int likeQty = dataBean.getLikeQty();
                    // Names are joined with a full-width comma, and substring cuts the trailing
                    // one. Example: likeQty 15 with 12 names passes the first 10 names and 15 to
                    // the live_report_like string; likeQty 4 with 4 names shows just the four
                    // names.
                    List<String> likerSub = likeQty > 10 ? liker.subList(0, 10) : liker;
                    StringBuilder likerBuf = new StringBuilder();
                    for (String dataLiker : likerSub) {
                        likerBuf.append(dataLiker).append("，");
                    }
                    if (likeQty > 10) {
                        holder.setText(R.id.tv_like_name, getContext().getString(R.string.live_report_like,
                                likerBuf.substring(0, likerBuf.length() - 1), dataBean.getLikeQty()));
                    } else {
                        holder.setText(R.id.tv_like_name, likerBuf.substring(0, likerBuf.length() - 1));
                    }
                } else {
                    llLikeContainer.setVisibility(View.GONE);
                    hasLikerName = false;
                }

                //评论区
                LinearLayout linearLayoutComments = holder.getView(R.id.ll_comments);
                boolean hasCommentsInfo;
                boolean needShowMoreBtn = false;
                // Either audit display or hideComments suppresses the comment list, whatever the
                // map holds.
                if (hideComments || showAuditStatus) {
                    hasCommentsInfo = false;
                    linearLayoutComments.setVisibility(View.GONE);
                } else {
                    linearLayoutComments.setVisibility(View.VISIBLE);
                    List<Map<String, String>> comment = dataBean.getComment();
                    if (comment == null || comment.isEmpty()) {
                        hasCommentsInfo = false;
                        linearLayoutComments.setVisibility(View.GONE);
                    } else {
                        hasCommentsInfo = true;

                        // The look-more flag counts list entries, while the loop below counts
                        // name/comment pairs, and each map may hold several pairs. Example: two
                        // maps of two pairs each give four pairs, of which the first three are
                        // shown, and no look-more button, because the list size is 2.
                        needShowMoreBtn = comment.size() >= 3;
                        linearLayoutComments.setVisibility(View.VISIBLE);
                        // Clearing first is needed because a recycled row may still hold another
                        // item's comment views.
                        linearLayoutComments.removeAllViews();
                        for (Map<String, String> map : comment) {
                            for (String dataName : map.keySet()) {
                                if (linearLayoutComments.getChildCount() < 3) {
                                    linearLayoutComments.addView(buildCommentView(getContext(), dataName, map.get(dataName)));
                                }
                            }
                        }
                    }
                }

                // The outer like/comment container shows when at least one of its two sections has
                // content.
                if (hasLikerName || hasCommentsInfo) {
                    likeNameLayout.setVisibility(View.VISIBLE);
                } else {
                    likeNameLayout.setVisibility(View.GONE);
                }

                TextView lookMoreView = holder.getView(R.id.tv_look_more_comment);
                View viewBottom = holder.getView(R.id.view_comments_bottom);
                if (needShowMoreBtn && hasCommentsInfo) {
                    viewBottom.setVisibility(View.VISIBLE);
                    lookMoreView.setVisibility(View.VISIBLE);
                } else {
                    viewBottom.setVisibility(View.GONE);
                    lookMoreView.setVisibility(View.GONE);
                }

                // The divider between likers and comments shows only when both are present.
                holder.getView(R.id.view_liker_width_comments).setVisibility((hasLikerName && hasCommentsInfo) ? View.VISIBLE : View.GONE);

                TextView likeOperationView = holder.getView(R.id.tv_operation_like);
                TextView commentOperationView = holder.getView(R.id.tv_operation_comment);
                ImageView rightTagView = holder.getView(R.id.iv_right_tag);
                likeOperationView.setVisibility(showLikeOperation ? View.VISIBLE : View.GONE);
                commentOperationView.setVisibility(showCommentOperation ? View.VISIBLE : View.GONE);
                // The right tag shows when either operation is enabled.
                rightTagView.setVisibility(showLikeOperation || showCommentOperation ? View.VISIBLE : View.GONE);
                LinearLayout mOperationLayout = holder.getView(R.id.ll_operation_layout);
                int layoutPosition = holder.getLayoutPosition();
                // A full rebind shows the operation layout on the selected row and hides it on
                // every other row.
                if (selectedPosition == layoutPosition) {
                    mOperationLayout.setVisibility(View.VISIBLE);
                } else {
                    mOperationLayout.setVisibility(View.GONE);
                }

            } else {
                likeNameLayout.setVisibility(View.GONE);
            }
        } else {
            likeNameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the video container and, when this row's player is not playing, builds its cover and
     * play options.
     */
    private void bindVideo(BaseViewHolder holder, ReportListData data) {
        View videoLayout = holder.getView(R.id.video_container);
        // Orientation comes from the report type, not the item type: report type 6 gives a
        // 186dp-wide 9:16 box, and anything else a full-width 16:9 box.
        boolean isVertical = data.getReportType() == 6;

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) videoLayout.getLayoutParams();
        lp.width = isVertical ? (int) DensityUtils.dp2px(getContext(), 186) : ConstraintLayout.LayoutParams.MATCH_PARENT;
        lp.dimensionRatio = isVertical ? "9:16" : "16:9";

        videoLayout.setLayoutParams(lp);

        LiveVideoPlayer videoPlayer = holder.getView(R.id.video_player);
        videoPlayer.setReportList(true);

        // Skipping setup while playing keeps a rebind from replacing the cover and options of a
        // video that is running.
        if (!videoPlayer.getCurrentPlayer().isInPlayingState()) { //视频没有在播放状态
            View coverView = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_player_cover, null);
            ImageView coverImageView = coverView.findViewById(R.id.video_player_cover_image);
            ImageView startImageView = coverView.findViewById(R.id.video_player_cover_start);
            startImageView.setOnClickListener(view -> videoPlayer.startPlay());

            String coverImgUrl = data.getVideoCover_s();
            ImageLoader.with(getContext())
                    .load(coverImgUrl)
                    .placeholder(R.drawable.noah_ui_default_img_16_9)
                    .into(coverImageView);

            // A null or empty path becomes an empty URL in the options below.
            String videoUrl = data.getVideoPath();
            // The play tag and this row's layout position are set on the options; locking in
            // fullscreen and caching while playing are enabled.
            new GSYVideoOptionBuilder()
                    .setThumbImageView(coverView)
                    .setUrl(TextUtils.isEmpty(videoUrl) ? "" : videoUrl)
                    .setPlayTag(playTag)
                    .setPlayPosition(holder.getLayoutPosition())
                    .setNeedLockFull(true)
                    .setCacheWithPlay(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // On completion the player leaves fullscreen if it is in it, and then
                            // all videos are released.
                            if (videoPlayer.isIfCurrentIsFullscreen()) {
                                videoPlayer.onBackFullscreen();
                            }
                            GSYVideoManager.releaseAllVideos();
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            super.onPlayError(url, objects);
                            if (videoPlayer.isIfCurrentIsFullscreen()) {
                                videoPlayer.onBackFullscreen();
                            }
                            GSYVideoManager.releaseAllVideos();
                        }
                    })
                    .build(videoPlayer);
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
    }

    /**
     * Loads the four small image URLs into the four image views, each with the same default
     * placeholder.
     */
    private void bindFourImages(BaseViewHolder holder, ReportListData data) {
        ImageView oneImage = holder.getView(R.id.iv_img1);
        ImageView twoImage = holder.getView(R.id.iv_img2);
        ImageView threeImage = holder.getView(R.id.iv_img3);
        ImageView fourImage = holder.getView(R.id.iv_img4);

        ImageLoader.with(getContext())
                .load(data.getReportImg1_s())
                .placeholder(R.drawable.noah_ui_default_img_3_2)
                .into(oneImage);
        ImageLoader.with(getContext())
                .load(data.getReportImg2_s())
                .placeholder(R.drawable.noah_ui_default_img_3_2)
                .into(twoImage);
        ImageLoader.with(getContext())
                .load(data.getReportImg3_s())
                .placeholder(R.drawable.noah_ui_default_img_3_2)
                .into(threeImage);
        ImageLoader.with(getContext())
                .load(data.getReportImg4_s())
                .placeholder(R.drawable.noah_ui_default_img_3_2)
                .into(fourImage);
    }

    /**
     * Works like the four-image binder, for the first two image URLs.
     */
    private void bindTwoImages(BaseViewHolder holder, ReportListData data) {
        ImageView oneImage = holder.getView(R.id.iv_img1);
        ImageView twoImage = holder.getView(R.id.iv_img2);

        ImageLoader.with(getContext())
                .load(data.getReportImg1_s())
                .placeholder(R.drawable.noah_ui_default_img_3_2)
                .into(oneImage);
        ImageLoader.with(getContext())
                .load(data.getReportImg2_s())
                .placeholder(R.drawable.noah_ui_default_img_3_2)
                .into(twoImage);
    }

    private void bindSingleImage(BaseViewHolder holder, ReportListData data) {
        ImageView oneImage = holder.getView(R.id.iv_img1);
        // Live entries (type 6) load the small live cover, falling back to the full live cover
        // when it is empty; other items load their first small report image. The start-live label
        // shows only for live entries.
        boolean isLive = data.getItemType() == 6;
        ImageLoader.with(getContext())
                .load(isLive ? (TextUtils.isEmpty(data.getLiveCover_s()) ? data.getLiveCover() : data.getLiveCover_s()) : data.getReportImg1_s())
                .placeholder(R.drawable.noah_ui_default_img_16_9)
                .into(oneImage);

        holder.setVisible(R.id.tv_start_live, isLive);
    }

    private void bindImageGrid(BaseViewHolder holder, ReportListData data) {
        RecyclerView recyclerView = holder.getView(R.id.rv_img);
        // Each check acts once per RecyclerView instance, so a recycled row does not stack a
        // second spacing decoration or replace its layout manager and adapter. The grid has 3
        // columns with 5dp spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) DensityUtils.dp2px(getContext(), 5), false));
        }
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        if (recyclerView.getAdapter() == null) {
            ImageGridAdapter gridAdapter = new ImageGridAdapter();
            recyclerView.setAdapter(gridAdapter);
        }
    }

    /**
     * Builds one comment line: the name and text are placed into the live_report_comment string,
     * which is parsed as HTML in legacy mode, so any markup in the result is rendered; the text is
     * 14dip and black.
     */
    private TextView buildCommentView(Context context, String userName, String comment) {
        TextView sView = new TextView(context);
        sView.setText(HtmlCompat.fromHtml(context.getString(R.string.live_report_comment, userName, comment), HtmlCompat.FROM_HTML_MODE_LEGACY));
        sView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        sView.setTextColor(Color.BLACK);

        return sView;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListData item) {
        bindCommonInfo(helper, item);
        // Type 0 and unknown types fall to the default branch and show only the shared part.
        switch (item.getItemType()) {
            case 1:
            case 6:
                bindSingleImage(helper, item);
                break;
            case 2:
                bindTwoImages(helper, item);
                break;
            case 3:
                bindFourImages(helper, item);
                break;
            case 4:
                bindImageGrid(helper, item);
                break;
            case 5:
                bindVideo(helper, item);
                break;
            default:
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListData item, List<?> payloads) {
        super.convert(helper, item, payloads);
        for (Object object : payloads) {
            if (object instanceof Integer) {
                int payLoad = (int) object;
                if (operationPayload == payLoad) {
                    LinearLayout mOperationLayout = helper.getView(R.id.ll_operation_layout);
                    int layoutPosition = helper.getLayoutPosition();
                    if (selectedPosition == layoutPosition) {
                        mOperationLayout.setVisibility(View.VISIBLE);
                    } else {
                        mOperationLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Returns the field itself, not a copy; changes made through it show on the next bind but do
     * not trigger a refresh.
     */
    public HashMap<String, ReportCommentListData> getCommentMap() {
        return commentMap;
    }

    /**
     * Replaces the map and rebinds every row, since any report's like/comment block may change.
     */
    public void setCommentMap(HashMap<String, ReportCommentListData> commentMap) {
        this.commentMap = commentMap;
        notifyDataSetChanged();
    }

    /**
     * Notifies the old row, if any, and the new row with the operation payload, so only their
     * operation layouts toggle. Example: moving from 2 to 5 rebinds row 2, which hides its layout,
     * and row 5, which shows it.
     */
    public void setSelectedPosition(int selectedPosition) {
        int oldSelectedPosition = this.selectedPosition;
        Integer selectedPayload = operationPayload;
        if (oldSelectedPosition != -1) {
            notifyItemChanged(oldSelectedPosition, selectedPayload);
        }
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition, selectedPayload);
    }
}
