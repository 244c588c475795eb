/*
 * Screen width and height, taken when the object is built, for requesting a start-up ad. The
 * values sit in public fields, and the implicit call to BaseParam's no-argument constructor runs
 * first.
 */
package com.zalbera.jjrb.mvp.model.entity.config.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class StartADParam extends BaseParam {
    public int clientHeight;
    public int clientWidth;

    public StartADParam(Context context) {
        float width = DensityUtils.getScreenWidth(context);
        float height = DensityUtils.getScreenHeight(context);
        // The cast truncates toward zero. For example, 1079.6 becomes 1079.
        this.clientWidth = (int) width;
        this.clientHeight = (int) height;
    }
}
