/*
 * Holds int codes for content source kinds: 0 is NONE and 1 to 5 name the real kinds. SOURCE
 * retention drops the annotation after compiling.
 */
package com.prirovel.push.mvp.model.entity.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TipSourceType {
    /**
     * 图文
     */
    int NEWS = 1;
    /**
     * 专题稿件
     */
    int THEME = 2;
    /**
     * 自媒体稿件
     */
    int MEDIA_NEWS = 3;
    /**
     * 自媒体
     */
    int MEDIA = 4;
    /**
     * 直播
     */
    int LIVE = 5;
    int NONE = 0;
}
