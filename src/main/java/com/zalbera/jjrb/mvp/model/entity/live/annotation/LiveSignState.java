/*
 * Groups int sign-state constants; the values skip 2, so code switching on them must not assume a
 * contiguous range.
 */
package com.zalbera.jjrb.mvp.model.entity.live.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveSignState {
    int PENDING = 1;//待领取
    int PRODUCT = 3;//制作中
    int OFFLINE = 4;//下线
}
