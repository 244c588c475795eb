/*
 * Builds a news list cell with a title, one large image on the left with two stacked on the right,
 * and a bottom tools layout. The constructors end in the three-argument one, which stores the
 * context, binds the child views, then applies padding and background from the global and 109
 * settings in NoahUiManager before laying out the images. layoutImages sizes the columns from the
 * screen width and the picture scale so that the two right images and the gap between them match
 * the left image's height. The title's line count is left as inflated.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.DisplayUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell109ConfigEntity;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahRecycleItemBottomToolsLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;

import com.ixbero.noah.NoahUiManager;

public class Noah109TopTextLeftRightImagesLayout extends RelativeLayout {

    private View rootView;
    private NoahTitleTextView titleView;
    private NoahCommonImageView leftImage;
    private NoahCommonImageView rightTopImage;
    private NoahCommonImageView rightBottomImage;
    private NoahRecycleItemBottomToolsLayout bottomToolsLayout;
    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell109ConfigEntity cellConfig;
    private Context context;
    private ImageView[] imageViews = new ImageView[3];

    public Noah109TopTextLeftRightImagesLayout(Context context) {
        this(context,null);
    }

    public Noah109TopTextLeftRightImagesLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public Noah109TopTextLeftRightImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // bindViews inflates through this field, so it must be set before bindViews runs, or
        // LayoutInflater.from receives null.
        this.context = context;
        bindViews();
        applyConfig();
    }

    private void applyConfig() {
        globalConfig = NoahUiManager.getGlobalConfigData().getNewsCellGlobal();
        cellConfig = NoahUiManager.getGlobalConfigData().getNewsCell109();
        // 上下左右留边
        rootView.setPadding(
                (int) DisplayUtils.dp2px(context, globalConfig.getXyLeftSpace()),
                (int) DisplayUtils.dp2px(context, cellConfig.getTopSpace()),
                (int) DisplayUtils.dp2px(context, globalConfig.getXyRightSpace()),
                (int) DisplayUtils.dp2px(context, cellConfig.getBottomSpace()));
        // 背景色
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
        // Runs last because layoutImages reads both config fields fetched above.
        layoutImages(cellConfig.getPicScale());
       
    }

    private void bindViews() {
        // 绑定布局
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_109_top_title_left_right_images, this);
        // inflate attaches the layout to this cell and returns it, so rootView is this view and
        // the padding and background apply to the cell itself.
        titleView = rootView.findViewById(R.id.tv_title);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);
        leftImage = rootView.findViewById(R.id.iv_left_big_image);
        rightTopImage = rootView.findViewById(R.id.iv_right_top_image);
        rightBottomImage = rootView.findViewById(R.id.iv_right_bottom_image);
    }

    public void setTitle(String title,boolean isHtml){
        if(isHtml) titleView.setText(Html.fromHtml(title));
        else titleView.setText(title);
    }
    
    /**
     * Depends on applyConfig having set globalConfig and cellConfig. A scale of zero or less
     * returns at once, leaving every image at its inflated size and position.
     */
    public void layoutImages(double picScale){
        if(picScale<=0) return;
        // For a 1080 px screen whose left, right and inside spacing convert to 60 px in total,
        // totalWidth is 1020 and each column 510 px. The inside space is removed once because it
        // becomes the left image's right margin between the columns.
        int totalWidth = (int) (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context,globalConfig.getXyLeftSpace()+globalConfig.getXyRightSpace()+cellConfig.getInsideSpace()));
        LayoutParams layoutParams = (LayoutParams)leftImage.getLayoutParams();
        // 宽度是图片区域宽度的一半
        layoutParams.width = totalWidth / 2;
        // 高度由比例得来
        layoutParams.height = (int) (layoutParams.width * picScale);
        // 左侧图片位于标题的下方
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Rules go into the existing params object, so a later call with the same verbs overwrites
        // the same slots rather than piling up anchors.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
        // 设置外边距
        layoutParams.setMargins(0,(int) DisplayUtils.dp2px(context, cellConfig.getTitlePicSpace()),(int) DisplayUtils.dp2px(context, cellConfig.getInsideSpace()),(int) DisplayUtils.dp2px(context, cellConfig.getPicBottomSpace()));

        // 一半高度中间间隔无内容
        int halfHeight = (int) ((layoutParams.height - DisplayUtils.dp2px(context, cellConfig.getInsideSpace())) / 2f);
        // 右上第一张
        LayoutParams rightTopLayoutParams = (LayoutParams) rightTopImage.getLayoutParams();
        // With picScale 0.75 and an inside space of 12 px, the left image is 382 px tall,
        // halfHeight is (382 - 12) / 2 = 185, and two 185 px right images plus the 12 px gap fill
        // the same 382 px. The left image's bottom margin of picBottomSpace sets the space under
        // the whole image block.
        rightTopLayoutParams.width = totalWidth / 2;
        // 高度由比例得来
        rightTopLayoutParams.height = halfHeight;
        // 右侧图位于左侧的右侧
        rightTopLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_left_big_image);
        rightTopLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_big_image);
        // This bottom margin is the gap between the two right images, because the lower one is
        // anchored BELOW this one.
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

    public NoahRecycleItemBottomToolsLayout getBottomToolsLayout() {
        return bottomToolsLayout;
    }

    /**
     * Returns one shared array ordered left, right-top, right-bottom, filled on the first call
     * after a check of slot 0 only. Edits a caller makes to the array persist for later callers.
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
