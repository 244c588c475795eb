package com.zalbera.jjrb.mvp.model.entity.user;

import java.util.List;

/**
 * A page of the lottery notifications.
 */
public class NotificationData {

    private List<NotificaitonItemData> records;

    public List<NotificaitonItemData> getRecords() {
        return records;
    }
}
