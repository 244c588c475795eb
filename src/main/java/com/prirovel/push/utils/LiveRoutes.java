/*
 * Route path constants for live pages and the live service, each made by appending a name to one
 * of two prefixes.
 */
package com.prirovel.push.utils;

public interface LiveRoutes {
    String LIVE_ROOT = "/live/";
    String LIVE_SERVICE = "/live/service/";

    String LIVE_BROADCAST_DETAIL = LIVE_ROOT+ "broadcastDetail";
    String LIVE_APPOINTMENT = LIVE_ROOT + "liveAppointment";
    String LIVE_WATCH_HISTORY = LIVE_ROOT + "watchHistory";

    String LIVE_SERVICE_MAIN = LIVE_SERVICE + "main";
}
