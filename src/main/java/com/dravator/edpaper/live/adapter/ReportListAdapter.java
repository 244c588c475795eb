/*
 * Binds ReportData items to one of four row layouts, chosen from the report type and the number of
 * '|'-separated thumbnails. Every row also gets the same header, content text and comment/like
 * footer. Tapping an image opens PhotoBrowActivity over the full-size pictures list, starting at
 * the tapped index. Only one row shows its comment/like operation layout at a time. That row is
 * tracked in showOperationLayoutPosition, and changing it rebinds the whole list. Comment and like
 * taps go to the ViewClickListener passed to each constructor.
 */
package com.dravator.edpaper.live.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.R;
import com.dravator.edpaper.news.PhotoBrowActivity;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.RecyclerViewHolder;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mobile.model.json.JsonPicInfo;
import net.dravator.mobile.model.sense.report.Comment;
import net.dravator.mobile.model.sense.report.ReportData;

public class ReportListAdapter extends BaseRecyclerAdapter<ReportData> {

    private static final int VIEW_TYPE_IMG_ONE = 1;
    private static final int VIEW_TYPE_IMG_THREE = 2;
    private static final int VIEW_TYPE_IMG_FOUR = 3;
    private static final int VIEW_TYPE_VIDEO = 4;

    private boolean isApproveReport = false;
    /**
     * -1 means no row shows its operation layout; otherwise it holds the adapter position of the
     * row that does.
     */
    private int showOperationLayoutPosition = -1;

    public ReportListAdapter(Context ctx, ViewClickListener viewClickListener) {
        super(ctx);
        this.viewClickListener = viewClickListener;
    }

    public ReportListAdapter(Context ctx, List<ReportData> list, ViewClickListener viewClickListener) {
        super(ctx, list);
        this.viewClickListener = viewClickListener;
    }

    public ReportListAdapter(Context ctx, boolean isApproveReport, ViewClickListener viewClickListener) {
        super(ctx);
        this.isApproveReport = isApproveReport;
        this.viewClickListener = viewClickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Any type other than video, four or three falls back to the single-image layout.
        return viewType == VIEW_TYPE_VIDEO ? R.layout.item_list_report_video : viewType == VIEW_TYPE_IMG_FOUR ? R.layout.item_list_report_img_four : viewType == VIEW_TYPE_IMG_THREE ? R.layout.item_list_report_img_three : R.layout.item_list_report_img_one;
    }

    @Override
    public int getItemViewType(int position) {
        ReportData reportData = mData.get(position);
        // Non-video reports default to one image, then are refined by thumbnail count. "a|b"
        // splits to 2 and uses the four-grid, "a|b|c" gives three, "a|b|c|d" gives four, and five
        // or more stay one. String.split drops trailing empty parts, so "a|" counts as 1.
        int type = VIEW_TYPE_VIDEO;
        if (reportData.type != ReportData.TYPE_VEDIO) {
            type = VIEW_TYPE_IMG_ONE;
            String imgString = reportData.picturesThumb;
            if (!TextUtils.isEmpty(imgString)) {
                String[] imgs = imgString.split("\\|");
                if (imgs.length == 1) {
                    type = VIEW_TYPE_IMG_ONE;
                } else if (imgs.length == 2 || imgs.length == 4) {
                    type = VIEW_TYPE_IMG_FOUR;
                } else if (imgs.length == 3) {
                    type = VIEW_TYPE_IMG_THREE;
                }
            }
        }
        return type;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ReportData item) {
        SimpleDraweeView ivHeadImg = (SimpleDraweeView) holder.getDraweeView(R.id.ivHeadImg);
        TextView tvReporter = (TextView) holder.getTextView(R.id.tvReporter);
        TextView tvContent = (TextView) holder.getTextView(R.id.tvContent);

        // A null item leaves every view in the holder as it was.
        if (item != null) {
            HFresco.with(ivHeadImg).load(item.head);
            tvReporter.setText(item.reporter);

            if (TextUtils.isEmpty(item.content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.content);
            }

            // Each branch recomputes the type with the same rule that picked the layout, so the
            // binder always matches the inflated views.
            if (getItemViewType(position) == VIEW_TYPE_IMG_ONE) {
                bindImgOneData(holder, position, item);
            } else if (getItemViewType(position) == VIEW_TYPE_IMG_THREE) {
                bindImgThreeData(holder, position, item);
            } else if (getItemViewType(position) == VIEW_TYPE_IMG_FOUR) {
                bindImgFourData(holder, position, item);
            } else if (getItemViewType(position) == VIEW_TYPE_VIDEO) {
                bindVideoData(holder, position, item);
            }

            // The comment and like footer is bound for every row type.
            bindCommentData(holder, position, item);
        }
    }


