/*
 * Builds a news list item with an image on top, a one-line title below it and an atlas text view,
 * styled from the global and cell-106 settings. The constructor must call bindViews before
 * applyConfig, because applyConfig sizes and styles the views that bindViews looks up. The
 * settings are read once, when the item is created. Callers set the title with setTitleText and
 * reach the atlas, title and image views through the getters.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell106ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class Noah106TopImageBottomTextLayout extends RelativeLayout {
    private View rootView;

    private TextView atlasView;
    private NoahTitleTextView titleView;
    private NoahCommonImageView topImageView;

    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell106ConfigEntity cellConfig;

    public Noah106TopImageBottomTextLayout(Context context) {
        this(context, null);
    }

    public Noah106TopImageBottomTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah106TopImageBottomTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bindViews();
        applyConfig();
    }

    private void applyConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        cellConfig = NoahConfigManager.getAllConfig().getNewsCell106();

        // Side padding comes from the global settings and top and bottom padding from the cell-106
        // settings. Each value is converted from dp and truncated to pixels.
        rootView.setPadding(
                (int) DensityUtils.dp2px(getContext(), globalConfig.getXyLeftSpace()),
                (int) DensityUtils.dp2px(getContext(), cellConfig.getTopSpace()),
                (int) DensityUtils.dp2px(getContext(), globalConfig.getXyRightSpace()),
                (int) DensityUtils.dp2px(getContext(), cellConfig.getBottomSpace())

        );

        // Here the picture-to-title gap is a bottom margin on the image, changed in place on its
        // layout params. The 104 layout instead puts this gap as a top margin on the title.
        RelativeLayout.LayoutParams imageViewLp = (LayoutParams) topImageView.getLayoutParams();
        imageViewLp.setMargins(0, 0, 0, (int) DensityUtils.dp2px(getContext(), cellConfig.getPicTitleSpace()));
        // The image width is the screen width minus both side spaces, which matches the padded
        // area. picScale is passed along with that width to size the view.
        NoahViewSizeUtils.viewWidthCalculateHeight(topImageView,
                (int) (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), globalConfig.getXyLeftSpace() + globalConfig.getXyRightSpace())),
                cellConfig.getPicScale());


        // Only the line count is limited here. No ellipsize is set, unlike the 104 and 108
        // layouts.
        titleView.setMaxLines(1);

        // Color.parseColor throws IllegalArgumentException on a malformed color string, which
        // would abort construction.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    private void bindViews() {
        // With this as the root, inflate attaches the views here and returns this view, so the
        // padding and background set on rootView apply to the whole item.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.noah_106_top_image_bottom_text, this);
        titleView = rootView.findViewById(R.id.tv_title);
        atlasView = rootView.findViewById(R.id.tv_atlas);
        topImageView = rootView.findViewById(R.id.iv_top);
    }

    public void setTitleText(String text, boolean isHtml) {
        // With isHtml true, Html.fromHtml turns markup into styled text. Otherwise the string is
        // shown literally.
        if (isHtml) {
            titleView.setText(Html.fromHtml(text));
        } else {
            titleView.setText(text);
        }

    }

    public TextView getAtlasTextView() {
        return atlasView;
    }


    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getTopImageView() {
        return topImageView;
    }

}
