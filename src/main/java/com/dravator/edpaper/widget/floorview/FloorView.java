/*
 * Renders a comment's quoted reply chain as a vertical stack of rows drawn to look nested.
 * setComment stores the comment, and the public init() rebuilds the children from its floor array,
 * last entry first, collapsing the middle entries behind a clickable row when there are at least
 * maxFloor entries and the comment is not yet expanded. reLayoutChildren then gives each row
 * margins that shrink toward the bottom, and dispatchDraw paints the bound drawable behind each
 * row so the stack reads as nested frames. Each row comes from buildSubFloor, which forwards
 * comment and like clicks to listeners that must be set before init() runs.
 */
package com.dravator.edpaper.widget.floorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.R;
import com.dravator.edpaper.user.listener.OnClickCommentListener;
import com.dravator.edpaper.user.listener.OnClickLoveListener;
import com.dravator.xinhuasdk.util.HDevice;

import java.util.HashMap;

import net.dravator.mobile.model.comment.CommentData;

public class FloorView extends LinearLayout {

    /**
     * 楼层数达到该值时折叠中间楼层
     */
    private int maxFloor = 10;

    private LayoutInflater mInflater;

    private Drawable drawer;
    /**
     * Holds defaultMargin, 3 dp, converted to whole pixels; reLayoutChildren multiplies it by the
     * nesting depth.
     */
    private int density;
    private float defaultMargin = 3;

    private CommentData currentComment;

    private OnClickCommentListener mOnClickCommentListener;

    /**
     * Maps a comment id to a like count already recorded for it; buildSubFloor uses it to mark the
     * heart selected and pick the larger count.
     */
    private HashMap<Long, Integer> mSupportSet;

    private OnClickLoveListener mOnClickLoveListener;


