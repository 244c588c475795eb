/*
 * Binds each CommentData in a comment list row. It fills in the avatar, name and date, and
 * collapses the text when it is long. It also sets the like count and state, an optional link back
 * to the news item, and the nested floor replies drawn by FloorView. A like tap updates the row at
 * once and hands the item to OnClickLoveListener. mSupportSet can raise the like number shown. The
 * same map and both listeners are passed into FloorView, so nested replies behave the same way.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.ui.user.listener.OnClickCommentListener;
import com.zalbera.jjrb.mvp.ui.user.listener.OnClickLoveListener;
import com.zalbera.jjrb.mvp.ui.widget.comment.FloorView;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.ixbero.noah.entity.NoahNewsEntity;

import java.util.HashMap;

public class CommentListAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> implements FlexibleDividerDecoration.SizeProvider {

    private OnClickLoveListener mOnClickLoveListener;
    private OnClickCommentListener mOnClickCommentListener;
    /**
     * Maps a comment id to a like count. When the map holds the id, the row shows the larger of
     * that count and the item's own likeNum. FloorView gets the same map. When the map is null,
     * only likeNum is used.
     */
    private HashMap<Long, Integer> mSupportSet;

    /**
     * When true and the item has news attached, the row shows the original-text line that opens
     * that news. When false, that line is always hidden.
     */
    private boolean isFomMyComment = true;

    public CommentListAdapter(boolean isFomMyComment) {
        super(R.layout.list_item_comment);
        this.isFomMyComment = isFomMyComment;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentData item) {

        // Records the row's layout position on the item. Because it is a layout position, it
        // counts any header rows in front of the data.
        item.setCurrentPosition(helper.getLayoutPosition());

        ImageView ivUserHead = helper.getView(R.id.ivCommentUserHead);
        ImageLoader.with(mContext)
                .isIgnorePicTextMode(true)
                .placeHolder(R.mipmap.ic_center_user_head)
                .asCircle()
                .load(item.getUserIcon())
                .into(ivUserHead);

        TextView tvUserName = helper.getView(R.id.tvCommnetUserName);
        tvUserName.setText(item.getUserNickname());


        TextView tvDate = helper.getView(R.id.tvCommentDate);
        tvDate.setText(item.getCreateTime());


        TextView tvFloorCount = helper.getView(R.id.tvFloorCount);
        tvFloorCount.setVisibility(View.GONE);

        ImageView ivDisplayFull = helper.getView(R.id.ivDisplayFull);
        TextView tvContent = helper.getView(R.id.tvCommentContent);
        // The listener is set again on every bind because views are recycled. A tap lifts the line
        // limit, sets the full text and hides the expand icon for this bound item.
        ivDisplayFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvContent.setText(item.getContent());
                ivDisplayFull.setVisibility(View.GONE);
            }
        });

        // Content of 100 characters or more starts clamped to 5 lines with the expand icon shown.
        // Shorter content is shown in full with the icon hidden. Both branches set the line limit
        // and the icon, so no state carries over from a recycled row.
        if (item.getContent().length() >= 100) {
            ivDisplayFull.setVisibility(View.VISIBLE);
            tvContent.setText(item.getContent());
            tvContent.setMaxLines(5);

        } else {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setText(item.getContent());
            ivDisplayFull.setVisibility(View.GONE);
        }

        /**
         * 点赞数量以及状态初始化
         */
        TextView tvCount = helper.getView(R.id.tvLoveCount);
        ImageView ivLove = helper.getView(R.id.ivLove);

        // For example, likeNum 3 with the map holding 5 shows 5, and with the map holding 2 shows
        // 3.
        int count = item.getLikeNum();
        if (mSupportSet != null && mSupportSet.containsKey(item.getId())) {
            count = Math.max(mSupportSet.get(item.getId()), item.getLikeNum());
        }
        // The selected state and highlight color come only from isLike, not from mSupportSet.
        if (item.getIsLike() == 1) {
            ivLove.setSelected(true);
            tvCount.setTextColor(mContext.getResources().getColor(R.color.quick_like_color));
        } else {
            ivLove.setSelected(false);
            tvCount.setTextColor(mContext.getResources().getColor(R.color.text_gray_color));
        }

        // INVISIBLE keeps the count's space in the layout while hiding a zero count.
        if (count > 0) {
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.INVISIBLE);
        }
        tvCount.setText(String.valueOf(count));

        ivLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already-liked item only gets a toast. Otherwise the item is marked liked
                // before the listener is called, and the count text is left for the listener's
                // side to update. With no listener set, a tap changes nothing.
                if (item.getIsLike() == 1) {
                    HToast.show(R.string.is_like_clicked);
                    return;
                }
                if (mOnClickLoveListener != null && !ivLove.isSelected()) {
                    ivLove.setSelected(true);
                    item.setIsLike(1);
                    tvCount.setTextColor(mContext.getResources().getColor(R.color.quick_like_color));
                    mOnClickLoveListener.onClickLove(item);
                }
            }
        });

        TextView tvOriginalText = helper.getView(R.id.tvOriginalText);

        if (isFomMyComment) {
            if (item.getNews() != null) {
                tvOriginalText.setVisibility(View.VISIBLE);
                // docTypeW 3 with the quick-telegraph showTypeW gets a fixed label and no click
                // target. The null listener clears one left by a recycled row.
                if (item.getNews().getDocTypeW() == 3 && item.getNews().getShowTypeW() == NewsSkipUtils.SHOW_TYPE_QUICK_TELEGRAPH) {
                    tvOriginalText.setText(R.string.quick_flash);
                    tvOriginalText.setOnClickListener(null);
                } else {
                    tvOriginalText.setText(mContext.getString(R.string.original_text) + "：" + item.getNews().getTitleW());
                    tvOriginalText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            NoahNewsEntity newsData = item.getNews();
                            NewsSkipUtils.skipNews(mContext, newsData);
                        }
                    });
                }
            } else {
                tvOriginalText.setVisibility(View.GONE);
            }
        } else {
            tvOriginalText.setVisibility(View.GONE);
        }

        // Floors are bound last, after every view of the row itself has been set.
        initFloor(helper, item);
    }

    /**
     * Shows the FloorView only when the floor array is non-empty. The comment, listeners and
     * support map are all handed over before init(), so init can use them. An empty or null array
     * hides the view.
     */
    private void initFloor(BaseViewHolder helper, CommentData item) {
        FloorView floors = helper.getView(R.id.floors_parent);
        if (item.getFloor() != null && item.getFloor().length > 0) {
            floors.setVisibility(View.VISIBLE);
            floors.setComment(item);
            floors.setOnClickCommentListener(mOnClickCommentListener);
            floors.setSupportSet(mSupportSet);
            floors.setOnClickLoveListener(mOnClickLoveListener);
            floors.init();
        } else {
            floors.setVisibility(View.GONE);
        }
    }

    public boolean isFomMyComment() {
        return isFomMyComment;
    }

    public void setFomMyComment(boolean fomMyComment) {
        isFomMyComment = fomMyComment;
    }

    public HashMap<Long, Integer> getSupportSet() {
        return mSupportSet;
    }

    public void setSupportSet(HashMap<Long, Integer> mSupportSet) {
        this.mSupportSet = mSupportSet;
    }

    public void setOnClickLoveListener(OnClickLoveListener onClickLoveListener) {
        mOnClickLoveListener = onClickLoveListener;
    }


    public void setOnClickCommentListener(OnClickCommentListener onClickCommentListener) {
        mOnClickCommentListener = onClickCommentListener;
    }

    /**
     * Always 0, so the divider decoration gives comment rows no height.
     */
    @Override
    public int dividerSize(int position, RecyclerView parent) {
        return 0;
    }
}
