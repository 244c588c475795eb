package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   :置灰效果通知
 * </pre>
 */
public class GrayEffectEvent {
    // 这个事件什么都不用传送, 只是通知到达
}
