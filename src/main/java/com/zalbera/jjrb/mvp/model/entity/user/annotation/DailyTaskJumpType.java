/*
 * Source-retention annotation holding int codes for where a daily task jumps to: the home page (1)
 * or its subscribe tab (2).
 */
package com.zalbera.jjrb.mvp.model.entity.user.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DailyTaskJumpType {

    /**
     * 首页
     */
    int INDEX = 1;

    /**
     * 首页>>订阅
     */
    int INDEX_SUBSCRIBE = 2;
}
