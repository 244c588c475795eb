/*
 * Request parameter pn for the push message list; it adds no constructor of its own to BaseParam.
 */
package net.dravator.mobile.model.push;

import net.dravator.mobile.model.BaseParam;

/**
 * 推送消息列表
 */
public class PushListParam extends BaseParam {
	public int pn;
}
