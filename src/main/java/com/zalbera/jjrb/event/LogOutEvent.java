package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   :退出登录通知
 * </pre>
 */

public class LogOutEvent {
}
