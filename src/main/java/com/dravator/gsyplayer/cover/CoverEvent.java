/*
 * Abstract hooks that VideoCoverView's refresh calls to build a cover: subclasses supply the image
 * URL, the placeholder, the loading code and the start button position, and may opt in to click
 * handling.
 */
package com.dravator.gsyplayer.cover;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public abstract class CoverEvent {

    /**居中*/
    public static final int POSITION_CENTER=0;
    /**左上*/
    public static final int POSITION_TOP_LEFT=1;
    /**右上*/
    public static final int POSITION_TOP_RIGHT=2;
    /**左下*/
    public static final int POSITION_BOTTOM_LEFT=3;
    /**右下*/
    public static final int POSITION_BOTTOM_RIGHT=4;

    public abstract String getCoverUrl();

    @DrawableRes
    public abstract int getPlaceholderRes();

    public abstract void loadCover(ImageView imageView, String url, int placeholder);

    /**
     * Both clicks default to off, so onCoverClick and onStartClick run only when a subclass also
     * overrides these checks to return true.
     */
    protected boolean isCoverClickable() {
        return false;
    }

    protected boolean isStartClickable() {
        return false;
    }

    protected void onCoverClick(View view) {
    }

    protected void onStartClick(View view) {
    }

    public abstract int getCoverPosition();
}
