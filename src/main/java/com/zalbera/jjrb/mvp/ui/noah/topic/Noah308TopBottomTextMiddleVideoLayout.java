/*
 * Builds a list cell with a video player between a title above it and a summary and bottom tool
 * bar below. The cell is styled from the app-wide cell config and the 308 cell config in
 * NoahConfigManager. All constructors reach the three-argument one, which stores the context,
 * inflates and binds the children. It then sizes the video and sets margins, tool-bar visibility
 * and background colour. There is no summary setter, so callers write to the view returned by
 * getSummaryTextView.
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
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell308ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSummaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTopicBottomToolsLayout;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 上下文字中间视频
 */
public class Noah308TopBottomTextMiddleVideoLayout extends RelativeLayout {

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

    private NoahSummaryTextView summaryView;

    private NoahTopicBottomToolsLayout bottomToolsLayout;

    /**
     * 308 样式配置类
     */
    private NoahNewsCell308ConfigEntity config;

    /**
     * 全局配置
     */
    private NoahNewsCellGlobalConfigEntity globalConfig;


    public Noah308TopBottomTextMiddleVideoLayout(Context context) {
        this(context, null);
    }

    /**
     * Turns a config dp value into pixels, truncating any fraction through the int cast.
     */
    private int toPixels(int dp) {
        return (int) DensityUtils.dpToPx(context, dp);
    }

    /**
     * Must run after initViews, since it reads every bound child. Both configs are fetched on each
     * construction.
     */
    private void applyLayoutConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        config = NoahConfigManager.getAllConfig().getNewsCell308();

        //308 视频尺寸
        NoahViewSizeUtils.viewWidthCalculateHeight(videoPlayer, (int) DensityUtils.getScreenWidth(context), config.getPicScale());
        // config.getBottomSpace() is reused as the bottom margin of the player, title, summary and
        // tool bar, so changing it shifts all four gaps at once. The cast needs a RelativeLayout
        // parent.
        RelativeLayout.LayoutParams picLayoutParams = (LayoutParams) videoPlayer.getLayoutParams();
        picLayoutParams.setMargins(0, 0, 0, toPixels(config.getBottomSpace()));

        RelativeLayout.LayoutParams titleLayoutParams = (LayoutParams) titleView.getLayoutParams();
        // Only the title takes topSpace as a top margin. Its sides use the global insets shared
        // with the summary and tool bar.
        titleLayoutParams.setMargins(
                toPixels(globalConfig.getXyLeftSpace()),
                toPixels(config.getTopSpace()),
                toPixels(globalConfig.getXyRightSpace()),
                toPixels(config.getBottomSpace()));

        RelativeLayout.LayoutParams summaryLayoutParams = (LayoutParams) summaryView.getLayoutParams();
        summaryLayoutParams.setMargins(
                toPixels(globalConfig.getXyLeftSpace()),
                0,
                toPixels(globalConfig.getXyRightSpace()),
                toPixels(config.getBottomSpace()));
        
        // Like the other children, the tool bar must sit directly in a RelativeLayout for this
        // cast to succeed.
        RelativeLayout.LayoutParams bottomToolsLayoutParams = (RelativeLayout.LayoutParams) bottomToolsLayout.getLayoutParams();
        bottomToolsLayoutParams.setMargins(
                toPixels(globalConfig.getXyLeftSpace()),
                0,
                toPixels(globalConfig.getXyRightSpace()), toPixels(config.getBottomSpace()));

        // setVisibility receives the config int as is, so it must be a View visibility constant.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());

        // Colours this layout, which is what contentView refers to after an attached inflate. An
        // unparseable colour string makes parseColor throw.
        contentView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    private void initViews() {
        // The XML children are attached directly to this layout, and the returned view is this
        // layout itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.noah_308_top_bottom_text_middle_video, this);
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
        // isHtml picks between Html.fromHtml styling and showing the string literally.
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

    

    public Noah308TopBottomTextMiddleVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context is set before inflation uses it, and the children are bound before applyLayoutConfig
     * reads them.
     */
    public Noah308TopBottomTextMiddleVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyLayoutConfig();
    }

}
