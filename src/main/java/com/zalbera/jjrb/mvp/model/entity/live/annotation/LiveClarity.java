/*
 * Groups int constants for clarity levels, from 1 to 4; SOURCE retention means the annotation is
 * dropped when compiled.
 */
package com.zalbera.jjrb.mvp.model.entity.live.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveClarity {
    int SMOOTH = 1;//流畅
    int STANDARD = 2;//标清
    int HIGH = 3;//高清
    int SUPER = 4;//超清
}
