/*
 * Groups three string codes for live picture quality. With SOURCE retention the annotation is
 * dropped at compile time, and only the constants remain.
 */
package com.prirovel.push.mvp.model.entity.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveResolution {
    // ud：超清，hd：高清，sd：标清
    String SUPER_DEFINITION = "lp_ud";
    String HIGH_DEFINITION = "lp_hd";
    String STANDARD_DEFINITION = "lp_sd";
}
