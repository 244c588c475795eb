/*
 * Extends JPush's common service with no added members or overrides.
 */
package com.zalbera.jjrb.mvp.push;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
