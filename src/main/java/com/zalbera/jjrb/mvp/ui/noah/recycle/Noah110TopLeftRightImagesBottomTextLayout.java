/*
 * Builds a list cell with one large image on the left and two stacked images on the right at the
 * top, and a single-line title plus a second text view below them, inflated from one layout
 * resource. The constructor looks up the child views, then applyConfig reads the global and
 * cell-110 config entities to set root padding, image sizes and background color. layoutImages
 * uses the stored config entities and the screen width, so it must run after they are set. Callers
 * fill the cell through setTitle and the getters.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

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

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.NoahConfigManager;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell110ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubsidiaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * @description: 左一右二 下文字
 */
public class Noah110TopLeftRightImagesBottomTextLayout extends RelativeLayout {

    private Context context;
    private NoahTitleTextView titleTextView;
    private NoahSubsidiaryTextView atlasTextView;
    /**
     * Filled lazily by getImageViews in the order left, right-top, right-bottom.
     */
    private ImageView[] imageViews = new ImageView[3];
    private View rootView;
    private NoahCommonImageView leftImage;
    private NoahCommonImageView rightTopImage;
    private NoahCommonImageView rightBottomImage;
    private NoahNewsCellGlobalConfigEntity globalConfig;
    /**
     * Stored by applyConfig; layoutImages reads both and fails if called before they are set.
     */
    private NoahNewsCell110ConfigEntity cell110Config;


    public Noah110TopLeftRightImagesBottomTextLayout(Context context) {
        this(context,null);
    }

    public Noah110TopLeftRightImagesBottomTextLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * bindViews runs first so applyConfig finds the views it pads and resizes.
     */
    public Noah110TopLeftRightImagesBottomTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
        applyConfig();
    }

    /**
     * @description 更改配置，调整样式 并赋值
     */
    private void applyConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        cell110Config = NoahConfigManager.getAllConfig().getNewsCell110();
        // Horizontal padding comes from the shared global entity and vertical padding from the
        // cell-110 entity, each converted with DensityUtils.dp2px.
        rootView.setPadding((int) DensityUtils.dp2px(context,globalConfig.getXyLeftSpace()),(int) DensityUtils.dp2px(context,cell110Config.getTopSpace()),
                (int) DensityUtils.dp2px(context,globalConfig.getXyRightSpace()),(int) DensityUtils.dp2px(context,cell110Config.getBottomSpace()));
        layoutImages(cell110Config.getPicScale());
        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }


    /**
     * @description 绑定id
     */
    private void bindViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_110_top_left_right_images_bottom_text,this);
        titleTextView = rootView.findViewById(R.id.tv_title);
        atlasTextView = rootView.findViewById(R.id.tv_atlas);
        leftImage  = rootView.findViewById(R.id.iv_left_big_image);
        rightTopImage = rootView.findViewById(R.id.iv_right_top_image);
        rightBottomImage = rootView.findViewById(R.id.iv_right_bottom_image);
    }

    /**
     * @description 图片布局
     */
    public void layoutImages(double scale){
        // With a zero or negative scale the images keep their XML sizes and the title keeps its
        // inflated line settings, since those are set further down.
        if(scale <= 0){
            return;
        }
        //图片宽度-间隔
        int itemImageWidth = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context,globalConfig.getXyLeftSpace()+globalConfig.getXyRightSpace()+cell110Config.getInsideSpace()));
        LayoutParams leftImageParams = (LayoutParams) leftImage.getLayoutParams();
        leftImageParams.width = itemImageWidth/2;
        leftImageParams.height = (int) (leftImageParams.width * scale);//leftImageView height

        //左大图-标准
        leftImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);// 靠左
        // The left image is pinned to the top of the parent, and its bottom margin of
        // picTitleSpace separates the images from the text beneath.
        leftImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);// 靠顶
        leftImageParams.setMargins(0,0,(int) DensityUtils.dp2px(context,cell110Config.getInsideSpace()),(int) DensityUtils.dp2px(context,cell110Config.getPicTitleSpace()));

        //标题处理
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);

        // The two right images and one inside gap together equal the left image height; with a 382
        // px left image and a 30 px gap, each right image is (382 - 30) / 2 = 176 px.
        int rightImageHeight = (int) ((leftImageParams.height - DensityUtils.dp2px(context,cell110Config.getInsideSpace())) / 2.0f);
        //右上
        LayoutParams rightTopImageParams = (LayoutParams) rightTopImage.getLayoutParams();
        rightTopImageParams.width = itemImageWidth/2;
        rightTopImageParams.height = rightImageHeight;
        rightTopImageParams.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_left_big_image);// 与左大图顶对齐
        rightTopImageParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_big_image);//依赖左大图
        // This bottom margin is the gap between the two right images that rightImageHeight
        // subtracts.
        rightTopImageParams.setMargins(0,0,0, (int) DensityUtils.dp2px(context,cell110Config.getInsideSpace()));
        //右下
        LayoutParams rightBottomImageParams = (LayoutParams) rightBottomImage.getLayoutParams();
        rightBottomImageParams.width = itemImageWidth/2;
        rightBottomImageParams.height = rightImageHeight;
        rightBottomImageParams.addRule(RelativeLayout.BELOW, R.id.iv_right_top_image);// 放到RightTop下面
        rightBottomImageParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_big_image);//依赖左大图
    }


    /**
     * @description 赋值标题
     */
    public void setTitle(String title,boolean html){
        // With html true the title is parsed with Html.fromHtml; otherwise it is set as plain
        // text.
        if(html){
            titleTextView.setText(Html.fromHtml(title));
        }else{
            titleTextView.setText(title);
        }
    }

    /**
     * @description 获取标题
     */
    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getAtlasTextView() {
        return atlasTextView;
    }

    /**
     * Later calls return the same filled array.
     */
    public ImageView[] getImageViews() {
        if(imageViews[0] == null){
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
}
