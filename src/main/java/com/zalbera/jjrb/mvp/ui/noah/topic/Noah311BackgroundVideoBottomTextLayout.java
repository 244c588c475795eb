/*
 * Builds a list cell with a background video player and, over it, a LinearLayout band holding a
 * single-line title and the bottom tool bar. The cell is styled from the app-wide cell config and
 * the 311 cell config in NoahConfigManager. The three-argument constructor, reached from the other
 * two, stores the context, inflates and binds the children. It then sizes the video, pads the band
 * and the title, styles the title, fixes the tool bar's height and applies visibility and
 * background colour. Spacing comes from padding on the band rather than from margins on each
 * child.
 */
package com.zalbera.jjrb.mvp.ui.noah.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell311ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTopicBottomToolsLayout;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 背景视频-文字底部
 */
public class Noah311BackgroundVideoBottomTextLayout extends RelativeLayout {

    /**
     * 标题
     */
    private TextView titleView;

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
     * 311 样式配置类
     */
    private NoahNewsCell311ConfigEntity config;

    /**
     * 全局配置
     */
    private NoahNewsCellGlobalConfigEntity globalConfig;

    private NoahTopicBottomToolsLayout bottomToolsLayout;

    /**
     * 渐变背景布局
     */
    private LinearLayout llShadow;


    public Noah311BackgroundVideoBottomTextLayout(Context context) {
        this(context, null);
    }

    /**
     * Needs llShadow and the other children bound by initViews. Each dp value is converted inline
     * with dpToPx and an int cast, which truncates fractions. The band's padding uses
     * titleLeftSpace and titleRightSpace on the sides and bottomSpace at the bottom, insetting
     * everything inside it at once; the title's own bottom padding, titleBottomSpace, adds space
     * beneath its text.
     */
    private void applyLayoutConfig() {

        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        config = NoahConfigManager.getAllConfig().getNewsCell311();

        //311 视频大小
        NoahViewSizeUtils.viewWidthCalculateHeight(videoPlayer, (int) DensityUtils.getScreenWidth(context), config.getPicScale());


        // 设置shadow背景布局的padding
        llShadow.setPadding(
                (int) DensityUtils.dpToPx(context, config.getTitleLeftSpace()),
                0,
                (int) DensityUtils.dpToPx(context, config.getTitleRightSpace()),
                (int) DensityUtils.dpToPx(context, config.getBottomSpace())
        );

        // 设置标题文字padding
        titleView.setPadding(
                0,
                0,
                0,
                (int) DensityUtils.dpToPx(context, config.getTitleBottomSpace()));

        // 设置标题字体大小
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.getTitleFontSize());
        // 设置标题字体颜色
        titleView.setTextColor(Color.parseColor(config.getTitleColor()));

        // One line with an END ellipsis keeps a long title from growing the band.
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        //设置bottomToolsLayout的高度
        LinearLayout.LayoutParams bottomToolsLayoutParams = (LinearLayout.LayoutParams) bottomToolsLayout.getLayoutParams();
        // The cast requires the tool bar's parent in the XML to be a LinearLayout; a
        // RelativeLayout parent would throw ClassCastException. Only the height is set from
        // bottomViewHeight, with no margins.
        bottomToolsLayoutParams.height = (int) DensityUtils.dpToPx(context, config.getBottomViewHeight());

        // Colours this layout, which contentView refers to; parseColor throws on a string it
        // cannot read.
        contentView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));

        // The config int is passed to setVisibility as is and must be a View visibility constant.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());
    }

    private void initViews() {

        // Attaching to this returns this layout, so contentView and this are the same view.
        contentView = LayoutInflater.from(context).inflate(R.layout.noah_311_video_background_bottom_text, this);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        videoPlayer = (JJRBGSYVideoPlayer) contentView.findViewById(R.id.video_background);
        bottomToolsLayout = (NoahTopicBottomToolsLayout) contentView.findViewById(R.id.layout_bottom_tools);
        // llShadow must be bound here because applyLayoutConfig pads it immediately afterwards.
        llShadow = (LinearLayout) contentView.findViewById(R.id.ll_shadow);
    }

    /**
     * 获取标题控件
     *
     * @return
     */
    public TextView getTitleTextView() {
        return this.titleView;
    }


    /**
     * 设置标题
     *
     * @param title
     * @param isHtml
     */
    public void setTitleText(String title, boolean isHtml) {
        // isHtml true turns markup into styled text; false shows the string with any tags
        // literally.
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


    public Noah311BackgroundVideoBottomTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets context before inflation and binds all five views before applyLayoutConfig reads them;
     * any other order throws NullPointerException.
     */
    public Noah311BackgroundVideoBottomTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyLayoutConfig();
    }
}
