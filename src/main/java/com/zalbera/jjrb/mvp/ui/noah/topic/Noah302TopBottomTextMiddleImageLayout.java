/*
 * Builds a news cell with a title, a full-width picture, a summary and a bottom tool bar, inflated
 * from XML into this RelativeLayout. The constructor runs initViews to find the children, then
 * applyConfig to size the picture and set margins from the shared global config and the 300-type
 * config. Outside code fills the cell through setTitle and the getters.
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
 * 类描述: 302型cell   上 标题  下摘要  中大图
 */
public class Noah302TopBottomTextMiddleImageLayout extends RelativeLayout {

    /**
     * Kept for inflation and for the dp conversions in applyConfig.
     */
    private Context context;
    /**
     * Holds what inflate returns; as the layout is attached to this view, that is this view
     * itself.
     */
    private View rootView;
    //标题
    private NoahTitleTextView titleTextView;
    //摘要
    private NoahSummaryTextView summaryTextView;
    //中间的 大图
    private ImageView imageView;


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
    private NoahNewsCell300ConfigEntity config302;

    public Noah302TopBottomTextMiddleImageLayout(Context context) {
        this(context, null);
    }

    public Noah302TopBottomTextMiddleImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must precede applyConfig, which dereferences the views it finds.
     */
    public Noah302TopBottomTextMiddleImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyConfig();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_302_topic_top_bottom_text_middle_image, this);
        titleTextView = rootView.findViewById(R.id.tv_title);
        imageView = rootView.findViewById(R.id.iv_middle);
        summaryTextView = rootView.findViewById(R.id.tv_summary);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);

        commentTextView = bottomToolsLayout.getCommentTextView();
        dateTextView = bottomToolsLayout.getDateTextView();
        favouriteImageView = bottomToolsLayout.getFavouriteImageView();
        shareImageView = bottomToolsLayout.getShareImageView();

    }


    /**
     * All spacing except the title's top margin comes from the bottom space. The title's bottom
     * margin and the summary's top and bottom margins all use it, and the bar gets it only below,
     * with no top margin. With a bottom space of 10 dp, the title's lower gap and the summary's
     * upper gap are both 10 dp. The casts require all three views to sit directly in a
     * RelativeLayout.
     */
    private void applyConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        // Uses the 300-type config entity, shared with the 300 and 301 cells.
        config302 = NoahConfigManager.getAllConfig().getNewsCell300();
        // The picture width is the full screen width; the configured picture scale sets its
        // height.
        NoahViewSizeUtils.viewWidthCalculateHeight(imageView, (int) DensityUtils.getScreenWidth(context), config302.getPicScale());
        // The horizontal insets are computed once and applied to the title, the summary and the
        // bar; the int cast drops any fractional pixel.
        int xLeftSpace = (int) DensityUtils.dp2px(context, globalConfig.getXyLeftSpace());
        int xRightSpace = (int) DensityUtils.dp2px(context, globalConfig.getXyRightSpace());
        ((LayoutParams) titleTextView.getLayoutParams()).setMargins(xLeftSpace, (int) DensityUtils.dp2px(context, config302.getTopSpace()), xRightSpace, (int) DensityUtils.dp2px(context, config302.getBottomSpace()));
        ((LayoutParams) summaryTextView.getLayoutParams()).setMargins(xLeftSpace, (int) DensityUtils.dp2px(context, config302.getBottomSpace()), xRightSpace, (int) DensityUtils.dp2px(context, config302.getBottomSpace()));
        ((LayoutParams) bottomToolsLayout.getLayoutParams()).setMargins(xLeftSpace, 0, xRightSpace, (int) DensityUtils.dp2px(context, config302.getBottomSpace()));
        // Must be a View visibility constant: VISIBLE, INVISIBLE or GONE.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());
        // parseColor throws IllegalArgumentException on an unparseable string.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));


    }

    /**
     * The html flag chooses between parsing tags into styled text and showing the raw string.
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
