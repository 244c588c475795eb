/*
 * Version-check request that adds no fields to BaseCommParam and only passes the context to its
 * constructor.
 */
package net.dravator.mobile.model.config.checkversion;

import android.content.Context;

import net.dravator.mobile.model.BaseCommParam;

/**
 * 检查更新请求参数
 *
 */
public class CheckUpdateParam extends BaseCommParam {


    public CheckUpdateParam(Context context) {
        super(context);
    }
}
