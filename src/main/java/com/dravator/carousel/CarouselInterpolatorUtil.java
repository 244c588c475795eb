/*
 * Maps an integer code to a new Android interpolator on each call. Codes 1 to 9 select platform
 * interpolators, and any other value, including 0 and negatives, falls back to a quintic ease-out.
 */
package com.dravator.carousel;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class CarouselInterpolatorUtil {

    public static Interpolator getCarouselInterpolator(int type) {
        Interpolator interpolator;
        switch (type) {
            case 1:
                interpolator = new LinearInterpolator();
                break;

            case 2:
                interpolator = new DecelerateInterpolator();
                break;

            case 3:
                interpolator = new AccelerateInterpolator();
                break;

            case 4:
                interpolator = new AccelerateDecelerateInterpolator();
                break;

            case 5:
                interpolator = new AnticipateInterpolator();
                break;

            case 6:
                interpolator = new AnticipateOvershootInterpolator();
                break;

            case 7:
                interpolator = new BounceInterpolator();
                break;

            case 8:
                // One cycle traces a full sine wave, so the output rises to 1, falls to -1, and
                // ends at 0, where it began.
                interpolator = new CycleInterpolator(1);
                break;

            case 9:
                interpolator = new OvershootInterpolator();
                break;

            default:
                // Computes f(t) = (t-1)^5 + 1, so f(0)=0 and f(1)=1. At t=0.5 it gives -0.03125+1
                // = 0.96875, so nearly all the motion happens in the first half and the rest is a
                // long slowdown.
                interpolator = input -> {
                    --input;
                    return input * input * input * input * input + 1;
                };
                break;
        }
        return interpolator;
    }
}
