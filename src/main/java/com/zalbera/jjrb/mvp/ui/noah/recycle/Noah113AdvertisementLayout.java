/*
 * Builds an advertisement cell holding one rounded image sized from the screen width and a tag
 * text view, inflated from one layout resource; callers fill the image and the tag through the two
 * getters.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

/**
 * @description: AdvertisementLayout 广告
 */
public class Noah113AdvertisementLayout extends RelativeLayout {

    private View rootView;
    private Context context;
    private TextView tagTextView;
    private RCImageView advertisementImage;

    public Noah113AdvertisementLayout(Context context) {
        this(context, null);
    }

    public Noah113AdvertisementLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah113AdvertisementLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_113_advertisement, this);
        advertisementImage = rootView.findViewById(R.id.iv_advertisement);

        // The cast holds only while the image's parent in the layout is a RelativeLayout.
        LayoutParams layoutParams = (LayoutParams) advertisementImage.getLayoutParams();
        // Width is the screen width less 10f * 2 dp, and height is about a third of that width.
        // Example: a 1080 px screen where 20 dp converts to 60 px gives 1020 by 339 px.
        layoutParams.width = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 10f * 2));
        layoutParams.height = (int) ((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 10f * 2)) * 0.3333);
        advertisementImage.setLayoutParams(layoutParams);
        tagTextView = rootView.findViewById(R.id.tv_tag);
    }


    public RCImageView getAdvertisementImageView() {
        return advertisementImage;
    }

    public TextView getTagTextView() {
        return tagTextView;
    }
}
