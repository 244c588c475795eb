/*
 * Builds a news cell with a full-width picture above a title, a summary and a bottom tool bar,
 * inflated from XML into this RelativeLayout. Every constructor leads to the three-argument one,
 * which runs initViews and then applyConfig. applyConfig reads picture scale, spacing, bar
 * visibility and background color from the shared config manager and writes them into the
 * children. Outside code then fills the cell through setTitle and the returned image, title and
 * summary views.
 */
package com.zalbera.jjrb.mvp.ui.noah.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 300 型cell  大图 上 标题 下
 */
public class Noah300TopImageBottomTextLayout extends RelativeLayout {

    /**
     * Kept for inflation and for the dp-to-pixel conversions in applyConfig.
     */
    private Context context;
    /**
     * Holds what inflate returns; because the layout is attached to this view, that is this view
     * itself.
     */
    private View rootView;
    //标题
    private NoahTitleTextView titleTextView;
    //大图
    private ImageView imageView;
    //摘要
    private NoahSummaryTextView summaryTextView;
    //布局容器
    private LinearLayout bottomContainer;

    /**
     * Bottom bar; initViews caches its comment, date, favourite and share views in the fields
     * below.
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
    private NoahNewsCell300ConfigEntity config300;

    public Noah300TopImageBottomTextLayout(Context context) {
        this(context, null);
    }

    public Noah300TopImageBottomTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before applyConfig, because applyConfig dereferences the image,
     * container, summary and bar fields that initViews fills.
     */
    public Noah300TopImageBottomTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyConfig();
    }

    private void initViews() {
        // findViewById returns null for an id missing from the inflated layout, and applyConfig
        // would then fail on that field.
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_300_topic_top_image_bottom_text, this);
        titleTextView = rootView.findViewById(R.id.tv_title);
        imageView = rootView.findViewById(R.id.iv_top);
        summaryTextView = rootView.findViewById(R.id.tv_summary);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);
        bottomContainer = rootView.findViewById(R.id.ll_bottom);

        commentTextView = bottomToolsLayout.getCommentTextView();
        dateTextView = bottomToolsLayout.getDateTextView();
        favouriteImageView = bottomToolsLayout.getFavouriteImageView();
        shareImageView = bottomToolsLayout.getShareImageView();

    }


    /**
     * Loads the global and 300-type config each time a cell is built. The container takes its left
     * and right margins from the global config and its top and bottom margins from the 300 config.
     * The summary gets the inside space above it, and the bar reuses the top space. The casts need
     * the container's parent to be a RelativeLayout, and the summary's and bar's parent to be a
     * LinearLayout, or they throw ClassCastException. Params are edited in place without
     * setLayoutParams, which works because no layout pass has run yet.
     */
    private void applyConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        config300 = NoahConfigManager.getAllConfig().getNewsCell300();
        // The picture is sized from the full screen width and the configured picture scale.
        NoahViewSizeUtils.viewWidthCalculateHeight(imageView, (int) DensityUtils.getScreenWidth(context), config300.getPicScale());
        ((RelativeLayout.LayoutParams) bottomContainer.getLayoutParams()).setMargins(
                (int) DensityUtils.dp2px(context, globalConfig.getXyLeftSpace()),
                (int) DensityUtils.dp2px(context, config300.getTopSpace()),
                (int) DensityUtils.dp2px(context, globalConfig.getXyRightSpace()),
                (int) DensityUtils.dp2px(context, config300.getBottomSpace())
        );
        ((LinearLayout.LayoutParams) summaryTextView.getLayoutParams()).setMargins(0, (int) DensityUtils.dp2px(context, config300.getInsideSpace()), 0, 0);
        ((LinearLayout.LayoutParams) bottomToolsLayout.getLayoutParams()).setMargins(0, (int) DensityUtils.dp2px(context, config300.getTopSpace()), 0, 0);
        // The config value goes straight to setVisibility, so it must be VISIBLE, INVISIBLE or
        // GONE.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
        // aborts construction.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));


    }

    /**
     * With html true, the markup is parsed into styled text; otherwise the string is shown as is,
     * tags included.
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
