/*
 * Inflates the advertisement layout into this frame and keeps a handle on its aspect-ratio image,
 * which starts at a 3:1 width-to-height ratio. Callers reach the image through getIvAdv and can
 * switch its height ratio with setIs3Ratio1.
 */
package com.zalbera.jjrb.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbera.jjrb.R;

public class AdvertisementLayout extends FrameLayout {

    private AspectRatioImageView adImage;
    private Context context;

    public AdvertisementLayout(@NonNull Context context) {
        this(context, null);
        this.context = context;
    }

    public AdvertisementLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public AdvertisementLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The three-argument constructor stores context before inflateView runs, because the
        // inflater is built from this field.
        this.context = context;
        inflateView();
    }


    private void inflateView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_advertisement, this);
        adImage = view.findViewById(R.id.ivAdv);
        //默认设置显示宽/高比例为3/1的广告
        adImage.setWidthRatio(3);
        adImage.setHeightRatio(1);
    }

    public AspectRatioImageView getIvAdv() {
        return adImage;
    }

    /**
     * The width ratio stays at 3, so true gives 3:1 and false gives 3:2.
     */
    public void setIs3Ratio1(boolean is3Ratio1) {
        if (is3Ratio1) {
            adImage.setHeightRatio(1);
        } else {
            adImage.setHeightRatio(2);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }
}
