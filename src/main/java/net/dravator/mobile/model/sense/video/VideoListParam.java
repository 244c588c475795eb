/*
 * Request parameters for the video list; the constructor ignores its Context argument.
 */
package net.dravator.mobile.model.sense.video;

import android.content.Context;

import net.dravator.mobile.model.BaseParam;

public class VideoListParam extends BaseParam {
    public int pn;

    public VideoListParam(Context context) {
    }

}
