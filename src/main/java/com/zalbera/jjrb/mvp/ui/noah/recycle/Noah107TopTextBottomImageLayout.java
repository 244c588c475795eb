/*
 * Builds a news list item with a one-line title above an image and an atlas text view, the same as
 * the 106 layout except the image sits below the title. The constructor binds the views and then
 * applies the global and cell-107 settings. This order matters because applyConfig reads the view
 * fields. The settings are read once per item, and callers fill in content through setTitleText
 * and the getters.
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
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell107ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class Noah107TopTextBottomImageLayout extends RelativeLayout {
    private View rootView;

    private TextView atlasView;
    private NoahTitleTextView titleView;
    private NoahCommonImageView bottomImageView;

    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell107ConfigEntity cellConfig;

    public Noah107TopTextBottomImageLayout(Context context) {
        this(context, null);
    }

    public Noah107TopTextBottomImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah107TopTextBottomImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bindViews();
        applyConfig();
    }

    private void applyConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        cellConfig = NoahConfigManager.getAllConfig().getNewsCell107();

        // Side padding comes from the global settings and vertical padding from the cell-107
        // settings. Each value is converted from dp and truncated to pixels.
        rootView.setPadding(
                (int) DensityUtils.dp2px(getContext(), globalConfig.getXyLeftSpace()),
                (int) DensityUtils.dp2px(getContext(), cellConfig.getTopSpace()),
                (int) DensityUtils.dp2px(getContext(), globalConfig.getXyRightSpace()),
                (int) DensityUtils.dp2px(getContext(), cellConfig.getBottomSpace())
        );

        // The title-to-picture gap is a top margin on the image, which pushes it down from the
        // title. The image's existing layout params are changed in place.
        RelativeLayout.LayoutParams imageViewLp = (LayoutParams) bottomImageView.getLayoutParams();
        imageViewLp.setMargins(0, (int) DensityUtils.dp2px(getContext(), cellConfig.getTitlePicSpace()), 0, 0);
        // The image spans the screen width minus both side spaces. picScale is passed along with
        // that width to size the view.
        NoahViewSizeUtils.viewWidthCalculateHeight(bottomImageView,
                (int) (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), globalConfig.getXyLeftSpace() + globalConfig.getXyRightSpace())),
                cellConfig.getPicScale());

        // The title is limited to one line, but no ellipsize is set.
        titleView.setMaxLines(1);

        // Color.parseColor throws IllegalArgumentException if the configured string isn't a valid
        // color.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    private void bindViews() {
        // With this as the root, inflate attaches the views here and returns this view, so
        // rootView is this layout.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.noah_107_top_text_bottom_image, this);
        titleView = rootView.findViewById(R.id.tv_title);
        atlasView = rootView.findViewById(R.id.tv_atlas);
        bottomImageView = rootView.findViewById(R.id.iv_bottom);
    }

    public void setTitleText(String text, boolean isHtml) {
        // With isHtml true, Html.fromHtml renders markup as styled text. Otherwise the text is
        // shown as given.
        if (isHtml) {
            titleView.setText(Html.fromHtml(text));
        } else {
            titleView.setText(text);
        }

    }

    public TextView getAtlasTextView() {
        return atlasView;
    }

    public ImageView getBottomImageView() {
        return bottomImageView;
    }

    public TextView getTitleTextView() {
        return titleView;
    }
}
