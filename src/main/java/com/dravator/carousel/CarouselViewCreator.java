/*
 * Supplies a carousel item's layout resource and binds one data item onto its view.
 */
package com.dravator.carousel;

import android.view.View;

/**
 * 轮播item布局创建器
 *
 */
public interface CarouselViewCreator<E> {

    int layoutId();

    void convert(View itemView, E item);
}
