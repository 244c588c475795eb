/*
 * Builds a news cell with the title above a full-width middle image, and the summary and tools bar
 * below it. The constructor inflates the layout, binds the views, and then applies the image size,
 * the margins, the tools bar visibility and the background colour from NoahUiManager's global
 * configuration. This cell reads the same config section as the other 300-series cells but spaces
 * its views differently. Callers fill in the text and image through setTitle and the exposed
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

public class Noah302TopBottomTextMiddleImageLayout extends RelativeLayout {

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

    public Noah302TopBottomTextMiddleImageLayout(@NonNull Context context) {
        this(context, null);
    }

    public Noah302TopBottomTextMiddleImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah302TopBottomTextMiddleImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
        // Must follow bindViews, because the margins are set on the layout params of the views
        // bound there.
        applyLayoutConfig();
    }

    private void bindViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_302_topic_top_bottom_text_middle_image, this);
        titleView = rootView.findViewById(R.id.tv_title);
        imageView = rootView.findViewById(R.id.iv_middle);
        summaryView = rootView.findViewById(R.id.tv_summary);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);
        // The comment, date, favourite and share views are taken from the tools bar's getters.
        commentTextView = bottomToolsLayout.getCommentTextView();
        dateTextView = bottomToolsLayout.getDateTextView();
        favouriteImageView = bottomToolsLayout.getFavouriteImageView();
        shareImageView = bottomToolsLayout.getShareImageView();
    }

    private void applyLayoutConfig() {
        globalConfig = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        newsCellConfig = NoahUiManager.getGlobalConfigData().getNewsCell300();

        // The image uses the full screen width, with its height taken from the configured picture
        // scale.
        ImageSizeUtils.setImageSize(imageView, (int) DisplayUtils.getScreenWidth(context), newsCellConfig.getPicScale());
        // The global horizontal spacings, converted from dp to pixels, are applied to the title,
        // the summary and the tools bar alike.
        int leftSpace = (int) DisplayUtils.dp2px(context, globalConfig.getXyLeftSpace());
        int rightSpace = (int) DisplayUtils.dp2px(context, globalConfig.getXyRightSpace());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // The title's bottom margin is the bottom spacing, which separates it from the image.
        params.setMargins(leftSpace, (int) DisplayUtils.dp2px(context, newsCellConfig.getTopSpace()),
                rightSpace, (int) DisplayUtils.dp2px(context, newsCellConfig.getBottomSpace()));
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) summaryView.getLayoutParams();
        // The summary uses the bottom spacing both above and below, not the inside spacing.
        params2.setMargins(leftSpace, (int) DisplayUtils.dp2px(context, newsCellConfig.getBottomSpace()),
                rightSpace, (int) DisplayUtils.dp2px(context, newsCellConfig.getBottomSpace()));
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) bottomToolsLayout.getLayoutParams();
        // The tools bar has no gap above it and the bottom spacing below.
        params3.setMargins(leftSpace, 0,
                rightSpace, (int) DisplayUtils.dp2px(context, newsCellConfig.getBottomSpace()));
        // The configured value is used directly as a visibility flag, so it must be VISIBLE,
        // INVISIBLE or GONE.
        bottomToolsLayout.setVisibility(globalConfig.getHiddenBottomBar());
        // Color.parseColor throws IllegalArgumentException when the configured string is not a
        // recognised colour.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    public void setTitle(String title, boolean isKeyword) {
        // Keyword titles are parsed as HTML so that their markup renders; plain titles are shown
        // unchanged.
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
