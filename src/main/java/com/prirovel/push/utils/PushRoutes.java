/*
 * Route path constants for push pages, each made by appending a name to PUSH_ROOT; FRAGMENT is a
 * separate prefix.
 */
package com.prirovel.push.utils;

public interface PushRoutes {
    String PUSH_ROOT = "/push/";
    String FRAGMENT = "/push/fragment/";
    String ANCHOR = PUSH_ROOT + "anchor";

    String PUSH_SETTING = PUSH_ROOT + "push_setting";
    String LIVE_TASK = PUSH_ROOT + "liveTask";
    String LIVE_MESSAGE_DETAIL = PUSH_ROOT + "liveMessageDetail";
    String PUSH_RECORDS = PUSH_ROOT + "pushRecords";
}
