package com.zalbera.jjrb.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the pager whose swipe paging can be switched off (setNoScroll); the
 * behaviour is com.prirovel.push.widget.NoScrollViewPager's.
 */
public class NoScrollViewPager extends com.prirovel.push.widget.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
