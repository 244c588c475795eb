/*
 * Builds a news list item with a one-line title above three images: a large one on the left and
 * two stacked ones on the right that share its height. The constructor inflates and binds the
 * views. applyConfig then reads the global and cell-108 settings and calls layoutImages, which
 * sizes and places the three images with RelativeLayout rules. layoutImages reads both config
 * fields, so it only works once applyConfig has set them. getImageViews hands over the three
 * images as one array in a fixed order, for callers that load them together.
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
import com.zalbera.jjrb.mvp.model.entity.entity.recycle.NoahNewsCell108ConfigEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahCommonImageView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubsidiaryTextView;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class Noah108TopTextLeftRightImagesLayout extends RelativeLayout {
    private Context context;
    private View rootView;

    private NoahSubsidiaryTextView atlasView;
    private NoahTitleTextView titleView;

    private NoahCommonImageView leftImageView, rightTopImageView, rightBottomImageView;
    /**
     * getImageViews fills this lazily in the order left, right top, right bottom, and returns the
     * same array instance on every call.
     */
    private ImageView[] imageViews = new ImageView[3];

    private NoahNewsCellGlobalConfigEntity globalConfig;
    private NoahNewsCell108ConfigEntity cellConfig;

    public Noah108TopTextLeftRightImagesLayout(Context context) {
        this(context, null);
    }

    public Noah108TopTextLeftRightImagesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah108TopTextLeftRightImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
        applyConfig();
    }

    private void applyConfig() {
        globalConfig = NoahConfigManager.getAllConfig().getNewsCellGlobal();
        cellConfig = NoahConfigManager.getAllConfig().getNewsCell108();

        rootView.setPadding(
                (int) DensityUtils.dp2px(context, globalConfig.getXyLeftSpace()),
                (int) DensityUtils.dp2px(context, cellConfig.getTopSpace()),
                (int) DensityUtils.dp2px(context, globalConfig.getXyRightSpace()),
                (int) DensityUtils.dp2px(context, cellConfig.getBottomSpace())
        );
        // A picScale of zero or less makes layoutImages return at once, so the sizes from the XML
        // layout stay.
        layoutImages(cellConfig.getPicScale());

        RelativeLayout.LayoutParams atlasLp = (LayoutParams) atlasView.getLayoutParams();
        // The atlas view's left margin comes from the global title word space, which is cast to
        // float for the conversion.
        atlasLp.setMargins((int) DensityUtils.dp2px(context, (float) globalConfig.getXyTitleWordSpace()), 0, 0, 0);

        rootView.setBackgroundColor(Color.parseColor(globalConfig.getXyItemBackgroundColor()));
    }

    private void bindViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.noah_108_top_title_left_right_images, this);
        titleView = rootView.findViewById(R.id.tv_title);
        atlasView = rootView.findViewById(R.id.tv_atlas);
        leftImageView = rootView.findViewById(R.id.iv_left_big_image);
        rightTopImageView = rootView.findViewById(R.id.iv_right_top_image);
        rightBottomImageView = rootView.findViewById(R.id.iv_right_bottom_image);
    }

    /**
     * Besides placing the images, this sets the title to one line ending in an ellipsis. A
     * picScale of zero or less skips all of it, title setup included. It must run after
     * globalConfig and cellConfig are set.
     */
    public void layoutImages(double picScale) {
        if (picScale <= 0) return;

        // The screen width minus both side spaces and the inside gap. This way the two half-width
        // columns plus the gap fill the padded area.
        int viewWidth = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context,
                globalConfig.getXyLeftSpace() + globalConfig.getXyRightSpace() + cellConfig.getInsideSpace()));
        // 处理左侧大图
        RelativeLayout.LayoutParams leftImageLp = (LayoutParams) leftImageView.getLayoutParams();
        leftImageLp.width = viewWidth / 2;
        // Example: a viewWidth of 1000px and a picScale of 0.75 give a left image 500px wide and
        // 375px tall.
        leftImageLp.height = (int) (leftImageLp.width * picScale);
        leftImageLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftImageLp.addRule(RelativeLayout.BELOW, R.id.tv_title);
        // A right margin of insideSpace separates the left image from the right column. A top
        // margin of titlePicSpace separates it from the title.
        leftImageLp.setMargins(0, (int) DensityUtils.dp2px(context, cellConfig.getTitlePicSpace()), (int) DensityUtils.dp2px(context, cellConfig.getInsideSpace()), 0);

        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // 右侧上下图
        int rightImageItemHeight = (int) ((leftImageLp.height - DensityUtils.dp2px(context, cellConfig.getInsideSpace())) / 2f);

        RelativeLayout.LayoutParams rightTopLp = (LayoutParams) rightTopImageView.getLayoutParams();
        rightTopLp.width = viewWidth / 2;
        rightTopLp.height = rightImageItemHeight;
        rightTopLp.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_left_big_image);
        rightTopLp.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_big_image);
        // This bottom margin creates the inside gap between the two right images.
        rightTopLp.setMargins(0, 0, 0, (int) DensityUtils.dp2px(context, cellConfig.getInsideSpace()));

        RelativeLayout.LayoutParams rightBottomLp = (LayoutParams) rightBottomImageView.getLayoutParams();
        rightBottomLp.width = viewWidth / 2;
        rightBottomLp.height = rightImageItemHeight;
        // The lower right image stacks under the upper one and shares the right column with it.
        rightBottomLp.addRule(RelativeLayout.BELOW, R.id.iv_right_top_image);
        rightBottomLp.addRule(RelativeLayout.RIGHT_OF, R.id.iv_left_big_image);
    }

    public void setTitleText(String text, boolean isHtml) {
        if (isHtml) {
            titleView.setText(Html.fromHtml(text));
        } else {
            titleView.setText(text);
        }

    }

    public TextView getAtlasTextView() {
        return atlasView;
    }

    public ImageView[] getImageViews() {
        // fill the array on first use
        if (imageViews[0] == null) {
            imageViews[0] = leftImageView;
            imageViews[1] = rightTopImageView;
            imageViews[2] = rightBottomImageView;
        }

        return imageViews;
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public ImageView getRightBottomImageView() {
        return rightBottomImageView;
    }

    public ImageView getRightTopImageView() {
        return rightTopImageView;
    }

    public TextView getTitleTextView() {
        return titleView;
    }
}
