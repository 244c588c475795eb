/*
 * Builds a list cell with a video player on top and a title, summary and bottom tool bar below it.
 * The cell is styled from the app-wide cell config and the 306 cell config held by
 * NoahConfigManager. Every constructor chains into the three-argument one. That constructor stores
 * the context, inflates the layout and binds the child views, then applies video size, margins,
 * tool-bar visibility and background colour. Callers fill the cell through setTitleText and the
 * child views returned by the getters.
 */
package com.zalbera.jjrb.mvp.ui.noah.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell306ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSummaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTopicBottomToolsLayout;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 上视频下文字
 */
public class Noah306TopVideoBottomTextLayout extends RelativeLayout {

    /**
     * 标题
     */
    private NoahTitleTextView titleView;
    /**
     * 外部内容
     */
    private View contentView;

    private Context context;

    private JJRBGSYVideoPlayer videoPlayer;
    /**
     * 摘要
     */
    private NoahSummaryTextView summaryView;

    private NoahTopicBottomToolsLayout bottomToolsLayout;
    /**
     * 306 样式配置类
     */
    private NoahNewsCell306ConfigEntity config;

    /**
     * 全局配置
     */
    private NoahNewsCellGlobalConfigEntity globalConfig;

    public Noah306TopVideoBottomTextLayout(Context context) {
        this(context, null);
    }

    /**
     * Converts a config dp value to whole pixels through DensityUtils.dpToPx; the int cast
     * truncates, so a result of 27.5 becomes 27.
     */
    private int toPixels(int dp) {
        return (int) DensityUtils.dpToPx(context, dp);
    }

    /**
     * Reads both configs afresh on each construction, so a cell reflects what NoahConfigManager
     * holds at that moment. initViews must have run first, because every child field used here is
     * null before it. The LayoutParams are edited in place during construction, before the first
     * layout pass, so no setLayoutParams call is needed.
     */
    private void applyLayoutConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        config = NoahConfigManager.getAllConfig().getNewsCell306();

        // 视频大小
        NoahViewSizeUtils.viewWidthCalculateHeight(videoPlayer, (int) DensityUtils.getScreenWidth(context), config.getPicScale());
        // The cast needs the player's parent in the inflated XML to be a RelativeLayout, or it
        // throws ClassCastException. The player gets only a bottom margin, topSpace.
        RelativeLayout.LayoutParams picLp = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        // 视频和标题之间的距离
        picLp.setMargins(0, 0, 0, toPixels(config.getTopSpace()));


        // 标题
        RelativeLayout.LayoutParams titleLayoutParams = (LayoutParams) titleView.getLayoutParams();
        // Title and summary share the global left and right insets, so their text lines up at the
        // same horizontal positions.
        titleLayoutParams.setMargins(
                toPixels(globalConfig.getXyLeftSpace()),
                0,
                toPixels(globalConfig.getXyRightSpace()),
                // 与摘要之间的距离
                toPixels(config.getInsideSpace()));

        // 摘要
        RelativeLayout.LayoutParams summaryLayoutParams = (LayoutParams) summaryView.getLayoutParams();
        summaryLayoutParams.setMargins(
                toPixels(globalConfig.getXyLeftSpace()),
                0,
                toPixels(globalConfig.getXyRightSpace()),
                // 与底部的距离
                toPixels(config.getBottomSpace()));

        // The tool bar also takes bottomSpace as its bottom margin, so changing that one value
        // moves the summary's gap and the tool bar's gap together.
        RelativeLayout.LayoutParams bottomToolsLayoutParams = (LayoutParams) bottomToolsLayout.getLayoutParams();
        bottomToolsLayoutParams.setMargins(
                toPixels(globalConfig.getXyLeftSpace()),
                0,
                toPixels(globalConfig.getXyRightSpace()),
                toPixels(config.getBottomSpace()));

        // The config int goes straight into setVisibility, so it has to hold one of View.VISIBLE,
        // INVISIBLE or GONE.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());

        // contentView is this layout itself, so the whole cell is coloured. Color.parseColor
        // throws IllegalArgumentException for a string it cannot read, such as a hex value without
        // its leading #.
        contentView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    private void initViews() {
        // Inflating with this as root and attachToRoot true adds the XML children directly to this
        // RelativeLayout and returns this layout, not a separate container.
        contentView = LayoutInflater.from(context).inflate(R.layout.noah_306_top_video_bottom_text, this);
        titleView = contentView.findViewById(R.id.tv_title);
        summaryView = contentView.findViewById(R.id.tv_summary);
        videoPlayer = contentView.findViewById(R.id.video_top);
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
     * With isHtml true the string goes through Html.fromHtml, so tags such as <b> become styling;
     * otherwise tags are shown as literal text.
     */
    public void setTitleText(String title, boolean isHtml) {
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


    public Noah306TopVideoBottomTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. context must be stored before initViews inflates with it, and initViews
     * must bind the children before applyLayoutConfig reads them.
     */
    public Noah306TopVideoBottomTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyLayoutConfig();
    }

}
