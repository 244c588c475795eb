/*
 * Builds a list cell where a video player fills the background and a single-line title band is
 * laid over it, with a bottom tool bar. The cell is styled from the app-wide cell config and the
 * 309 cell config in NoahConfigManager. The three-argument constructor, reached from the other
 * two, stores the context, inflates and binds the children. It then sizes the video, gives the
 * title a height derived from the screen width, and sets text style, padding, tool-bar margins and
 * colours.
 */
package com.zalbera.jjrb.mvp.ui.noah.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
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
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell309ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTopicBottomToolsLayout;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 背景视频，文字底部
 */
public class Noah309BackgroundVideoBottomTitleLayout extends RelativeLayout {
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
     * 309 样式配置类
     */
    private NoahNewsCell309ConfigEntity config;

    /**
     * 全局配置
     */
    private NoahNewsCellGlobalConfigEntity globalConfig;

    private NoahTopicBottomToolsLayout bottomToolsLayout;

    public Noah309BackgroundVideoBottomTitleLayout(Context context) {
        this(context, null);
    }

    /**
     * Converts dp to pixels; fractions are truncated by the cast.
     */
    private int toPixels(int dp) {
        return (int) DensityUtils.dpToPx(context, dp);
    }

    /**
     * Needs the children bound by initViews. The title is styled entirely in code from the 309
     * config, not from the XML.
     */
    private void applyLayoutConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        config = NoahConfigManager.getAllConfig().getNewsCell309();

        //309 视频大小
        NoahViewSizeUtils.viewWidthCalculateHeight(videoPlayer, (int) DensityUtils.getScreenWidth(context), config.getPicScale());

        //309 阴影布局尺寸
        ViewGroup.LayoutParams titleLayoutParams = titleView.getLayoutParams();
        // Title height is screen width × picScale × shadowScale, truncated to int. For example,
        // 1080 × 0.5625 = 607.5, and 607.5 × 0.4 = 243 px. Only ViewGroup.LayoutParams is needed,
        // so any parent works here. The padding set next lies inside this fixed height, so
        // titleBottomSpace lifts the text without resizing the band.
        titleLayoutParams.height = (int) (DensityUtils.getScreenWidth(context) * config.getPicScale() * config.getShadowScale());

        // 309标题
        titleView.setPadding(
                toPixels(config.getTitleLeftSpace()),
                0,
                toPixels(config.getTitleRightSpace()),
                toPixels(config.getTitleBottomSpace()));
        // 字体颜色
        titleView.setTextColor(Color.parseColor(config.getTitleColor()));
        // 字体大小
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getTitleFontSize());
        // Bottom gravity plus one line and an END ellipsis keep a long title on a single truncated
        // line at the band's lower edge.
        titleView.setGravity(Gravity.BOTTOM);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);


        // The cast requires a RelativeLayout parent. The margins are the global side insets,
        // picBottomViewSpace above and bottomSpace below.
        RelativeLayout.LayoutParams bottomToolsLayoutParams = (LayoutParams) bottomToolsLayout.getLayoutParams();
        bottomToolsLayoutParams.setMargins(
                toPixels(globalConfig.getXyLeftSpace()),
                toPixels(config.getPicBottomViewSpace()),
                toPixels(globalConfig.getXyRightSpace()), toPixels(config.getBottomSpace()));
        // The config int is handed to setVisibility unchanged and must be a View visibility
        // constant.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());

        // Paints this layout, which contentView refers to. parseColor throws on a colour string it
        // cannot read.
        contentView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    private void initViews() {
        // The XML children are attached directly to this layout, and the returned view is this
        // layout itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.noah_309_background_video_bottom_title, this);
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
        // isHtml true parses markup into styled text; false shows the string as typed.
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

    public Noah309BackgroundVideoBottomTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context is stored before inflation, and initViews runs before applyLayoutConfig uses the
     * bound views.
     */
    public Noah309BackgroundVideoBottomTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyLayoutConfig();
    }
}
