/*
 * Builds a cell whose picture fills the screen width, with a single-line title over it on a shadow
 * background, and a bottom tool bar. The constructor finds the children in initViews, then
 * applyConfig styles them from the global config and the 304-type config. The title's height is
 * derived from the same width and picture scale used to size the picture. Outside code fills the
 * cell through setTitle and the getters.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell304ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTopicBottomToolsLayout;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 类描述: 304型cell  背景图
 */
public class Noah304BackgroundImageTopTextLayout extends RelativeLayout {

    /**
     * Kept for inflation and for the dp conversions in applyConfig.
     */
    private Context context;
    /**
     * Holds what inflate returns; since the layout is attached to this view, that is this view
     * itself.
     */
    private View rootView;
    //标题
    private TextView titleTextView;
    //大图
    private NoahCommonImageView imageView;

    //总配置信息
    private NoahNewsCellGlobalConfigEntity globalConfig;
    //304 型 配置
    private NoahNewsCell304ConfigEntity config304;
    /**
     * Bottom bar, placed by margins in applyConfig.
     */
    private NoahTopicBottomToolsLayout bottomToolsLayout;

    public Noah304BackgroundImageTopTextLayout(Context context) {
        this(context, null);
    }

    public Noah304BackgroundImageTopTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run first, since applyConfig uses every view it finds.
     */
    public Noah304BackgroundImageTopTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyConfig();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_304_background_image_top_text, this);
        titleTextView = rootView.findViewById(R.id.tv_title);
        imageView = rootView.findViewById(R.id.iv_background);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);
    }

    /**
     * Sets the title's height, color, size, shadow background and padding; the padding has no
     * bottom value.
     */
    private void applyConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        config304 = NoahConfigManager.getAllConfig().getNewsCell304();
        // The title height below repeats this screen-width-times-picScale product, scaled by the
        // shadow scale. With 1080 px, 0.5 and 0.4, the title is 1080 * 0.5 * 0.4 = 216 px tall,
        // truncated by the int cast.
        NoahViewSizeUtils.viewWidthCalculateHeight(imageView, (int) DensityUtils.getScreenWidth(context), config304.getPicScale());
        //标题高度 = 图片高度 * 阴影比例
        titleTextView.getLayoutParams().height = (int) (DensityUtils.getScreenWidth(context) * config304.getPicScale() * config304.getShadowScale());
        //设置标题 颜色 字体格式
        titleTextView.setTextColor(Color.parseColor(config304.getTitleColor()));
        // COMPLEX_UNIT_DIP keeps the configured size independent of the user's font-scale setting.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config304.getTitleFontSize());
        //设置标题 阴影 背景
        titleTextView.setBackgroundResource(R.drawable.noah_ui_topic_shadow_from_bottom_to_top);
        //设置标题 padding
        titleTextView.setPadding((int) DensityUtils.dp2px(context, config304.getTitleLeftSpace()),
                (int) DensityUtils.dp2px(context, config304.getTitleTopSpace()),
                (int) DensityUtils.dp2px(context, config304.getTitleRightSpace()),
                0);
        // The title has a fixed height, so it is kept to one line and cut with an ellipsis rather
        // than growing.
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        ((LayoutParams) bottomToolsLayout.getLayoutParams()).setMargins
                ((int) DensityUtils.dp2px(context, globalConfig.getXyLeftSpace()),
                        (int) DensityUtils.dp2px(context, config304.getPicBottomViewSpace()),
                        (int) DensityUtils.dp2px(context, globalConfig.getXyRightSpace()),
                        (int) DensityUtils.dp2px(context, config304.getBottomSpace())
                );
        // Must be VISIBLE, INVISIBLE or GONE. The margin cast above requires the bar to sit
        // directly in a RelativeLayout.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());
        // parseColor throws IllegalArgumentException on an unparseable string.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    /**
     * With html true, tags become styled text; otherwise they show literally.
     */
    public void setTitle(String content, boolean html) {
        if (html) {
            titleTextView.setText(Html.fromHtml(content));
        } else {
            titleTextView.setText(content);
        }
    }

    public NoahCommonImageView getImageView() {
        return imageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

}
