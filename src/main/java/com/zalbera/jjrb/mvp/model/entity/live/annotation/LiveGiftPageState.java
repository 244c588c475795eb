/*
 * Groups two int page-state constants; SOURCE retention keeps the annotation out of compiled
 * classes, leaving only the values.
 */
package com.zalbera.jjrb.mvp.model.entity.live.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveGiftPageState {
    int ON_START = 1;//页面状态,onStart
    int ON_PAUSE = 2;//页面状态,onPause
}
