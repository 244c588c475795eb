/*
 * Request parameters for the navigation page, holding only the common parameters that the base
 * class builds from a Context.
 */
package com.zalbera.jjrb.mvp.model.entity.core.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.entity.base.BaseCommParam;

/**
 * @describe：导航页参数，继承自 {@link BaseCommParam} 只需要得到通用参数即可
 */

public class NavParam extends BaseCommParam {

    public NavParam(Context context) {
        super(context);
    }
}
