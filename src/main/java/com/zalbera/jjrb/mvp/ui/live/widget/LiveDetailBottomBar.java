/*
 * Shows the comment, reward and like controls under a live detail page and forwards taps on them
 * to a BottomBarListener. The caller configures the bar through chained setters that only store
 * flags and counts. It then calls updateVisibility, which lays out the three controls and redraws
 * the like and reward parts through updateLikeView and updateRewardView. The bar keeps its own
 * copy of the liked state and both counts, and a tap never changes them, so after handling addLike
 * or addReward the caller must set new values and redraw.
 */
package com.zalbera.jjrb.mvp.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;

public class LiveDetailBottomBar extends LinearLayout implements View.OnClickListener {

    private Context context;
    private View rootView;
    private TextView commentView;
    private ImageView rewardIconView;
    private RelativeLayout rewardLayout;
    private TextView rewardCountView;
    private ImageView likeIconView;
    private RelativeLayout likeLayout;
    private TextView likeCountView;

    /**
     * Display state pushed in by the caller; the bar never changes any of it itself.
     */
    private boolean liked;
    private long likeCount;
    private long rewardCount;

    /**
     * Which controls the caller wants; updateVisibility reads these, and setting them has no
     * effect on its own.
     */
    private boolean commentShown;
    private boolean likeShown;
    private boolean rewardShown;

    private BottomBarListener listener;

    public LiveDetailBottomBar(Context context) {
        super(context);

        initViews(context);
    }

    public LiveDetailBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public LiveDetailBottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's children to the bar and returns
        // the bar itself, so rootView and this are the same view.
        rootView = View.inflate(context, R.layout.view_live_detail_bottom_bar, this);
        commentView = rootView.findViewById(R.id.tvComment);
        rewardIconView = rootView.findViewById(R.id.ivReward);
        rewardLayout = rootView.findViewById(R.id.rlReward);
        rewardCountView = rootView.findViewById(R.id.tvRewardCount);
        likeIconView = rootView.findViewById(R.id.ivLike);
        likeLayout = rootView.findViewById(R.id.rlLike);
        likeCountView = rootView.findViewById(R.id.tvLikeCount);

        commentView.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        rewardLayout.setOnClickListener(this);
    }

    /**
     * Applies the three shown flags to the controls and then redraws the like and reward parts.
     * When the comment control is hidden but both others are shown, it becomes INVISIBLE rather
     * than GONE, so it still takes up its space and the two remaining controls keep their places.
     * In the other cases where it is hidden, it is removed from the layout.
     */
    public void updateVisibility() {
        if (commentShown) {
            if (rewardShown) {
                if (likeShown) {
                    commentView.setVisibility(VISIBLE);
                    rewardLayout.setVisibility(VISIBLE);
                    likeLayout.setVisibility(VISIBLE);
                } else {
                    commentView.setVisibility(VISIBLE);
                    rewardLayout.setVisibility(VISIBLE);
                    likeLayout.setVisibility(GONE);
                }
            } else {
                if (likeShown) {
                    commentView.setVisibility(VISIBLE);
                    rewardLayout.setVisibility(GONE);
                    likeLayout.setVisibility(VISIBLE);
                } else {
                    commentView.setVisibility(VISIBLE);
                    rewardLayout.setVisibility(GONE);
                    likeLayout.setVisibility(GONE);
                }
            }
        } else {
            if (rewardShown) {
                if (likeShown) {
                    commentView.setVisibility(INVISIBLE);
                    rewardLayout.setVisibility(VISIBLE);
                    likeLayout.setVisibility(VISIBLE);
                } else {
                    commentView.setVisibility(GONE);
                    rewardLayout.setVisibility(VISIBLE);
                    likeLayout.setVisibility(GONE);
                }
            } else {
                if (likeShown) {
                    commentView.setVisibility(GONE);
                    rewardLayout.setVisibility(GONE);
                    likeLayout.setVisibility(VISIBLE);
                } else {
                    // Nothing to show, so the whole bar is hidden instead of its children, which
                    // keep whatever visibility they had.
                    rootView.setVisibility(GONE);
                }
            }
        }

        updateLikeView();
        updateRewardView();
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isCommentShown() {
        return commentShown;
    }

    public boolean isLikeShown() {
        return likeShown;
    }

    public boolean isRewardShown() {
        return rewardShown;
    }

    /**
     * Like every setter here, it returns the bar for chaining and leaves the views untouched until
     * an update method runs.
     */
    public LiveDetailBottomBar setLikeCount(long likeCount) {
        this.likeCount = likeCount;
        return this;
    }

    public BottomBarListener getBottomBarListener() {
        return listener;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getRewardCount() {
        return rewardCount;
    }

    /**
     * Does nothing while the like control is hidden. Example: likeCount 0 and not liked gives an
     * empty count text, the no-like icon and black text; likeCount 12 and liked gives the
     * formatted count, the lit icon and red text. A count of zero or less is never printed.
     */
    public void updateLikeView() {
        if (!likeShown) {
            return;
        }
        if (likeCount <= 0) {
            likeCountView.setText("");
        } else {
            likeCountView.setText(AppPreferences.formatCount(likeCount));
        }

        if (liked) {
            likeIconView.setImageResource(R.drawable.ic_live_detail_like_light);
            likeCountView.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            if (likeCount <= 0) {
                likeIconView.setImageResource(R.drawable.ic_live_detail_no_like);
            } else {
                likeIconView.setImageResource(R.drawable.ic_live_detail_like_normal);
            }
            likeCountView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    public LiveDetailBottomBar setLiked(boolean liked) {
        this.liked = liked;
        return this;
    }

    public LiveDetailBottomBar setRewardCount(long rewardCount) {
        this.rewardCount = rewardCount;
        return this;
    }

    /**
     * Skipped while the reward control is hidden. A count of 0 or less blanks the number and swaps
     * in the no-reward icon.
     */
    public void updateRewardView() {
        if (!rewardShown) {
            return;
        }
        rewardCountView.setText(rewardCount <= 0 ? "" : AppPreferences.formatCount(rewardCount));
        rewardIconView.setImageResource(rewardCount <= 0 ? R.drawable.ic_live_detail_no_reward : R.drawable.ic_live_detail_reward);
    }

    public LiveDetailBottomBar setCommentShown(boolean commentShown) {
        this.commentShown = commentShown;
        return this;
    }

    public LiveDetailBottomBar setLikeShown(boolean likeShown) {
        this.likeShown = likeShown;
        return this;
    }

    public LiveDetailBottomBar setRewardShown(boolean rewardShown) {
        this.rewardShown = rewardShown;
        return this;
    }

    @Override
    @QtDataInstrumented
    public void onClick(View view) {
        // Without a listener the tap is only tracked.
        if (listener == null) {
            ClickTracker.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.tvComment:
                listener.addComment();
                break;
            case R.id.rlLike:
                // Like taps reach the listener only while liked is false. The bar never flips
                // liked itself, so repeated taps keep calling addLike until the caller sets it.
                if (!liked) {
                    listener.addLike();
                }
                break;
            case R.id.rlReward:
                listener.addReward();
                break;
            default:
                break;
        }
        // Tracking runs on every path out of the method, including the early return above.
        ClickTracker.trackViewOnClick(view);
    }

    public void setBottomBarListener(BottomBarListener listener) {
        this.listener = listener;
    }

    public interface BottomBarListener {

        /**
         * 评论
         */
        void addComment();

        /**
         * 点赞
         */
        void addLike();

        /**
         * 打赏
         */
        void addReward();
    }
}
