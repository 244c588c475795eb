/*
 * Builds a list cell with the title and summary above a video player and a bottom tool bar. The
 * cell is styled from the app-wide cell config and the 307 cell config in NoahConfigManager. The
 * three-argument constructor, which the other two chain into, stores the context, inflates the
 * layout and binds the children. It then applies video size, margins, background colour and
 * tool-bar visibility. Besides setTitleText it offers setSummary, which hides the summary view
 * when there is no text.
 */
package com.zalbera.jjrb.mvp.ui.noah.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell307ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSummaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTopicBottomToolsLayout;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 上文字下视频
 */
public class Noah307TopTextBottomVideoLayout extends RelativeLayout {

    /**
     * 307 标题
     */
    private NoahTitleTextView titleView;

    /**
     * 外部内容
     */
    private View contentView;

    private Context context;

    private JJRBGSYVideoPlayer videoPlayer;

    private NoahSummaryTextView summaryView;

    private NoahTopicBottomToolsLayout bottomToolsLayout;

    /**
     * 307 样式配置类
     */
    private NoahNewsCell307ConfigEntity config;

    /**
     * 全局配置
     */
    private NoahNewsCellGlobalConfigEntity globalConfig;


    public Noah307TopTextBottomVideoLayout(Context context) {
        this(context, null);
    }

    /**
     * Converts a config dp value to pixels; the int cast drops any fraction, so 27.5 becomes 27.
     */
    private int toPixels(int dp) {
        return (int) DensityUtils.dpToPx(context, dp);
    }

    /**
     * Reads both configs on each construction and needs initViews to have bound every child first.
     * The params are mutated in place before the first layout pass, so they take effect without
     * setLayoutParams.
     */
    private void applyLayoutConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        config = NoahConfigManager.getAllConfig().getNewsCell307();

        //307 视频尺寸
        NoahViewSizeUtils.viewWidthCalculateHeight(videoPlayer, (int) DensityUtils.getScreenWidth(context), config.getPicScale());
        // The cast requires a RelativeLayout parent in the XML. The player gets only a bottom
        // margin, picBottomViewSpace.
        RelativeLayout.LayoutParams picLayoutParams = (LayoutParams) videoPlayer.getLayoutParams();
        picLayoutParams.setMargins(0, 0, 0, toPixels(config.getPicBottomViewSpace()));

        RelativeLayout.LayoutParams titleLayoutParams = (LayoutParams) titleView.getLayoutParams();
        // Title margins are the global side insets, titleTopSpace above it and picTitleSpace below
        // it.
        titleLayoutParams.setMargins(
                toPixels(globalConfig.getXyLeftSpace()),
                toPixels(config.getTitleTopSpace()),
                toPixels(globalConfig.getXyRightSpace()),
                toPixels(config.getPicTitleSpace()));

        RelativeLayout.LayoutParams summaryLayoutParams = (LayoutParams) summaryView.getLayoutParams();
        // The summary keeps the title's side insets and uses picSummarySpace as its bottom margin.
        summaryLayoutParams.setMargins(
                toPixels(globalConfig.getXyLeftSpace()),
                0,
                toPixels(globalConfig.getXyRightSpace()),
                toPixels(config.getPicSummarySpace()));

        // contentView is this layout, because inflate attached to this returns the root.
        // parseColor throws IllegalArgumentException on an unreadable colour string.
        contentView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));

        // The config value is passed straight to setVisibility, so it must be VISIBLE, INVISIBLE
        // or GONE.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());

        RelativeLayout.LayoutParams bottomToolsLayoutParams = (LayoutParams) bottomToolsLayout.getLayoutParams();
        // The tool bar gets no side insets, only a bottom margin. It converts through dpToPx
        // directly, which truncates exactly as toPixels does.
        bottomToolsLayoutParams.setMargins(0, 0, 0, (int) DensityUtils.dpToPx(context, config.getBottomViewBottomSpace()));
    }

    private void initViews() {
        // Attaching to this makes the XML children direct children of this RelativeLayout, which
        // the LayoutParams casts above depend on.
        contentView = LayoutInflater.from(context).inflate(R.layout.noah_307_top_text_bottom_video, this);
        titleView = contentView.findViewById(R.id.tv_title);
        summaryView = contentView.findViewById(R.id.tv_summary);
        videoPlayer = contentView.findViewById(R.id.video_bottom);
        bottomToolsLayout=contentView.findViewById(R.id.layout_bottom_tools);
    }

    /**
     * 获取标题控件
     *
     * @return
     */
    public NoahTitleTextView getTitleTextView() {
        return this.titleView;
    }

    /**
     * 设置标题
     *
     * @param title
     * @param isHtml
     */
    public void setTitleText(String title, boolean isHtml) {
        // When isHtml is true, markup is parsed into styled text; when false, the raw string, tags
        // included, is shown.
        if (isHtml) {
            titleView.setText(Html.fromHtml(title));
        } else {
            titleView.setText(title);
        }
    }

    /**
     * 获取摘要控件
     *
     * @return
     */
    public NoahSummaryTextView getSummaryTextView() {
        return this.summaryView;
    }

    /**
     * 获取视频播放器
     *
     * @return
     */
    public JJRBGSYVideoPlayer getVideoPlayer() {
        return this.videoPlayer;
    }

    /**
     * 设置摘要
     *
     * @param summary
     */
    public void setSummary(String summary) {
        // TextUtils.isEmpty is true for both null and "", so either hides the summary with GONE,
        // which also removes its margins from the layout. A non-empty string first restores
        // VISIBLE, so a summary hidden by an earlier call shows again.
        if (TextUtils.isEmpty(summary)) {
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(summary);
        }
    }

    public Noah307TopTextBottomVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stores context before initViews inflates with it, and binds children before
     * applyLayoutConfig touches them; swapping the last two calls would throw
     * NullPointerException.
     */
    public Noah307TopTextBottomVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyLayoutConfig();
    }

}
