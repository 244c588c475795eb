/*
 * Event carrying a map from string keys to Boolean follow states; the map is null until
 * setFollowMap is called, and it is shared rather than copied.
 */
package com.zalbera.jjrb.event;

import java.util.HashMap;

/**
 * <pre>
 *     desc   :关注和取消关注
 * </pre>
 */
public class FollowEvent {
    private HashMap<String, Boolean> followMap;

    public HashMap<String, Boolean> getFollowMap() {
        return followMap;
    }

    public void setFollowMap(HashMap<String, Boolean> followMap) {
        this.followMap = followMap;
    }
}
