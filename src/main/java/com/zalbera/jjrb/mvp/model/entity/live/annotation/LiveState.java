/*
 * Groups three int live-state constants, 1 to 3; SOURCE retention drops the annotation after
 * compilation.
 */
package com.zalbera.jjrb.mvp.model.entity.live.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveState {
    int NOTICE = 1;//预告
    int LIVING = 2;//直播中
    int REPLAY = 3;//回放
}
