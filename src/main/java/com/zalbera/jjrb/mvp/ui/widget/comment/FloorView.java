/*
 * Lays out the nested reply floors of one CommentData as a vertical stack of inflated rows.
 * setComment, and optionally the listeners and support map, must be set before populateFloors,
 * which clears the children and rebuilds them. The floors array is shown in reverse: its last
 * element is floor 1 at the top, and element 0 is the highest floor at the bottom. With ten or
 * more floors and showFloor false, only floors 1 and 2, a fold row and the last floor are shown,
 * until the fold row is tapped. applyMargins then sets nested side and top margins for each row.
 */
package com.zalbera.jjrb.mvp.ui.widget.comment;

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

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.DensityUtils;

import app.comment.CommentActionListener;
import app.comment.CommentClickListener;

import java.util.HashMap;

public class FloorView extends LinearLayout {


    /**
     * Pixel value derived from dpSpacing in init; with the default 0 dp every margin from
     * applyMargins is zero.
     */
    private int spacing;//间隔像素
    /**
     * Arrays of this length or longer are folded unless the comment's showFloor flag is set.
     */
    private int foldThreshold = 10;//楼层数达到该值则折叠楼层
    private float dpSpacing = 0.0f;//默认每层楼位移的间隔距离

    private CommentData comment;

    /**
     * When set, this drawable is painted behind each child's bounds in dispatchDraw.
     */
    private Drawable boundDrawer;

    private int extraCount;
    private CommentClickListener commentListener;
    private CommentActionListener loveListener;
    private LayoutInflater inflater;
    //记录点赞的评论id和点赞数量
    private HashMap<Long, Integer> supportSet;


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