    /**
     * May be null; the click handlers check before calling it.
     */
    private ViewClickListener viewClickListener;

    public interface ViewClickListener {
        public void addComment(ReportData data);

        public void addLike(ReportData data);
    }

    /**
     * Opens the photo browser over imgs at the given start position; each binder passes the
     * full-size pictures, not the thumbnails.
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

            // Each URL becomes a JsonPicInfo with no title, in the same order as imgs, so position
            // still points at the tapped picture.
            ArrayList<JsonPicInfo> list = new ArrayList<>();
            for (String url : imgs) {
                JsonPicInfo info = new JsonPicInfo();
                info.title = null;
                info.url = url;
                list.add(info);
            }
            PhotoBrowActivity.show(mContext, list, position, false);
        }
    }

    public void bindVideoData(RecyclerViewHolder holder, final int position, final ReportData item) {
        final JCVideoPlayerStandard2 player = (JCVideoPlayerStandard2) holder.getView(R.id.jc_videoplayer_report_video);
        HFresco.with(player.thumbImageView)
                .load(item.thumbnail);
        // The thumbnail is loaded even without a video; the player is set up only when a video URL
        // exists.
        if (item.video != null) {
            player.setUp(item.video, 1, "");

        }
    }

    public void bindImgOneData(RecyclerViewHolder holder, final int position, final ReportData item) {
        SimpleDraweeView ivImg = (SimpleDraweeView) holder.getDraweeView(R.id.ivImgOne);
        // The whole thumbnail string is loaded as one URL. The view is then hidden when that
        // string is empty, because a recycled row may still show an earlier image.
        HFresco.with(ivImg).load(item.picturesThumb);

        if (TextUtils.isEmpty(item.picturesThumb)) {
            ivImg.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item.pictures)) {
            // The single image opens the full-size list at index 0.
            ivImg.setOnClickListener(new ImageViewClickListener(item.pictures.split("\\|"), null, 0));
        }
    }

    public void bindImgThreeData(RecyclerViewHolder holder, final int position, final ReportData item) {
        SimpleDraweeView[] ivImg = {(SimpleDraweeView) holder.getDraweeView(R.id.ivImgOne), (SimpleDraweeView) holder.getDraweeView(R.id.ivImgTwo), (SimpleDraweeView) holder.getDraweeView(R.id.ivImgThree)};
        String imgString = item.picturesThumb;
        if (!TextUtils.isEmpty(imgString)) {
            String[] imgs = imgString.split("\\|");
            // The three-image type is chosen only when the split gives exactly 3, so i stays
            // inside the three views.
            for (int i = 0; i < imgs.length; i++) {
                HFresco.with(ivImg[i]).load(imgs[i]);
                if (!TextUtils.isEmpty(item.pictures)) {
                    // Thumbnail i is paired with full picture i, so the browser opens on the
                    // picture that was tapped.
                    ivImg[i].setOnClickListener(new ImageViewClickListener(item.pictures.split("\\|"), null, i));
                }
            }
        }
    }

    public void bindImgFourData(RecyclerViewHolder holder, final int position, final ReportData item) {
        SimpleDraweeView[] ivImg = {(SimpleDraweeView) holder.getDraweeView(R.id.ivImgOne), (SimpleDraweeView) holder.getDraweeView(R.id.ivImgTwo), (SimpleDraweeView) holder.getDraweeView(R.id.ivImgThree), (SimpleDraweeView) holder.getDraweeView(R.id.ivImgFour)};

        // Hiding all four first means a two-image report leaves the last two slots hidden, even on
        // a recycled row that showed four.
        for (SimpleDraweeView view : ivImg) {
            view.setVisibility(View.GONE);
        }

        String imgString = item.picturesThumb;

        if (!TextUtils.isEmpty(imgString)) {
            String[] imgs = imgString.split("\\|");
            // The four-grid type is chosen only for 2 or 4 thumbnails, so i never passes the
            // fourth view.
            for (int i = 0; i < imgs.length; i++) {
                HFresco.with(ivImg[i]).load(imgs[i]);
                ivImg[i].setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.pictures)) {
                    ivImg[i].setOnClickListener(new ImageViewClickListener(item.pictures.split("\\|"), null, i));
                }
            }
        }
    }

    public void bindCommentData(RecyclerViewHolder holder, final int position, final ReportData item) {
        LinearLayout llCommentLayout = (LinearLayout) holder.getView(R.id.ll_comment_layout);
        LinearLayout llCommnetLikerContainer = (LinearLayout) holder.getView(R.id.ll_comment_liker_container);
        TextView tvLiker = (TextView) holder.getView(R.id.tv_liker);
        TextView tvCreateDate = (TextView) holder.getTextView(R.id.tv_create_time);
        ImageView ivComment = (ImageView) holder.getImageView(R.id.ivComment);
        TextView tvLike = (TextView) holder.getTextView(R.id.tvLike);
        TextView tvComment = (TextView) holder.getTextView(R.id.tvComment);
        final LinearLayout llOperationLayout = (LinearLayout) holder.getView(R.id.ll_operation_layout);

        List<Comment> commentList = item.comments;
        // Recycled holders keep their old comment views, so they are removed first or comments
        // would pile up across binds.
        llCommentLayout.removeAllViews();
        if (commentList == null || commentList.size() == 0) {
            llCommentLayout.setVisibility(View.GONE);
        } else {
            llCommentLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < commentList.size(); i++) {
                TextView tvContent = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_comment, llCommentLayout, false);
                // Each line reads "reviewer：content". The colored span runs from 0 to the reviewer
                // length plus 1, so reviewer "abc" colors [0,4), which is "abc：".
                String content = commentList.get(i).reviewer + "：" + commentList.get(i).ccontent;
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.report_list_text_color));
                builder.setSpan(blueSpan, 0, commentList.get(i).reviewer.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(builder);
                llCommentLayout.addView(tvContent);
            }
        }

        if (TextUtils.isEmpty(item.liker)) {
            tvLiker.setVisibility(View.GONE);
        } else {
            tvLiker.setText(item.liker);
            tvLiker.setVisibility(View.VISIBLE);
        }

        tvCreateDate.setText(item.jjrbGmtGreate);

        // The container appears when there is at least one comment or a non-empty liker string.
        if ((commentList != null && commentList.size() != 0) || (!TextUtils.isEmpty(item.liker))) {
            llCommnetLikerContainer.setVisibility(View.VISIBLE);
        } else {
            llCommnetLikerContainer.setVisibility(View.GONE);
        }

        // Other rows use INVISIBLE rather than GONE, so the row keeps its height whether or not
        // the operations show.
        if (showOperationLayoutPosition == position) {
            llOperationLayout.setVisibility(View.VISIBLE);
        } else {
            llOperationLayout.setVisibility(View.INVISIBLE);
        }

        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles this row. If it is open it closes; otherwise this row opens, which also
                // closes any other open row.
                if (llOperationLayout.getVisibility() == View.VISIBLE) {
                    showOperationLayout(-1);
                } else {
                    showOperationLayout(position);
                }
            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClickListener != null) {
                    viewClickListener.addComment(item);
                }
                // After the tap is forwarded, the operation layout closes on every row.
                showOperationLayout(-1);
            }
        });

        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClickListener != null) {
                    viewClickListener.addLike(item);
                }
                showOperationLayout(-1);
            }
        });
    }

    public void showOperationLayout(int position) {
        showOperationLayoutPosition = position;
        // Every row is rebound so the row that was open also hides its layout.
        notifyDataSetChanged();
    }

    /**
     * Set only through setApproveOperationListener; each callback carries the row position and its
     * ReportData.
     */
    ApproveOperationListener approveOperationListener;

    public void setApproveOperationListener(ApproveOperationListener approveOperationListener){
        this.approveOperationListener = approveOperationListener;
    }

    public interface ApproveOperationListener{
        public void approveReport(int position,ReportData item);
    }
}
