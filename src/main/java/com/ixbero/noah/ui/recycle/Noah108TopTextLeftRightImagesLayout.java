/*
 * Builds a news list cell with a one-line title, an atlas text view and three images: one large
 * image on the left and two stacked on the right. The constructors end in the three-argument one,
 * which stores the context, binds the child views, then reads the global and 108 settings from
 * NoahUiManager to set padding, image geometry, atlas margin and background. layoutImages derives
 * every image's size from the screen width and a picture scale and wires their relative positions,
 * so the two right images and the gap between them match the left image's height. Callers fill the
 * views through setTitle and the getters.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.DisplayUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell108ConfigEntity;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubsidiaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;

import com.ixbero.noah.NoahUiManager;

public class Noah108TopTextLeftRightImagesLayout extends RelativeLayout {

    private View rootView;
    private NoahTitleTextView titleView;
    private NoahSubsidiaryTextView atlasTextView;
    private NoahCommonImageView leftImage;
    private NoahCommonImageView rightTopImage;
    private NoahCommonImageView rightBottomImage;
    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell108ConfigEntity cellConfig;
    private Context context;
    /**
     * Filled lazily by getImageViews; it holds only nulls until that first call.
     */
    private ImageView[] imageViews = new ImageView[3];

    public Noah108TopTextLeftRightImagesLayout(Context context) {
        this(context,null);
    }

    public Noah108TopTextLeftRightImagesLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public Noah108TopTextLeftRightImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before applyConfig runs, because the dp conversions there and in layoutImages
        // read this field.
        this.context = context;
        bindViews();
        applyConfig();
    }

    private void applyConfig() {
        globalConfig = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        cellConfig = NoahUiManager.getGlobalConfigData().getNewsCell108();
        // 上下左右留边
        rootView.setPadding(
                (int) DisplayUtils.dp2px(context, globalConfig.getXyLeftSpace()),
                (int) DisplayUtils.dp2px(context, cellConfig.getTopSpace()),
                (int) DisplayUtils.dp2px(context, globalConfig.getXyRightSpace()),
                (int) DisplayUtils.dp2px(context, cellConfig.getBottomSpace()));
        // layoutImages reads globalConfig and cellConfig, so it runs only after both are fetched
        // above.
        layoutImages(cellConfig.getPicScale());
        // 标题与图集之间的间距
        ((LayoutParams) atlasTextView.getLayoutParams()).setMargins((int) DisplayUtils.dp2px(context, (float) globalConfig.getXyTitleWordSpace()),0,0,0);
        // 背景色
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    private void bindViews() {
        // 绑定布局
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.noah_108_top_title_left_right_images, this);
        // inflate attaches the layout to this cell and returns it, so rootView is this view and
        // the padding and background set in applyConfig apply to the cell itself.
        titleView = rootView.findViewById(R.id.tv_title);
        atlasTextView = rootView.findViewById(R.id.tv_atlas);
        leftImage = rootView.findViewById(R.id.iv_left_big_image);
        rightTopImage = rootView.findViewById(R.id.iv_right_top_image);
        rightBottomImage = rootView.findViewById(R.id.iv_right_bottom_image);
    }

    public void setTitle(String title,boolean isHtml){
        if(isHtml) titleView.setText(Html.fromHtml(title));
        else titleView.setText(title);
    }
    
    /**
     * Public, but it relies on applyConfig having set both config fields. A scale of zero or below
     * returns at once, leaving every image at its inflated size and position and also skipping the
     * one-line title limit set further down.
     */
    public void layoutImages(double picScale){
        if(picScale<=0) return;
        // Worked example: if the screen is 1080 px and the left, right and inside spacing together
        // convert to 60 px, totalWidth is 1020, so each column is 510 px wide. The inside space is
        // subtracted once because it becomes the left image's right margin between the two
        // columns.
        int totalWidth = (int) (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context,globalConfig.getXyLeftSpace()+globalConfig.getXyRightSpace()+cellConfig.getInsideSpace()));
        LayoutParams layoutParams = (LayoutParams)leftImage.getLayoutParams();
        // 宽度是图片区域宽度的一半
        layoutParams.width = totalWidth / 2;
        // 高度由比例得来
        layoutParams.height = (int) (layoutParams.width * picScale);
        // 左侧图片位于标题的下方
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Rules are written into the existing params object; a later call with the same verbs
        // overwrites the same slots instead of adding new anchors.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
        // 设置外边距
        layoutParams.setMargins(0,(int) DisplayUtils.dp2px(context, cellConfig.getTitlePicSpace()),(int) DisplayUtils.dp2px(context, cellConfig.getInsideSpace()),0);
        // 使得标题最多一行，不换行放不下则省略号
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // 一半高度中间间隔无内容
        int halfHeight = (int) ((layoutParams.height - DisplayUtils.dp2px(context, cellConfig.getInsideSpace())) / 2f);
        // 右上第一张
        LayoutParams rightTopLayoutParams = (LayoutParams) rightTopImage.getLayoutParams();
        // Continuing the example with picScale 0.75 and an inside space of 12 px: the left image
        // is 382 px tall (382.5 truncated), halfHeight is (382 - 12) / 2 = 185, and two 185 px
        // right images with a 12 px gap fill the same 382 px.
        rightTopLayoutParams.width = totalWidth / 2;
        // 高度由比例得来
        rightTopLayoutParams.height = halfHeight;
        // 右侧图位于左侧的右侧
        rightTopLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_left_big_image);
        rightTopLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_big_image);
        // This bottom margin is the gap between the two right images, because the lower one is
        // anchored BELOW this one and is pushed down by it.
        rightTopLayoutParams.setMargins(0,0,0,(int) DisplayUtils.dp2px(context, cellConfig.getInsideSpace()));

        // 右下
        LayoutParams rightBottomLayoutParams = (LayoutParams) rightBottomImage.getLayoutParams();
        rightBottomLayoutParams.width = totalWidth / 2;
        // 高度由比例得来
        rightBottomLayoutParams.height = halfHeight;
        // 右侧图位于左侧的右侧
        rightBottomLayoutParams.addRule(RelativeLayout.BELOW, R.id.iv_right_top_image);
        rightBottomLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_big_image);
    }

    public TextView getAtlasTextView() {
        return atlasTextView;
    }

    /**
     * Returns the same array on every call, ordered left, right-top, right-bottom. Only slot 0 is
     * checked; since the views are bound in the constructor, the array is filled on the first
     * call, and any change a caller makes to it is seen by later callers.
     */
    public ImageView[] getImageViews() {
        if(imageViews[0]==null){
            imageViews[0] = leftImage;
            imageViews[1] = rightTopImage;
            imageViews[2] = rightBottomImage;
        }
        return imageViews;
    }

    public ImageView getLeftImageView() {
        return leftImage;
    }

    public ImageView getRightBottomImageView() {
        return rightBottomImage;
    }

    public ImageView getRightTopImageView() {
        return rightTopImage;
    }

    public TextView getTitleTextView() {
        return titleView;
    }
}
