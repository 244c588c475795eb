/*
 * Subclasses JPush's message receiver without overriding any callback.
 */
package com.zalbera.jjrb.mvp.push;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushNewReceiver extends JPushMessageReceiver {


}
