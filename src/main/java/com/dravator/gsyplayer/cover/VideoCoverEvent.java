/*
 * Abstract hook set that a subclass fills in to supply a cover image URL, a fallback drawable
 * resource and a start-button position code, and to load the image into a given ImageView itself.
 * The two click handlers do nothing and the two need-click checks return false unless a subclass
 * overrides them.
 */
package com.dravator.gsyplayer.cover;

import androidx.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

/**
 * 加载封面图  图片  按钮等控件
 */
public abstract class VideoCoverEvent {

    /**
     * Codes meant to be returned by coverStartLocation(); nothing in this class checks that a
     * returned value is one of these five.
     */
    public static final int COVER_START_LOCATION_CENTER      = 0;
    public static final int COVER_START_LOCATION_TOP_LEFT    = 1;
    public static final int COVER_START_LOCATION_TOP_RIGHT   = 2;
    public static final int COVER_START_LOCATION_BOTTOM_LEFT = 3;
    public static final int COVER_START_LOCATION_BOTTOM_RIGHT  = 4;

    public abstract String coverUrl();

    public abstract @DrawableRes int coverDefaultRes();

    public abstract int coverStartLocation();

    public abstract void loadCoverUrl(ImageView imageView, String coverUrl, int coverDefaultRes);

    protected void onVideoCoverClick(View v){};

    protected void onVideoStartClick(View v){};

    protected boolean needVideoCoverClick(){
        return false;
    }

    protected boolean needVideoStartClick(){
        return false;
    }
}
