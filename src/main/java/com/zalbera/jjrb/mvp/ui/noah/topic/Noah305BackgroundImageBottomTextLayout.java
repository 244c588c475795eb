/*
 * Builds a cell whose picture fills the screen width, with a shadow layout holding a single-line
 * title and a bottom tool bar. The constructor finds the children in initViews, then applyConfig
 * styles them from the global config and the 305-type config. Unlike the 304 cell, the background
 * color is not set during construction: setTitle applies it. A cell has no item background until
 * setTitle is first called.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell305ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTopicBottomToolsLayout;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 类描述: 305型 cell  背景图  title 居下
 */
public class Noah305BackgroundImageBottomTextLayout extends RelativeLayout {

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
    //305 型 配置
    private NoahNewsCell305ConfigEntity config305;
    //bottomBar
    private NoahTopicBottomToolsLayout bottomToolsLayout;
    //background shadow
    private LinearLayout shadowLayout;

    public Noah305BackgroundImageBottomTextLayout(Context context) {
        this(context, null);
    }

    public Noah305BackgroundImageBottomTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before applyConfig, which uses every view it finds.
     */
    public Noah305BackgroundImageBottomTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyConfig();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_305_image_background_bottom_text, this);
        titleTextView = rootView.findViewById(R.id.tv_title);
        imageView = rootView.findViewById(R.id.iv_background);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);
        shadowLayout = rootView.findViewById(R.id.ll_shadow);
    }

    /**
     * The shadow layout carries the left, right and bottom insets as padding, so the title and the
     * bar inside it shift together. The title's own bottom padding is passed to setPadding
     * unconverted, so its config value counts as pixels, not dp. The bar's height cast requires
     * its parent to be a LinearLayout.
     */
    private void applyConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        // A separate 305-type config entity, not the one shared by the 300 to 302 cells.
        config305 = NoahConfigManager.getAllConfig().getNewsCell305();
        //从配置配置中读取数据 设置图片高度
        NoahViewSizeUtils.viewWidthCalculateHeight(imageView, (int) DensityUtils.getScreenWidth(context), config305.getPicScale());
        //设置标题 padding
        shadowLayout.setPadding((int) DensityUtils.dp2px(context, config305.getTitleLeftSpace()),
                0,
                (int) DensityUtils.dp2px(context, config305.getTitleRightSpace()),
                (int) DensityUtils.dp2px(context, config305.getBottomSpace())
        );
        //设置标题 底部内边距
        titleTextView.setPadding(0, 0, 0, config305.getTitleBottomSpace());
        //设置标题 字体格式 颜色
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config305.getTitleFontSize());
        // parseColor throws IllegalArgumentException on an unparseable string.
        titleTextView.setTextColor(Color.parseColor(config305.getTitleColor()));
        // A long title is kept to one line and ends in an ellipsis.
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        //设置 bottomBar  高度 对齐方式
        ((LinearLayout.LayoutParams) bottomToolsLayout.getLayoutParams()).height = (int) DensityUtils.dp2px(context, config305.getBottomViewHeight());
        bottomToolsLayout.setGravity(Gravity.BOTTOM);
        // Must be a View visibility constant: VISIBLE, INVISIBLE or GONE.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());

    }

    /**
     * Depends on globalConfig having been loaded by the constructor's applyConfig.
     */
    public void setTitle(String content, boolean html) {
        if (html) {
            titleTextView.setText(Html.fromHtml(content));
        } else {
            titleTextView.setText(content);
        }

        // Runs on every setTitle call, so the background is set again each time. parseColor throws
        // IllegalArgumentException on an unparseable string.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));

    }

    /**
     * The picture view, whose height applyConfig has already fixed.
     */
    public NoahCommonImageView getImageView() {
        return imageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

}
