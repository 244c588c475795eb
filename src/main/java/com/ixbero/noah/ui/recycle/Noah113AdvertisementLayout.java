/*
 * Inflates an advertisement card holding a rounded image and a tag label, and sizes the image at
 * construction to the screen width less 20dp with a height of about one third of that width. The
 * adapter fills the image and the tag through the two getters.
 */
package com.ixbero.noah.ui.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.ScreenUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.ixbero.noah.ui.R;

public class Noah113AdvertisementLayout extends RelativeLayout {

    private Context mContext;
    private View mView;

    private RCImageView mImageView;
    private TextView tv_tag;

    public Noah113AdvertisementLayout(Context context) {
        this(context, null);
    }

    public Noah113AdvertisementLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah113AdvertisementLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initViews();
    }

    private void initViews() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.noah_113_advertisement, this);
        mImageView = mView.findViewById(R.id.iv_advertisement);
        LayoutParams layoutParams;
        layoutParams = (LayoutParams) mImageView.getLayoutParams();
        // Example: a 1080px screen at density 3 gives 1080 - 60 = 1020px wide; the next line gives
        // 1020 * 0.3333 = 339.97, cast down to 339px high.
        layoutParams.width =  (int) (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 20));
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 20)) * 0.3333);
        mImageView.setLayoutParams(layoutParams);
        tv_tag = mView.findViewById(R.id.tv_tag);
    }


    public RCImageView getAdvertisementImageView() {
        return mImageView;
    }

    public TextView getTagTextView() {
        return tv_tag;
    }

}
