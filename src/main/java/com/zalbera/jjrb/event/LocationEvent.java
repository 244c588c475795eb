/*
 * Event carrying one flag that says whether the location has changed; it is set at construction
 * and setChange can overwrite it.
 */
package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   : 地点切换
 * </pre>
 */
public class LocationEvent {


    /**
     * 地点是否切换
     */
    private boolean isChange;


    public LocationEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }
}
