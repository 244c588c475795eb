/*
 * Builds a news list cell with three images, one large on the left and two stacked on the right,
 * together with a one-line title and an atlas text view. The constructors end in the
 * three-argument one, which stores the context, binds the child views, then reads the global and
 * 110 settings from NoahUiManager to set padding, image geometry and background. layoutImages pins
 * the left image to the top of the cell, places the right pair beside it, and sizes all three from
 * the screen width and the picture scale, so the two right images and their gap equal the left
 * image's height.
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
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell110ConfigEntity;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubsidiaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;

import com.ixbero.noah.NoahUiManager;

public class Noah110TopLeftRightImagesBottomTextLayout extends RelativeLayout {

    private View rootView;
    private NoahTitleTextView titleView;
    private NoahSubsidiaryTextView atlasTextView;
    private NoahCommonImageView leftImage;
    private NoahCommonImageView rightTopImage;
    private NoahCommonImageView rightBottomImage;
    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell110ConfigEntity cellConfig;
    private Context context;
    private ImageView[] imageViews = new ImageView[3];

    public Noah110TopLeftRightImagesBottomTextLayout(Context context) {
        this(context,null);
    }

    public Noah110TopLeftRightImagesBottomTextLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public Noah110TopLeftRightImagesBottomTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be stored before bindViews, which inflates through it, and before
        // layoutImages, which converts dp with it.
        this.context = context;
        bindViews();
        applyConfig();
    }

    private void applyConfig() {
        globalConfig = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        cellConfig = NoahUiManager.getGlobalConfigData().getNewsCell110();
        // 上下左右留边
        rootView.setPadding(
                (int) DisplayUtils.dp2px(context, globalConfig.getXyLeftSpace()),
                (int) DisplayUtils.dp2px(context, cellConfig.getTopSpace()),
                (int) DisplayUtils.dp2px(context, globalConfig.getXyRightSpace()),
                (int) DisplayUtils.dp2px(context, cellConfig.getBottomSpace()));
        // Called after both config fields are set, since layoutImages reads them.
        layoutImages(cellConfig.getPicScale());
        // 背景色
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    private void bindViews() {
        // 绑定布局
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_110_top_left_right_images_bottom_text, this);
        // inflate attaches the layout to this cell and returns it, so rootView is this view and
        // the padding and background apply to it.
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
     * Needs applyConfig to have run first. A scale of zero or less returns before touching
     * anything, so the images keep their inflated sizes and the title keeps its inflated line
     * settings too.
     */
    public void layoutImages(double picScale){
        if(picScale<=0) return;
        // Example: a 1080 px screen with spacing that sums to 60 px gives a totalWidth of 1020 and
        // 510 px columns. The inside space is subtracted once because it reappears as the left
        // image's right margin.
        int totalWidth = (int) (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context,globalConfig.getXyLeftSpace()+globalConfig.getXyRightSpace()+cellConfig.getInsideSpace()));
        LayoutParams layoutParams = (LayoutParams)leftImage.getLayoutParams();
        // 宽度是图片区域宽度的一半
        layoutParams.width = totalWidth / 2;
        // 高度由比例得来
        layoutParams.height = (int) (layoutParams.width * picScale);
        // 左侧图片位于顶方
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The left image anchors to the parent top rather than to the title, and the margins that
        // follow give it a bottom margin of picTitleSpace, which sets the space under the image
        // block.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // 设置外边距
        layoutParams.setMargins(0,0,(int) DisplayUtils.dp2px(context, cellConfig.getInsideSpace()),(int) DisplayUtils.dp2px(context, cellConfig.getPicTitleSpace()));
        // 使得标题最多一行，不换行放不下则省略号
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // 一半高度中间间隔无内容
        int halfHeight = (int) ((layoutParams.height - DisplayUtils.dp2px(context, cellConfig.getInsideSpace())) / 2f);
        // 右上第一张
        LayoutParams rightTopLayoutParams = (LayoutParams) rightTopImage.getLayoutParams();
        // With picScale 0.75 and an inside space of 12 px, the left image is 382 px tall,
        // halfHeight is (382 - 12) / 2 = 185, and 185 + 12 + 185 equals 382, so the right column
        // lines up with the left image at top and bottom.
        rightTopLayoutParams.width = totalWidth / 2;
        // 高度由比例得来
        rightTopLayoutParams.height = halfHeight;
        // 右侧图位于左侧的右侧
        rightTopLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_left_big_image);
        rightTopLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_big_image);
        // This bottom margin is the gap between the two right images, since the lower one is
        // placed BELOW this one.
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
     * One shared array is returned, ordered left, right-top, right-bottom, and filled on the first
     * call after a check of slot 0 only. Edits made by a caller persist for later callers.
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
