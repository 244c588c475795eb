/*
 * Groups five int show-type constants numbered 1 to 5; SOURCE retention means only the int values
 * reach compiled code.
 */
package com.zalbera.jjrb.mvp.model.entity.live.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveShowType {
    int LIVE_NOTICE = 1;
    int LIVE_LIVING = 2;
    int LIVE_REPLAY = 3;
    int LIVE_LIVING_HEAD = 4;
    int LIVE_REPLAY_HEAD = 5;

}
