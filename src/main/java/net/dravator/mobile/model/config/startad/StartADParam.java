/*
 * Request parameters that report the device screen size, read once when the object is built.
 */
package net.dravator.mobile.model.config.startad;

import android.content.Context;

import mobile.xinhuamm.common.util.UiUtils;

import net.dravator.mobile.model.BaseParam;

public class StartADParam extends BaseParam {

	public int clientWidth;
	public int clientHeight;

	public StartADParam(Context context) {
		super();
		float width = UiUtils.getWidth(context);
		float height = UiUtils.getHeight(context);

		// The cast truncates toward zero, so a width of 1080.7 becomes 1080.
		this.clientWidth = (int) width;
		this.clientHeight = (int) height;
	}

}
