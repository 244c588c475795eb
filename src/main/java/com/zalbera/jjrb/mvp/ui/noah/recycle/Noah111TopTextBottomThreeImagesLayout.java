/*
 * Builds a list cell with a title above three equal images in a row, plus a subscribe header, a
 * tag image and an image-count label, inflated from one layout resource. Image sizes are set once
 * during construction from the screen width and a built-in scale; no config entity is read.
 * Callers fill the cell through setTitle, setPicNum and the view getters.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NoahViewSizeUtils;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubscribeHeadLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

/**
 * @description: 上文字下三图
 */
public class Noah111TopTextBottomThreeImagesLayout extends RelativeLayout {

    private final Context context;
    private NoahTitleTextView titleTextView;
    private RCImageView leftImage;
    private RCImageView middleImage;
    private RCImageView rightImage;
    private NoahSubscribeHeadLayout subscribeHeadLayout;
    private TextView picNumTextView;

    public Noah111TopTextBottomThreeImagesLayout(Context context) {
        this(context, null);
    }

    public Noah111TopTextBottomThreeImagesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah111TopTextBottomThreeImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }

    /**
     * @description 图片布局
     */
    private void layoutImages(double scale) {
        // A non-positive scale keeps the XML sizes.
        if (scale <= 0) {
            return;
        }
        //图片宽度-间隔
        int itemImageWidth = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 56));
        // Each image is given the same width and scale, so all three are sized alike.
        NoahViewSizeUtils.viewWidthCalculateHeight(leftImage, itemImageWidth / 3, scale);
        NoahViewSizeUtils.viewWidthCalculateHeight(middleImage, itemImageWidth / 3, scale);
        NoahViewSizeUtils.viewWidthCalculateHeight(rightImage, itemImageWidth / 3, scale);
    }

    private void bindViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.noah_111_top_text_bottom_three_images, this);
        titleTextView = rootView.findViewById(R.id.tv_title);
        leftImage = rootView.findViewById(R.id.iv_three_image_left);
        middleImage = rootView.findViewById(R.id.iv_three_image_middle);
        rightImage = rootView.findViewById(R.id.iv_three_image_right);
        subscribeHeadLayout = rootView.findViewById(R.id.subscribeHeadLayout);
        picNumTextView = rootView.findViewById(R.id.tv_pic_num);
        // This is the only scale ever passed to layoutImages, so the three images always use it.
        double scale = 1.33;
        layoutImages(scale);

    }

    /**
     * @description 赋值标题
     */
    public void setTitle(String title, boolean html) {
        if (html) {
            titleTextView.setText(Html.fromHtml(title));
        } else {
            titleTextView.setText(title);
        }
    }

    public RCImageView getFirstLeftImageView() {
        return leftImage;
    }

    public RCImageView getSecondMiddleImageView() {
        return middleImage;
    }

    public NoahSubscribeHeadLayout getSubscribeHeadLayout() {
        return subscribeHeadLayout;
    }

    public RCImageView getThirdRightImageView() {
        return rightImage;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * Looks the tag image up on every call rather than keeping it in a field.
     */
    public ImageView getTagIv() {
        return findViewById(R.id.iv_theme_tag);
    }

    public void setPicNum(int num) {
        // Zero hides the label and any other value, negatives included, shows it; the text is set
        // in both cases, so a hidden label still holds 0图.
        if (num == 0) {
            picNumTextView.setVisibility(GONE);
        } else {
            picNumTextView.setVisibility(VISIBLE);
        }
        picNumTextView.setText(num+"图");
    }
}
