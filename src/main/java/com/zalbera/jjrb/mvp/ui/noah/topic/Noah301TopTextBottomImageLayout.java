/*
 * Builds a news cell with a title, a full-width picture, a summary and a bottom tool bar, inflated
 * from XML into this RelativeLayout. The constructor looks up the children in initViews.
 * applyConfig then sizes the picture and gives each child its own margins from the shared global
 * config and the 300-type config. Outside code fills the cell through setTitle and the returned
 * views.
 */
package com.zalbera.jjrb.mvp.ui.noah.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell300ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubsidiaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSummaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTopicBottomToolsLayout;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 类描述: 301型cell   上 标题 大图 下
 */
public class Noah301TopTextBottomImageLayout extends RelativeLayout {
    /**
     * Kept for inflation and for the dp-to-pixel conversions in applyConfig.
     */
    private Context context;
    /**
     * Holds what inflate returns; since the layout is attached to this view, that is this view
     * itself.
     */
    private View rootView;
    //标题
    private NoahTitleTextView titleTextView;
    //大图
    private ImageView imageView;
    //摘要
    private NoahSummaryTextView summaryTextView;

    /**
     * Bottom bar; initViews caches its comment, date, favourite and share views.
     */
    private NoahTopicBottomToolsLayout bottomToolsLayout;
    //评论
    private NoahSubsidiaryTextView commentTextView;
    //日期
    private NoahSubsidiaryTextView dateTextView;
    //收藏
    private ImageView favouriteImageView;
    //分享
    private ImageView shareImageView;
    //总配置信息
    private NoahNewsCellGlobalConfigEntity globalConfig;
    //300型 配置
    private NoahNewsCell300ConfigEntity config301;

    public Noah301TopTextBottomImageLayout(Context context) {
        this(context, null);
    }

    public Noah301TopTextBottomImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run first, since applyConfig uses the views it looks up.
     */
    public Noah301TopTextBottomImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyConfig();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_301_topic_top_text_bottom_image, this);
        titleTextView = rootView.findViewById(R.id.tv_title);
        imageView = rootView.findViewById(R.id.iv_bottom);
        summaryTextView = rootView.findViewById(R.id.tv_summary);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);

        commentTextView = bottomToolsLayout.getCommentTextView();
        dateTextView = bottomToolsLayout.getDateTextView();
        favouriteImageView = bottomToolsLayout.getFavouriteImageView();
        shareImageView = bottomToolsLayout.getShareImageView();

    }


    /**
     * There is no wrapping container here, so each child gets its own margins, and all of them
     * share the same horizontal insets. The title gets the top space above it. The summary gets
     * the inside space above and the bottom space below. The bar gets both top and bottom space.
     * The unqualified LayoutParams is RelativeLayout.LayoutParams, so all three views must sit
     * directly in a RelativeLayout.
     */
    private void applyConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        // Reads the 300-type config entity, so the 300 and 301 cells share one set of picture
        // scale and spacing values.
        config301 = NoahConfigManager.getAllConfig().getNewsCell300();
        NoahViewSizeUtils.viewWidthCalculateHeight(imageView, (int) DensityUtils.getScreenWidth(context), config301.getPicScale());
        // The int cast drops any fractional pixel from dp2px. The same left and right values are
        // reused for the title, the summary and the bar.
        int xLeftSpace = (int) DensityUtils.dp2px(context, globalConfig.getXyLeftSpace());
        int xRightSpace = (int) DensityUtils.dp2px(context, globalConfig.getXyRightSpace());
        ((LayoutParams) titleTextView.getLayoutParams()).setMargins(xLeftSpace, (int) DensityUtils.dp2px(context, config301.getTopSpace()), xRightSpace, 0);
        ((LayoutParams) summaryTextView.getLayoutParams()).setMargins(xLeftSpace, (int) DensityUtils.dp2px(context, config301.getInsideSpace()), xRightSpace, (int) DensityUtils.dp2px(context, config301.getBottomSpace()));
        ((LayoutParams) bottomToolsLayout.getLayoutParams()).setMargins(xLeftSpace, (int) DensityUtils.dp2px(context, config301.getTopSpace()), xRightSpace, (int) DensityUtils.dp2px(context, config301.getBottomSpace()));
        // The config value must be a View visibility constant: VISIBLE, INVISIBLE or GONE.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());
        // parseColor throws IllegalArgumentException on an unparseable color string.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));


    }

    /**
     * With html true, tags are parsed into styled text; otherwise they appear literally.
     */
    public void setTitle(String content, boolean html) {
        if (html) {
            titleTextView.setText(Html.fromHtml(content));
        } else {
            titleTextView.setText(content);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public NoahSummaryTextView getSummaryTextView() {
        return summaryTextView;
    }

    public NoahTitleTextView getTitleTextView() {
        return titleTextView;
    }

}
