/*
 * Holds a single headimage string. The field is public, so it can be read or set without the
 * accessors.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

public class UserHeadData {

    public String headimage;

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }
}
