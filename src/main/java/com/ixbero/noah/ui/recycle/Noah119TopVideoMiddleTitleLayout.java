/*
 * Holds a video player at the top with share, comment and like controls, and exposes the player
 * and the controls so outside code can bind data and handle taps. The constructor inflates the
 * layout and looks up the children before sizing the player, so adjustVideoSize runs only after
 * gsyVideoPlayer is set. Apart from the view references no state is kept.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.xinhuasdk.utils.ScreenUtils;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;

public class Noah119TopVideoMiddleTitleLayout extends RelativeLayout {

    private Context mContext;
    private View mView;
    private TextView tv_like;
    private TextView tv_share;
    private TextView tv_comment;
    private LinearLayout ll_share;
    private LinearLayout ll_comment;
    private LinearLayout ll_bottom;
    private JJRBGSYVideoPlayer gsyVideoPlayer;
    private ImageView iv_like;
    private ConstraintLayout cl_like;

    public Noah119TopVideoMiddleTitleLayout(Context context) {
        this(context, null);
    }

    public Noah119TopVideoMiddleTitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah119TopVideoMiddleTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();

        adjustVideoSize();
    }

    /**
     * Width and height are written into the player's LayoutParams object at construction, before
     * the view is first measured; the cast needs the player's parent in the layout file to be a
     * RelativeLayout.
     */
    private void adjustVideoSize() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();

        // Example: a 1080px screen at density 3 gives 1080 - 60 = 1020px wide; the height is 1020
        // * 9 / 16 = 573.75, cast to 573px, a 16:9 box.
        float width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 20));

        layoutParams.width = (int) width;
        layoutParams.height = (int) (width * 9 / 16);
    }

    private void initViews() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.noah_119_top_video_middle_title, this);

        gsyVideoPlayer = mView.findViewById(R.id.gsy_video_player);
        iv_like = mView.findViewById(R.id.iv_119_like);

        ll_bottom = mView.findViewById(R.id.bottom_ll);
        tv_share = mView.findViewById(R.id.tv_119_share);
        tv_comment = mView.findViewById(R.id.tv_119_comment);
        tv_like = mView.findViewById(R.id.tv_119_like);
        ll_share = mView.findViewById(R.id.ll_share);
        ll_comment = mView.findViewById(R.id.ll_comment);
        cl_like = mView.findViewById(R.id.cl_119_like);
    }

    public LinearLayout getCommentLl() {
        return ll_comment;
    }

    public TextView getCommentTextView() {
        return tv_comment;
    }

    /**
     * The like container, its icon and its count are returned separately, so a caller can attach a
     * click to the container and update the icon and text on their own.
     */
    public ConstraintLayout getLikeCl() {
        return cl_like;
    }

    public ImageView getLikeIv() {
        return iv_like;
    }

    public TextView getLikeTextView() {
        return tv_like;
    }

    public LinearLayout getShareLl() {
        return ll_share;
    }

    public TextView getShareTextView() {
        return tv_share;
    }

    public JJRBGSYVideoPlayer getVideoPlayer() {
        return gsyVideoPlayer;
    }


}
