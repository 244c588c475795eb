package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   : 专题列表分享
 * </pre>
 */
public class ThemeListShareEvent {
}
