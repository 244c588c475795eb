/*
 * Builds a list cell with a title above one large image on the left and two stacked images on the
 * right, followed by a bottom tools row, all inflated from one layout resource. Construction looks
 * up the child views, then reads the global and cell-109 config entities and turns their spacing
 * values into root padding, background color and image sizes. layoutImages works from the screen
 * width and the given scale and reads both stored config entities, so it depends on applyConfig
 * having set them first. Callers then fill the cell through setTitle and the view getters.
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
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsCellGlobalConfigEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell109ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahRecycleItemBottomToolsLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * @description: 上文字下三图
 */
public class Noah109TopTextLeftRightImagesLayout extends RelativeLayout {

    private Context context;
    private NoahTitleTextView titleTextView;
    private NoahRecycleItemBottomToolsLayout bottomToolsLayout;
    /**
     * Filled on the first call to getImageViews, in the order left, right-top, right-bottom; the
     * slots stay null until then.
     */
    private ImageView[] imageViews = new ImageView[3];
    private View rootView;
    private NoahCommonImageView leftImage;
    private NoahCommonImageView rightTopImage;
    private NoahCommonImageView rightBottomImage;
    /**
     * Both config entities are stored by applyConfig and read again by layoutImages, which
     * dereferences them.
     */
    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell109ConfigEntity cell109Config;


    public Noah109TopTextLeftRightImagesLayout(Context context) {
        this(context,null);
    }

    public Noah109TopTextLeftRightImagesLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * bindViews must run before applyConfig, because applyConfig pads and colors rootView and
     * resizes the image views that bindViews looks up.
     */
    public Noah109TopTextLeftRightImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
        applyConfig();
    }

    /**
     * @description 更改配置，调整样式 并赋值
     */
    private void applyConfig() {
        // Left and right padding come from the shared global entity and top and bottom padding
        // from the cell-109 entity, each passed through DensityUtils.dp2px and truncated to int.
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        cell109Config = NoahConfigManager.getAllConfig().getNewsCell109();
        rootView.setPadding((int) DensityUtils.dp2px(context,globalConfig.getXyLeftSpace()),(int) DensityUtils.dp2px(context,cell109Config.getTopSpace()),
                (int) DensityUtils.dp2px(context,globalConfig.getXyRightSpace()),(int) DensityUtils.dp2px(context,cell109Config.getBottomSpace()));
        // Color.parseColor throws IllegalArgumentException if the configured string is not a color
        // it can parse.
        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
        layoutImages(cell109Config.getPicScale());
    }


    /**
     * @description 绑定id
     */
    private void bindViews() {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so rootView is the cell itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_109_top_title_left_right_images,this);
        titleTextView = rootView.findViewById(R.id.tv_title);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);
        leftImage  = rootView.findViewById(R.id.iv_left_big_image);
        rightTopImage = rootView.findViewById(R.id.iv_right_top_image);
        rightBottomImage = rootView.findViewById(R.id.iv_right_bottom_image);
    }

    /**
     * @description 图片布局
     */
    public void layoutImages(double scale){
        // A zero or negative scale leaves every image at the size and rules given in the XML.
        if(scale <= 0){
            return;
        }
        //图片宽度-间隔
        int itemImageWidth = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context,globalConfig.getXyLeftSpace()+globalConfig.getXyRightSpace()+cell109Config.getInsideSpace()));
        RelativeLayout.LayoutParams leftImageParams = (LayoutParams) leftImage.getLayoutParams();
        leftImageParams.width = itemImageWidth/2;
        leftImageParams.height = (int) (leftImageParams.width * scale);

        //左大图-标准
        leftImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);// 靠左
        leftImageParams.addRule(RelativeLayout.BELOW, R.id.tv_title);//依赖标题
        // The right margin equals the inside space, which keeps the gap between the left image and
        // the right column.
        leftImageParams.setMargins(0,(int) DensityUtils.dp2px(context,cell109Config.getTitlePicSpace()),(int) DensityUtils.dp2px(context,cell109Config.getInsideSpace()),
                (int) DensityUtils.dp2px(context,cell109Config.getPicBottomSpace()));

        // Two right images plus one inside gap match the left image height. Example: a left image
        // 510 wide at scale 0.75 is 382 high; with a 30 px gap, (382 - 30) / 2 = 176, and 176 + 30
        // + 176 = 382.
        int rightImageHeight = (int) ((leftImageParams.height - DensityUtils.dp2px(context,cell109Config.getInsideSpace())) / 2.0f);
        //右上
        RelativeLayout.LayoutParams rightTopImageParams = (LayoutParams) rightTopImage.getLayoutParams();
        rightTopImageParams.width = itemImageWidth/2;
        rightTopImageParams.height = rightImageHeight;
        rightTopImageParams.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_left_big_image);// 与左大图顶对齐
        rightTopImageParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_big_image);//依赖左大图
        // This bottom margin is the gap between the two right images that rightImageHeight
        // subtracts.
        rightTopImageParams.setMargins(0,0,0,(int) DensityUtils.dp2px(context,cell109Config.getInsideSpace()));

        //右下
        RelativeLayout.LayoutParams rightBottomImageParams = (LayoutParams) rightBottomImage.getLayoutParams();
        rightBottomImageParams.width = itemImageWidth/2;
        rightBottomImageParams.height = rightImageHeight;
        rightBottomImageParams.addRule(RelativeLayout.BELOW, R.id.iv_right_top_image);// 放到RightTop下面
        rightBottomImageParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_big_image);//依赖左大图
    }


    /**
     * @description 赋值标题
     */
    public void setTitle(String title,boolean html){
        // With html true the title is parsed by Html.fromHtml, so tags become styling; otherwise
        // the string is shown as is.
        if(html)
            titleTextView.setText(Html.fromHtml(title));
        else
            titleTextView.setText(title);
    }

    /**
     * @description 获取标题
     */
    public TextView getTitleTextView() {
        return titleTextView;
    }


    /**
     * @description 获取底部的工具布局
     */
    public NoahRecycleItemBottomToolsLayout getBottomToolsLayout() {
        return bottomToolsLayout;
    }

    /**
     * Later calls return the same array.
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
