/*
 * Holds two int codes for screen orientation. With SOURCE retention the annotation is dropped
 * after compiling.
 */
package com.prirovel.push.mvp.model.entity.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecordMethod {
    int HORIZONTAL_SCREEN = 1;
    int VERTICAL_SCREEN = 2;
}
