/*
 * Groups three int live-type constants, 1 to 3; SOURCE retention drops the annotation after
 * compilation.
 */
package com.zalbera.jjrb.mvp.model.entity.live.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveType {
    int NORMAL = 1;//直播
    int SCENE = 2;//抽奖互动
    int LINK = 3;//连麦直播
}
