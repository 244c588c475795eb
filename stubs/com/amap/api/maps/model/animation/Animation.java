// Stand-in for the AMap map SDK (com.amap.api.maps.model.animation, not served): a marker animation. The stand-in map
// draws nothing, so an animation only reports its start and end.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    long duration = 250;
    Interpolator interpolator;
    AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public AnimationListener getAnimationListener() {
        return listener;
    }
}
