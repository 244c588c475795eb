/*
 * Binds CommentData into list_item_comment rows: avatar, nickname, device text, date, the comment
 * body, a like counter and, for "my comments" lists, a link to the commented article, plus a
 * nested FloorView for replies. Long bodies start collapsed, and an icon expands them.
 * mSupportSet, the love listener and the comment listener are set through setters and read at bind
 * time by bindData and initFloor. The same references are passed down to each FloorView, so likes
 * in replies and in top-level rows share one map and one set of callbacks.
 */
package com.dravator.edpaper.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.NewsSkipUtils;
import com.dravator.edpaper.R;
import com.dravator.edpaper.user.listener.OnClickCommentListener;
import com.dravator.edpaper.user.listener.OnClickLoveListener;
import com.dravator.edpaper.widget.floorview.FloorView;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.RecyclerViewHolder;

import java.util.HashMap;

import net.dravator.mobile.model.comment.CommentData;
import net.dravator.mobile.model.core.indexlist.NewsData;

public class CommentListAdapter extends BaseRecyclerAdapter<CommentData> {
    private OnClickCommentListener mOnClickCommentListener;
    private OnClickLoveListener mOnClickLoveListener;
    /**
     * Maps comment id to a locally known like count; a present key selects the love icon, and its
     * value can raise the shown count.
     */
    private HashMap<Long, Integer> mSupportSet;
    /**
     * True by default and with the one-argument constructor; when true each row shows the
     * original-article link.
     */
    private boolean isFomMyComment = true;

    public CommentListAdapter(Context ctx) {
        super(ctx);
    }

    public CommentListAdapter(Context ctx, boolean isFomMyComment) {
        super(ctx);
        this.isFomMyComment = isFomMyComment;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_comment;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final CommentData item) {
        SimpleDraweeView ivUserHead = (SimpleDraweeView) holder.getView(R.id.ivCommentUserHead);
        HFresco.with(ivUserHead).loadXX(item.photourl);
        TextView tvUserName = holder.getTextView(R.id.tvCommnetUserName);
        tvUserName.setText(item.nickname);
        TextView tvPhoneInfo = holder.getTextView(R.id.tvPhoneInfo);
        tvPhoneInfo.setText(item.mobileversion);
        TextView tvDate = holder.getTextView(R.id.tvCommentDate);
        tvDate.setText(item.commentdate);
        TextView tvFloorCount = holder.getTextView(R.id.tvFloorCount);
        // The floor count label is always hidden in this adapter.
        tvFloorCount.setVisibility(View.GONE);
        final ImageView ivDisplayFull = holder.getImageView(R.id.ivDisplayFull);
        final TextView tvContent = holder.getTextView(R.id.tvCommentContent);
        // The listener is set before the length check on every bind, so a recycled row always
        // expands its current item: the line limit is lifted and the icon hides.
        ivDisplayFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvContent.setText(item.comment);
                ivDisplayFull.setVisibility(View.GONE);
            }
        });
        // Bodies of 100 or more characters start at 5 lines with the expand icon; shorter ones
        // show fully. Both branches reset every property because holders are recycled: a row that
        // held a 150-character comment and now holds a 20-character one must drop the 5-line limit
        // and hide the icon.
        if (item.comment.length() >= 100) {
            ivDisplayFull.setVisibility(View.VISIBLE);
            tvContent.setText(item.comment);
            tvContent.setMaxLines(5);
        } else {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setText(item.comment);
            ivDisplayFull.setVisibility(View.GONE);
        }

        final TextView tvCount = holder.getTextView(R.id.tvLoveCount);
        final ImageView ivLove = holder.getImageView(R.id.ivLove);
        int count = item.good;
        // The cast boxes the key as a Long to match the map's key type. The larger count wins:
        // local 4 and server 3 shows 4; local 2 and server 5 shows 5.
        if (mSupportSet != null && mSupportSet.containsKey((long) item.id)) {
            count = Math.max(mSupportSet.get((long) item.id), item.good);
            ivLove.setSelected(true);
        } else {
            ivLove.setSelected(false);
        }

        // INVISIBLE keeps the label's space at zero, so the row does not shift when a count
        // appears; the text is still set to "0".
        if (count > 0) {
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.INVISIBLE);
        }

        tvCount.setText(String.valueOf(count));

        // The item is passed with the icon and count views so the listener can update them in
        // place; with no listener set, a tap does nothing.
        ivLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickLoveListener != null) {
                    mOnClickLoveListener.onClickLove(item, ivLove, tvCount);
                }
            }
        });

        TextView tvOriginalText = holder.getTextView(R.id.tvOriginalText);
        if (isFomMyComment) {
            tvOriginalText.setVisibility(View.VISIBLE);
            tvOriginalText.setText("原文：" + item.doctopic);
            tvOriginalText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A NewsData is built from the comment itself and opened through NewsSkipUtils
                    // with the adapter's context.
                    NewsData newsData = new NewsData(item);
                    NewsSkipUtils.skipNews(mContext, newsData);
                }
            });
        } else {
            tvOriginalText.setVisibility(View.GONE);
        }
        initFloor(holder, item);
    }


    /**
     * The floors appear only when the item has at least one. The FloorView gets the same support
     * map and listeners as the top row, plus its background drawable, all set before init() is
     * called.
     */
    private void initFloor(RecyclerViewHolder holder, CommentData item) {
        FloorView floors = (FloorView) holder.getView(R.id.floors_parent);
        if (item.floor != null && item.floor.length > 0) {
            floors.setVisibility(View.VISIBLE);
            floors.setComment(item);
            floors.setOnClickCommentListener(mOnClickCommentListener);
            floors.setSupportSet(mSupportSet);
            floors.setOnClickLoveListener(mOnClickLoveListener);
            floors.setBoundDrawer(mContext.getResources().getDrawable(R.drawable.bg_comment_sub_floor));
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

    /**
     * The map is returned by reference, so changes made through it show on the next bind.
     */
    public HashMap<Long, Integer> getSupportSet() {
        return mSupportSet;
    }

    /**
     * The map is stored by reference. Set it before rows bind, or refresh the adapter afterwards,
     * because it is only read during binding.
     */
    public void setSupportSet(HashMap<Long, Integer> mSupportSet) {
        this.mSupportSet = mSupportSet;
    }


    public void setOnClickLoveListener(OnClickLoveListener listener) {
        mOnClickLoveListener = listener;
    }

    public void setOnClickCommentListener(OnClickCommentListener onClickCommentListener) {
        this.mOnClickCommentListener = onClickCommentListener;
    }
}
