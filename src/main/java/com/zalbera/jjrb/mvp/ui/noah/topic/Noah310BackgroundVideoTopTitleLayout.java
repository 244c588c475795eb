/*
 * Builds a list cell with a background video player, a title band laid over its upper part and a
 * bottom tool bar. The cell is styled from the app-wide cell config and the 310 cell config in
 * NoahConfigManager. The three-argument constructor, reached from the other two, stores the
 * context, inflates and binds the children. It then sizes the video, sizes and styles the title,
 * and sets tool-bar margins, visibility and the background colour. Unlike the 309 cell, the title
 * text is anchored at the top of its band.
 */
package com.zalbera.jjrb.mvp.ui.noah.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell310ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTopicBottomToolsLayout;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 背景视频-文字顶部
 */
public class Noah310BackgroundVideoTopTitleLayout extends RelativeLayout {
    /**
     * 标题
     */
    private NoahTitleTextView titleView;

    /**
     * 外部内容
     */
    private View contentView;

    private Context context;

    /**
     * 视频播放器
     */
    private JJRBGSYVideoPlayer videoPlayer;

    /**
     * 310 样式配置类
     */
    private NoahNewsCell310ConfigEntity config;

    /**
     * 全局配置
     */
    private NoahNewsCellGlobalConfigEntity globalConfig;

    private NoahTopicBottomToolsLayout bottomToolsLayout;

    public Noah310BackgroundVideoTopTitleLayout(Context context) {
        this(context, null);
    }

    /**
     * Converts dp to whole pixels, truncating any fraction.
     */
    private int toPixels(int dp) {
        return (int) DensityUtils.dpToPx(context, dp);
    }

    /**
     * Requires initViews to have bound the title, player and tool bar. Both configs are re-read on
     * each construction.
     */
    private void applyLayoutConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        config = NoahConfigManager.getAllConfig().getNewsCell310();

        //310 视频大小
        NoahViewSizeUtils.viewWidthCalculateHeight(videoPlayer, (int) DensityUtils.getScreenWidth(context), config.getPicScale());

        //310 阴影布局尺寸
        ViewGroup.LayoutParams titleLayoutParams = titleView.getLayoutParams();
        // Band height is screen width × picScale × shadowScale, truncated. For example, 720 × 0.5
        // = 360, and 360 × 0.5 = 180 px. Generic ViewGroup.LayoutParams suffice, so the title's
        // parent type does not matter here.
        titleLayoutParams.height = (int) (DensityUtils.getScreenWidth(context) * config.getPicScale() * config.getShadowScale());

        // 310标题
        titleView.setPadding(
                toPixels(config.getTitleLeftSpace()),
                toPixels(config.getTitleTopSpace()),
                toPixels(config.getTitleRightSpace()),
                0);
        // 字体颜色
        titleView.setTextColor(Color.parseColor(config.getTitleColor()));
        // 字体大小
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getTitleFontSize());
        // Top gravity keeps the text under the titleTopSpace padding. No line limit or ellipsis is
        // set, so a long title wraps onto more lines inside the fixed height.
        titleView.setGravity(Gravity.TOP);


        // The cast requires a RelativeLayout parent. The tool bar gets the global side insets,
        // picBottomViewSpace above it and bottomSpace below it.
        RelativeLayout.LayoutParams bottomToolsLayoutParams = (LayoutParams) bottomToolsLayout.getLayoutParams();
        bottomToolsLayoutParams.setMargins(
                toPixels(globalConfig.getXyLeftSpace()),
                toPixels(config.getPicBottomViewSpace()),
                toPixels(globalConfig.getXyRightSpace()), toPixels(config.getBottomSpace()));
        // Colours this layout itself. Color.parseColor throws IllegalArgumentException for an
        // unreadable string.
        contentView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
        // The config int is used directly as the visibility value, so it must be VISIBLE,
        // INVISIBLE or GONE.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());


    }

    private void initViews() {
        // Attaching to this puts the XML children directly in this RelativeLayout, which the cast
        // above relies on.
        contentView = LayoutInflater.from(context).inflate(R.layout.noah_310_background_video_top_title, this);
        titleView = contentView.findViewById(R.id.tv_title);
        videoPlayer = contentView.findViewById(R.id.video_background);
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
        // Parses markup when isHtml is true and shows the raw string otherwise.
        if (isHtml) {
            titleView.setText(Html.fromHtml(title));
        } else {
            titleView.setText(title);
        }
    }


    /**
     * 获取视频播放器
     *
     * @return
     */
    public JJRBGSYVideoPlayer getVideoPlayer() {
        return this.videoPlayer;
    }


    public Noah310BackgroundVideoTopTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context must be set before initViews inflates, and the views must be bound before
     * applyLayoutConfig styles them.
     */
    public Noah310BackgroundVideoTopTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyLayoutConfig();
    }
}
