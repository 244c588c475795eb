package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   : 刷新快讯数据
 * </pre>
 */
public class RefreshQuickNewsListEvent {
}