    public FloorView(Context context) {
        super(context);
        init(context);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setBoundDrawer(Drawable drawable) {
        this.drawer = drawable;
    }


    public void setComment(CommentData comment) {
        currentComment = comment;
    }

    public int getFloorNum() {
        return getChildCount();
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        density = (int) HDevice.dp2px(defaultMargin, context);
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Call after setComment, setSupportSet and the listener setters, since buildSubFloor reads
     * them while creating rows; each call discards existing rows and rebuilds.
     */
    public void init() {
        removeAllViews();
        if (currentComment == null || currentComment.floor == null || currentComment.floor.length == 0)
            return;

        // Example with 12 floors: rows are floor[11] numbered 1, floor[10] numbered 2, the hide
        // row, then floor[0] numbered 12, so floor[1] through floor[9] stay hidden.
        if (currentComment.floor.length >= maxFloor && currentComment.isShowFloor == false) {
            //倒数一
            View view = buildSubFloor(currentComment.floor[currentComment.floor.length - 1], this, 1);
            addView(view);
            //倒数二
            view = buildSubFloor(currentComment.floor[currentComment.floor.length - 2], this, 2);
            addView(view);
            //隐藏多少条
            view = buildSubHideFloor();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the flag on the shared comment makes any later init() call show
                    // every floor directly instead of collapsing again.
                    currentComment.isShowFloor = true;
                    TextView hide_text = (TextView) v.findViewById(R.id.hide_text);
                    // Swaps the arrow for a progress indicator, although this row is removed by
                    // the very next removeAllViews.
                    hide_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    v.findViewById(R.id.hide_pb).setVisibility(View.VISIBLE);
                    removeAllViews();
                    // Same full build as the short-chain branch: floor[i] gets number length minus
                    // i, so the last entry is floor 1.
                    for (int i = currentComment.floor.length - 1; i >= 0; i--) {
                        View view = buildSubFloor(currentComment.floor[i], FloorView.this, currentComment.floor.length - i);
                        addView(view);
                    }
                    FloorView.this.reLayoutChildren();
                }
            });
            addView(view);
            //第一条
            view = buildSubFloor(currentComment.floor[0], this, currentComment.floor.length);
            addView(view);
        } else {
            //<10条的处理
            for (int i = currentComment.floor.length - 1; i >= 0; i--) {
                View view = buildSubFloor(currentComment.floor[i], FloorView.this, currentComment.floor.length - i);
                addView(view);
            }
        }
        reLayoutChildren();
    }

    public void reLayoutChildren() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);

            // 不论哪个floor都要先处理layoutparams
            LayoutParams layout = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            //margin调整
            int margin = Math.min(count - i - 1, 4) * density;
            layout.leftMargin = margin;
            layout.rightMargin = margin;

            if (i == count - 1) {
                layout.topMargin = 0;
            } else {
                layout.topMargin = Math.min(count - i, 4) * density;
            }

            view.setLayoutParams(layout);
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        int i = getChildCount();
        if (drawer != null && i > 0) {
            // Paints from the last row to the first and before super.dispatchDraw, so each frame
            // lies behind its row and the children draw on top.
            for (int j = i - 1; j >= 0; j--) {
                View child = getChildAt(j);
                drawer.setBounds(child.getLeft(), child.getLeft(), child.getRight(), child.getBottom());
                drawer.draw(canvas);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no rows the view measures to zero, so a comment without floors takes no space.
        if (getChildCount() <= 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setOnClickCommentListener(OnClickCommentListener onClickCommentListener) {
        mOnClickCommentListener = onClickCommentListener;
    }

    public void setSupportSet(HashMap<Long, Integer> supportSet) {
        mSupportSet = supportSet;
    }

    public void setOnClickLoveListener(OnClickLoveListener listener) {
        mOnClickLoveListener = listener;
    }

    public View buildSubFloor(final CommentData item, ViewGroup group, int floor) {
        // Inflated with no parent; layout params are assigned later by reLayoutChildren.
        View view = mInflater.inflate(R.layout.list_item_comment, null);
        view.setBackgroundResource(R.color.all_transparent);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickCommentListener != null) {
                    mOnClickCommentListener.onClickComment(item);
                }
            }
        });

        SimpleDraweeView ivCommentUserHead = (SimpleDraweeView) view.findViewById(R.id.ivCommentUserHead);
        ivCommentUserHead.setVisibility(View.GONE);
        TextView tvUserName = (TextView) view.findViewById(R.id.tvCommnetUserName);
        tvUserName.setText(item.nickname);

        TextView tvPhoneInfo = (TextView) view.findViewById(R.id.tvPhoneInfo);
        TextView tvDate = (TextView) view.findViewById(R.id.tvCommentDate);
        tvPhoneInfo.setText(item.mobileversion);
        tvDate.setText(item.commentdate);

        TextView tvFloorCount = (TextView) view.findViewById(R.id.tvFloorCount);
        tvFloorCount.setVisibility(View.VISIBLE);
        tvFloorCount.setText(String.valueOf(floor));

        final TextView tvContent = (TextView) view.findViewById(R.id.tvCommentContent);

        final ImageView ivDisplayFull = (ImageView) view.findViewById(R.id.ivDisplayFull);
        ivDisplayFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvContent.setText(item.comment);
                tvContent.setMaxLines(Integer.MAX_VALUE);
                ivDisplayFull.setVisibility(View.GONE);
            }
        });
        // Comments of 100 characters or more are cut to five lines with an expand icon; tapping it
        // lifts the limit and hides the icon on this row.
        if (item.comment.length() >= 100) {
            ivDisplayFull.setVisibility(View.VISIBLE);
            tvContent.setText(item.comment);
            tvContent.setMaxLines(5);
        } else {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setText(item.comment);
            ivDisplayFull.setVisibility(View.GONE);
        }

        final TextView tvCount = (TextView) view.findViewById(R.id.tvLoveCount);
        final ImageView ivLove = (ImageView) view.findViewById(R.id.ivLove);
        int count = item.good;
        // Example: item.good of 3 with a stored count of 4 shows 4 and a selected heart; an id
        // missing from the map shows 3 unselected.
        if (mSupportSet != null && mSupportSet.containsKey((long) item.id)) {
            count = Math.max(mSupportSet.get((long) item.id), item.good);
            ivLove.setSelected(true);
        } else {
            ivLove.setSelected(false);
        }
        // A zero count is hidden as INVISIBLE, so it keeps its space and the row layout does not
        // shift once a like arrives.
        if (count > 0) {
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.INVISIBLE);
        }
        tvCount.setText(String.valueOf(count));
        ivLove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickLoveListener != null) {
                    // The listener receives the heart and count views so it can update this row in
                    // place.
                    mOnClickLoveListener.onClickLove(item, ivLove, tvCount);
                }
            }
        });

        TextView tvOriginalText = (TextView) view.findViewById(R.id.tvOriginalText);
        tvOriginalText.setVisibility(View.GONE);

        FloorView subFloorView = (FloorView) view.findViewById(R.id.floors_parent);
        // The row layout contains its own FloorView slot, which is hidden here so floors are never
        // nested inside floors.
        subFloorView.setVisibility(View.GONE);

        return view;
    }

    public View buildSubHideFloor() {
        // The collapsed row starts with a down arrow and its progress indicator hidden; the click
        // handler in init() swaps them.
        View view = mInflater.inflate(R.layout.list_item_comment_hide_floor, null);
        TextView textView = (TextView) view.findViewById(R.id.hide_text);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_comment_down_arrow, 0);
        view.findViewById(R.id.hide_pb).setVisibility(View.GONE);
        return view;
    }

}
