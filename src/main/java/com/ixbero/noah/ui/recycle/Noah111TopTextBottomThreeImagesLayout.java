/*
 * Builds a news list cell with a title, a row of three RCImageView images, a tag image, a
 * NoahSubscribeHeadLayout, a picture count label and a bottom tools layout. It reads no shared
 * configuration. The constructor stores the context and binds the views, and bindViews ends by
 * sizing the three images with a fixed scale. Callers fill the cell through setTitle, setPicNum
 * and the getters.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.DisplayUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.ixbero.noah.ui.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahRecycleItemBottomToolsLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahSubscribeHeadLayout;
import com.zalbera.jjrb.mvp.ui.noah.widget.NoahTitleTextView;
import com.ixbero.noah.utils.ImageSizeUtils;

public class Noah111TopTextBottomThreeImagesLayout extends RelativeLayout {

    private View rootView;
    private NoahTitleTextView titleView;
    private RCImageView leftImage;
    private RCImageView middleImage;
    private RCImageView rightImage;
    private NoahRecycleItemBottomToolsLayout bottomToolsLayout;
    private Context context;
    private ImageView[] imageViews = new ImageView[3];
    private ImageView tagView;
    private NoahSubscribeHeadLayout subscribeHead;
    private TextView picNumView;

    public Noah111TopTextBottomThreeImagesLayout(Context context) {
        this(context,null);
    }

    public Noah111TopTextBottomThreeImagesLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public Noah111TopTextBottomThreeImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before bindViews, because layoutImages, called at the end of bindViews, converts
        // dp through this field.
        this.context = context;
        bindViews();
    }

    private void layoutImages(double picScale) {
        if(picScale<=0) return;
        // Each image gets a third of the screen width less 30 dp. For a 1080 px screen where 30 dp
        // converts to 90 px, each width is 990 / 3 = 330 px, and it is passed to ImageSizeUtils
        // together with the scale.
        int totalWidth = (int) (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context,30));
        ImageSizeUtils.setSizeByWidthAndScale(leftImage,totalWidth / 3,picScale);
        ImageSizeUtils.setSizeByWidthAndScale(middleImage,totalWidth / 3,picScale);
        // The margin casts that follow require each image's parent to be a LinearLayout. Only the
        // left and middle images get a 5 dp right margin, which gives the row two gaps.
        ImageSizeUtils.setSizeByWidthAndScale(rightImage,totalWidth / 3,picScale);
        // 重新设置margin
        ((LinearLayout.LayoutParams)leftImage.getLayoutParams()).setMargins(0,0,(int) DisplayUtils.dp2px(context,5),0);
        ((LinearLayout.LayoutParams)middleImage.getLayoutParams()).setMargins(0,0,(int) DisplayUtils.dp2px(context,5),0);
    }

    private void bindViews() {
        // 绑定布局
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.noah_111_top_text_bottom_three_images, this);
        titleView = rootView.findViewById(R.id.tv_title);
        bottomToolsLayout = rootView.findViewById(R.id.layout_bottom);
        leftImage = rootView.findViewById(R.id.iv_three_image_left);
        middleImage = rootView.findViewById(R.id.iv_three_image_middle);
        rightImage = rootView.findViewById(R.id.iv_three_image_right);
        tagView = rootView.findViewById(R.id.iv_theme_tag);
        subscribeHead = rootView.findViewById(R.id.subscribeHeadLayout);
        picNumView = rootView.findViewById(R.id.tv_pic_num);

        // Sizing happens only here, with the fixed 1.33 scale. layoutImages is private, so callers
        // cannot resize the images afterwards.
        layoutImages(1.33);
    }

    public void setTitle(String title,boolean isHtml){
        // When isHtml is true the title is parsed as HTML into styled text; otherwise the string
        // is shown as-is.
        if(isHtml) titleView.setText(Html.fromHtml(title));
        else titleView.setText(title);
    }

    public NoahRecycleItemBottomToolsLayout getBottomToolsLayout() {
        return bottomToolsLayout;
    }

    public RCImageView getFirstLeftImageView() {
        return leftImage;
    }

    public RCImageView getSecondMiddleImageView() {
        return middleImage;
    }

    public NoahSubscribeHeadLayout getSubscribeHeadLayout() {
        return subscribeHead;
    }

    public ImageView getTagIv() {
        return tagView;
    }

    public RCImageView getThirdRightImageView() {
        return rightImage;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    /**
     * A count of 0 hides the label, and any other value, negative included, shows it. The text is
     * set either way, as the number followed by 图.
     */
    public void setPicNum(int picNum) {
        if(picNum==0) picNumView.setVisibility(GONE);
        else picNumView.setVisibility(VISIBLE);
        picNumView.setText(picNum+"图");
    }
}
