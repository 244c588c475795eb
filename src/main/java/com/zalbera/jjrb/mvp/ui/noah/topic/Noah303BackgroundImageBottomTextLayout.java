/*
 * Builds a cell showing a rounded-corner picture with a title, inflated from XML. Unlike the other
 * topic cells, it reads no config; it only fixes the picture size and offers setTitle and getters.
 */
package com.zalbera.jjrb.mvp.ui.noah.topic;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

/**
 * 类描述: --303型cell 圆角背景图
 */
public class Noah303BackgroundImageBottomTextLayout extends RelativeLayout {

    private Context context;
    private View rootView;
    //标题
    private TextView titleTextView;
    //大图
    private RCImageView imageView;

    public Noah303BackgroundImageBottomTextLayout(Context context) {
        this(context, null);
    }

    public Noah303BackgroundImageBottomTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before applyConfig, which reads the image view's layout params.
     */
    public Noah303BackgroundImageBottomTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyConfig();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_303_background_image_bottom_text, this);
        titleTextView = rootView.findViewById(R.id.tv_303_itle);
        imageView = rootView.findViewById(R.id.iv_background);
    }


    /**
     * The size is computed from the screen alone. For example, with a 1080 px screen and 20 dp at
     * 60 px, the width is 1020 and the height is 1020 * 300 / 750 = 408. Integer division drops
     * any remainder. The params are edited in place, which works before the first layout pass.
     */
    private void applyConfig() {
        int width = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20));
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        //高度按 300:750 的比例由宽度计算
        layoutParams.height = width * 300 / 750;
    }

    /**
     * With html true, tags become styled text; otherwise they show literally.
     */
    public void setTitle(String content, boolean html) {
        if (html) {
            titleTextView.setText(Html.fromHtml(content));
        } else {
            titleTextView.setText(content);
        }
    }

    /**
     * Returned as RCImageView so outside code keeps access to its own methods.
     */
    public RCImageView getImageView() {
        return imageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

}
