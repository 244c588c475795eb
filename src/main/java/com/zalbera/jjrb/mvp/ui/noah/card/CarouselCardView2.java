/*
 * A carousel that plays only while it is the visible top card of a CardStack. It implements the
 * visibility callback that CardAdapter.notifyVisibility forwards, and findDraggableView treats it
 * as horizontally draggable.
 */
package com.zalbera.jjrb.mvp.ui.noah.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.carousel.CarouselView2;

public class CarouselCardView2 extends CarouselView2 implements CardVisibilityListener {

    public CarouselCardView2(@NonNull Context context) {
        super(context);
    }

    public CarouselCardView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselCardView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 卡片可见时开始轮播，不可见时停止
    @Override
    public void onVisibilityChanged(View view, boolean isVisible) {
        // Starts playing only when it has data. A hidden notice always calls stopPlay, even when
        // nothing is playing.
        if (isVisible) {
            if(mData != null && mData.size() > 0){
                startPlay();
            }
        }else {
            stopPlay();
        }
    }


}
