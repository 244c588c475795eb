/*
 * Builds a video item from the noah_119 layout, with the player on top, the title in the middle
 * and a bottom bar of share, comment and like controls. The constructor finds the views first and
 * sizes the player second, because sizing needs videoPlayer to be set. The class only exposes the
 * found views through getters; filling them and reacting to taps is left to the caller.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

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

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 播放视频的item布局，顶部视频播放，中间标题
 */
public class Noah119TopVideoMiddleTitleLayout extends RelativeLayout {
    private Context context;
    private View rootView;

    private JJRBGSYVideoPlayer videoPlayer;
    //喜欢/取消喜欢 图标
    private ImageView likeIv;
    //分享的文字
    private TextView shareTextView;
    //评论的文字
    private TextView commentTextView;
    //喜欢/取消喜欢 文字
    private TextView likeTextView;
    //分享的布局
    private LinearLayout shareLl;
    //评论的布局
    private LinearLayout commentLl;
    //喜欢/取消喜欢  布局
    private ConstraintLayout likeCl;
    private LinearLayout bottomLl;

    public Noah119TopVideoMiddleTitleLayout(Context context) {
        this(context, null);
    }

    public Noah119TopVideoMiddleTitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah119TopVideoMiddleTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        adjustVideoSize();
    }

    /**
     * The player fills the screen width minus 20 dp and keeps a 16:9 ratio. For example, a 1080 px
     * screen at density 3 gives 1080 − 60 = 1020 px wide, and 1020 × 9 / 16 = 573.75, truncated to
     * 573 px high.
     */
    private void adjustVideoSize() {
        // LayoutParams here resolves to RelativeLayout.LayoutParams through the superclass, so the
        // cast holds only if the player's parent in the layout is a RelativeLayout.
        LayoutParams videoLl = (LayoutParams) videoPlayer.getLayoutParams();
        float videoW = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20);
        // Width and height are written into the existing params object during construction, before
        // the first layout pass reads them.
        videoLl.width = (int) videoW;
        videoLl.height = (int) (videoW * 9 / 16);
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_119_top_video_middle_title, this);
        videoPlayer = rootView.findViewById(R.id.gsy_video_player);
        likeIv = rootView.findViewById(R.id.iv_119_like);
        bottomLl = rootView.findViewById(R.id.bottom_ll);
        shareTextView = rootView.findViewById(R.id.tv_119_share);
        commentTextView = rootView.findViewById(R.id.tv_119_comment);
        likeTextView = rootView.findViewById(R.id.tv_119_like);
        shareLl = rootView.findViewById(R.id.ll_share);
        commentLl = rootView.findViewById(R.id.ll_comment);
        likeCl = rootView.findViewById(R.id.cl_119_like);
    }

    public LinearLayout getCommentLl() {
        return commentLl;
    }

    public TextView getCommentTextView() {
        return commentTextView;
    }

    public ConstraintLayout getLikeCl() {
        return likeCl;
    }

    public ImageView getLikeIv() {
        return likeIv;
    }

    public TextView getLikeTextView() {
        return likeTextView;
    }

    public LinearLayout getShareLl() {
        return shareLl;
    }

    public TextView getShareTextView() {
        return shareTextView;
    }

    public JJRBGSYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }
}
