/*
 * Wraps a single map from String keys to Long counts; the map is null until setPvMap is called.
 */
package com.zalbera.jjrb.mvp.model.entity.live.param;

import java.util.Map;

public class CountVideoPvParam {

    private Map<String, Long> pvMap;

    public Map<String, Long> getPvMap() {
        return pvMap;
    }

    public void setPvMap(Map<String, Long> pvMap) {
        this.pvMap = pvMap;
    }
}
