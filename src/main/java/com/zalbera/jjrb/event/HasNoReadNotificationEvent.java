/*
 * Event carrying a flag for whether an unread notification exists; there is no setter, so every
 * reader gets the value fixed at construction.
 */
package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   : 通知小红点状态
 * </pre>
 */

public class HasNoReadNotificationEvent {
    private boolean hasNoReadNotification;

    public HasNoReadNotificationEvent(boolean hasNoReadNotification) {
        this.hasNoReadNotification = hasNoReadNotification;
    }

    public boolean isHasNoReadNotification() {
        return hasNoReadNotification;
    }
}
