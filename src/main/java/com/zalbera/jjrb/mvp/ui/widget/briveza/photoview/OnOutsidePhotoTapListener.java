package com.zalbera.jjrb.mvp.ui.widget.briveza.photoview;

import android.widget.ImageView;

/**
 * 点击区域之外
 */
public interface OnOutsidePhotoTapListener {

    /**
     * Callback for when the user taps outside the photo.
     */
    void onOutsidePhotoTap(ImageView imageView);

}