    private void init(Context context) {
        setOrientation(VERTICAL);

        // Computed once at construction, so dpSpacing must already hold its value; changing it
        // later has no effect on spacing.
        this.spacing = (int) DensityUtils.dpToPx(context, dpSpacing);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Each row reads comment.getFloor().length to hide its divider, so comment must be non-null
     * with a floors array before this is called. The parent argument is not passed to the
     * inflater.
     */
    public View createFloorItem(final CommentData item, ViewGroup parent, final int floor) {
        View view = inflater.inflate(R.layout.list_item_comment_floor, null);
        String userName = "";
        String content = "";
        if (item.getUserNickname() != null) {
            userName = item.getUserNickname();
        }
        if (item.getContent() == null) {
            content = "";
        } else {
            content = item.getContent();
        }
        // A null nickname or content becomes an empty string, so the text views never receive null
        // and the length check below works.
        view.setBackgroundResource(R.color.all_transparent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                if (commentListener != null) {
                    commentListener.onClickComment(item);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });


        //用户头像
        ImageView userIcon = view.findViewById(R.id.ivCommentUserHead);
        userIcon.setVisibility(View.GONE);
        //用户昵称
        TextView userNameText = view.findViewById(R.id.tvCommnetUserName);
        userNameText.setText(userName);
        //评论日期
        TextView commentDate = view.findViewById(R.id.tvCommentDate);
        commentDate.setText(item.getCreateTime());

        //楼层号
        TextView tvFloorCount = view.findViewById(R.id.tvFloorCount);
        tvFloorCount.setVisibility(View.VISIBLE);
        tvFloorCount.setText(String.valueOf(floor));


        //最后一层没有横线
        View dividView = view.findViewById(R.id.divide_view);
        // Only the deepest floor, numbered as the array length, drops its divider. With 12 floors,
        // the row numbered 12 has none.
        if (floor == comment.getFloor().length) {
            dividView.setVisibility(View.GONE);
        } else {
            dividView.setVisibility(View.VISIBLE);
        }
        //评论内容
        final TextView commentText = view.findViewById(R.id.tvCommentContent);
        // Content of 100 or more characters is cut to 5 lines and shows the expand icon; tapping
        // it lifts the line limit and hides the icon.
        final ImageView displayFull = view.findViewById(R.id.ivDisplayFull);
        final String finalContent = content;
        displayFull.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                commentText.setText(finalContent);
                commentText.setMaxLines(Integer.MAX_VALUE);
                displayFull.setVisibility(View.GONE);
                ClickTracker.trackViewOnClick(v);
            }
        });

        //评论内容过长则截断显示，并添加展开按钮
        if (content.length() >= 100) {
            displayFull.setVisibility(View.VISIBLE);
            commentText.setText(content);
            commentText.setMaxLines(5);
        } else {
            commentText.setMaxLines(Integer.MAX_VALUE);
            commentText.setText(content);
            displayFull.setVisibility(View.GONE);
        }

        //点赞
        final TextView loveCountText = view.findViewById(R.id.tvLoveCount);
        final ImageView loveView = view.findViewById(R.id.ivLove);
        int loveCount = item.getLikeNum();
        Long commentId = item.getId();
        Integer support = null;
        // supportSet maps comment id to a locally recorded like count. If it holds 5 while
        // getLikeNum returns 3, the item is marked liked and 5 is shown. If it holds 2, the state
        // is left alone and 3 is shown.
        if (commentId != null && supportSet != null) {
            support = supportSet.get(commentId);
        }
        if (support != null) {
            if (support > item.getLikeNum()) {
                item.setIsLike(1);
            }
            loveCount = Math.max(support, item.getLikeNum());
        }
        if (item.getIsLike() == 1) {
            loveView.setSelected(true);
            loveCountText.setTextColor(getResources().getColor(R.color.quick_like_color));
        } else {
            loveView.setSelected(false);
            loveCountText.setTextColor(getResources().getColor(R.color.text_gray_color));
        }
        // A zero count keeps the text INVISIBLE rather than GONE, so the row layout does not shift
        // when the count appears.
        if (loveCount > 0) {
            loveCountText.setVisibility(VISIBLE);
        } else {
            loveCountText.setVisibility(INVISIBLE);
        }
        loveCountText.setText(String.valueOf(loveCount));
        loveView.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                // An item already liked only shows a toast. An item with no id is tracked but not
                // liked. Without a loveListener the tap changes nothing.
                if (item.getIsLike() != 1) {

                    if (item.getId() == null) {
                        ClickTracker.trackViewOnClick(v);
                        return;
                    }
                    if (loveListener != null) {
                        loveView.setSelected(true);
                        item.setIsLike(1);
                        loveCountText.setTextColor(getResources().getColor(R.color.quick_like_color));
                        // The item is given the parent comment's position and news before it is
                        // handed on, so the listener can locate it. The displayed count is not
                        // changed here.
                        item.setCurrentPosition(comment.getCurrentPosition());
                        item.setNews(comment.getNews());
                        loveListener.onCommentAction(item);
                    }
                } else {
                    HToast.show(R.string.is_like_clicked);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });


        //评论原文标题(楼中楼内容不显示原文标题)
        final TextView tvOriginalText = view.findViewById(R.id.tvOriginalText);
        tvOriginalText.setVisibility(View.GONE);

        final FloorView floorsParent = view.findViewById(R.id.floors_parent);
        floorsParent.setVisibility(View.GONE);

        return view;
    }

    /**
     * The drawable is painted for each child from last to first before super draws the children,
     * so it sits behind every row.
     */
    protected void dispatchDraw(Canvas canvas) {
        int width = this.getChildCount();
        if (this.boundDrawer != null && width > 0) {
            for (int i = width - 1; i >= 0; --i) {
                View child = this.getChildAt(i);
                this.boundDrawer.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                this.boundDrawer.draw(canvas);
            }
        }

        super.dispatchDraw(canvas);
    }

    /**
     * The right-side icon on the fold text is set in code each time, and the fold click handler
     * removes it.
     */
    public View createHideFloorView() {
        View hideFloorView = inflater.inflate(R.layout.list_item_comment_hide_floor, null);
        TextView hideText = hideFloorView.findViewById(R.id.hide_text);
        hideText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_hide_text, 0);
        return hideFloorView;
    }


    /**
     * Returns with no children when the comment, its floors or the array length is missing or
     * zero, and onMeasure then reports a 0 by 0 size.
     */
    public void populateFloors() {

        this.removeAllViews();
        if (comment == null || comment.getFloor() == null || comment.getFloor().length == 0) {
            return;
        }
        //楼层数量达到阈值且未展开时，只显示前两层、折叠提示和最后一层
        if (comment.getFloor().length < foldThreshold || comment.isShowFloor()) {
            //显示所有楼层
            for (int i = comment.getFloor().length - 1; i >= 0; i--) {
                // Walking i downward gives floor numbers length minus i, counting up. With 3
                // floors, index 2 becomes floor 1 and index 0 becomes floor 3.
                View floorView = this.createFloorItem(comment.getFloor()[i], this, comment.getFloor().length - i);
                this.addView(floorView);
            }
        } else {
            // Folded case: with 12 floors, the rows are index 11 as floor 1, index 10 as floor 2,
            // the fold row, then index 0 as floor 12. The array must hold at least two floors,
            // which the threshold of 10 ensures.
            this.addView(createFloorItem(comment.getFloor()[comment.getFloor().length - 1], this, 1));
            this.addView(createFloorItem(comment.getFloor()[comment.getFloor().length - 2], this, 2));
            View hideFloorView = this.createHideFloorView();
            hideFloorView.setOnClickListener(new OnClickListener() {
                @Override
                @QtDataInstrumented
                public void onClick(View v) {
                    // Setting showFloor on the comment keeps it unfolded in any later
                    // populateFloors call. The expanded rows are rebuilt here directly, and
                    // margins are reapplied to them.
                    comment.setShowFloor(true);
                    TextView hideText = v.findViewById(R.id.hide_text);
                    hideText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    FloorView.this.removeAllViews();
                    for (int i = comment.getFloor().length - 1; i >= 0; i--) {
                        View floorChild = createFloorItem(comment.getFloor()[i], FloorView.this, comment.getFloor().length - i);
                        FloorView.this.addView(floorChild);
                    }
                    applyMargins();
                    ClickTracker.trackViewOnClick(v);
                }
            });
            this.addView(hideFloorView);

            this.addView(createFloorItem(comment.getFloor()[0], this, comment.getFloor().length));
        }
        this.applyMargins();
    }

    public int getFloorNum() {

        return this.getChildCount();
    }

    /**
     * New layout params replace each child's params, so margins set elsewhere are lost.
     */
    public void applyMargins() {
        final int childCount = this.getChildCount();

        // 如同层叠其他view一样的楼层叠加方式
        for (int i = 0; i < childCount; i++) {
            // 楼层的布局参数
            View child = this.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 左右边距
            int offset = Math.min(childCount - i - 1, 4);
            // Side margins shrink toward the bottom row and are capped at 4 steps. With 6
            // children, i=0 gets min(5,4)=4 steps and i=5 gets 0.
            params.leftMargin = params.rightMargin = offset * spacing;

            // 上边距(topMargin)
            if (i == childCount - 1) {
                params.topMargin = 0;
            } else {
                // Top margins also cap at 4 steps, and the last child gets none. With 3 children,
                // i=0 gets 3 steps, i=1 gets 2 and i=2 gets 0.
                params.topMargin = Math.min(childCount - i, 4) * spacing;
            }

            child.setLayoutParams(params);
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the view measures as zero size, so an empty floor list takes no space
        // in its parent.
        if (getChildCount() > 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    public void setBoundDrawer(Drawable d) {
        this.boundDrawer = d;

    }

    public void setComment(CommentData comment) {

        this.comment = comment;
    }

    public void setOnClickCommentListener(CommentClickListener commentListener) {

        this.commentListener = commentListener;
    }

    public void setOnClickLoveListener(CommentActionListener commentListener) {

        this.loveListener = commentListener;
    }

    /**
     * The map is read as-is in createFloorItem, so changes to it show up only on the next
     * populateFloors.
     */
    public void setSupportSet(HashMap<Long, Integer> supportSet) {
        this.supportSet = supportSet;
    }
}
