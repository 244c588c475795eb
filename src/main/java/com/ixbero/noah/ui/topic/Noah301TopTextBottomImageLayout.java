/*
 * Builds a news cell with the title and summary at the top, a full-width image below them, and a
 * tools bar. The constructor inflates the layout, binds the views, and then applies the image
 * size, the per-view margins, the tools bar visibility and the background colour from
 * NoahUiManager's global configuration. This cell shares its config section with the image-on-top
 * cell, so changing that config changes both. Callers set content through setTitle and the exposed
 * views.
 */
package com.ixbero.noah.ui.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.xinhuasdk.utils.DisplayUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.topic.NoahNewsCell300ConfigEntity;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubsidiaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSummaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTopicBottomToolsLayout;
import com.ixbero.noah.utils.ImageSizeUtils;

import com.ixbero.noah.NoahUiManager;

public class Noah301TopTextBottomImageLayout extends RelativeLayout {

    private View rootView;

    private NoahSummaryTextView summaryView;
    private ImageView imageView;
    private NoahTitleTextView titleView;
    private NoahSubsidiaryTextView commentTextView;
    private NoahSubsidiaryTextView dateTextView;
    private ImageView favouriteImageView;
    private ImageView shareImageView;

    private NoahTopicBottomToolsLayout bottomToolsLayout;

    private Context context;

    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell300ConfigEntity newsCellConfig;

    public Noah301TopTextBottomImageLayout(@NonNull Context context) {
        this(context, null);
    }

    public Noah301TopTextBottomImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah301TopTextBottomImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
        // Must run after bindViews, because it edits the layout params of the views bound there.
        applyLayoutConfig();
    }

    private void bindViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_301_topic_top_text_bottom_image, this);
        titleView = rootView.findViewById(R.id.tv_title);
        imageView = rootView.findViewById(R.id.iv_bottom);
        summaryView = rootView.findViewById(R.id.tv_summary);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);
        // The comment, date, favourite and share views come from the tools bar's getters, not from
        // this layout's ids.
        commentTextView = bottomToolsLayout.getCommentTextView();
        dateTextView = bottomToolsLayout.getDateTextView();
        favouriteImageView = bottomToolsLayout.getFavouriteImageView();
        shareImageView = bottomToolsLayout.getShareImageView();
    }

    private void applyLayoutConfig() {
        globalConfig = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        newsCellConfig = NoahUiManager.getGlobalConfigData().getNewsCell300();

        // The image spans the full screen width, and the configured picture scale sets its height.
        ImageSizeUtils.setImageSize(imageView, (int) DisplayUtils.getScreenWidth(context), newsCellConfig.getPicScale());
        // The global horizontal spacings are converted from dp to pixels once and shared by all
        // three margin blocks below.
        int leftSpace = (int) DisplayUtils.dp2px(context, globalConfig.getXyLeftSpace());
        int rightSpace = (int) DisplayUtils.dp2px(context, globalConfig.getXyRightSpace());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // The title gets the top spacing above it and no bottom margin.
        params.setMargins(leftSpace, (int) DisplayUtils.dp2px(context, newsCellConfig.getTopSpace()),
                rightSpace, 0);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) summaryView.getLayoutParams();
        // The summary sits an inside spacing below the title and keeps the bottom spacing under
        // it.
        params1.setMargins(leftSpace, (int) DisplayUtils.dp2px(context, newsCellConfig.getInsideSpace()),
                rightSpace, (int) DisplayUtils.dp2px(context, newsCellConfig.getBottomSpace()));
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) bottomToolsLayout.getLayoutParams();
        // The tools bar reuses the same top and bottom spacings as the cell edges.
        params2.setMargins(leftSpace, (int) DisplayUtils.dp2px(context, newsCellConfig.getTopSpace()),
                rightSpace, (int) DisplayUtils.dp2px(context, newsCellConfig.getBottomSpace()));
        // The configured value is used directly as a visibility flag, so it must be one of
        // VISIBLE, INVISIBLE or GONE.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());
        // Color.parseColor throws IllegalArgumentException if the configured colour string cannot
        // be parsed.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }


    public void setTitle(String title, boolean isKeyword) {
        // Keyword titles are parsed as HTML so that their markup renders; otherwise the raw string
        // is shown as is.
        if (isKeyword) {
            titleView.setText(Html.fromHtml(title));
        } else {
            titleView.setText(title);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public NoahSummaryTextView getSummaryTextView() {
        return summaryView;
    }

    public NoahTitleTextView getTitleTextView() {
        return titleView;
    }
}
