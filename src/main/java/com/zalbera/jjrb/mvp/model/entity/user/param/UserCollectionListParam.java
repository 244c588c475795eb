/*
 * Collection list request parameters: the Context-built JBaseCommParam plus an int current and an
 * appId.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import android.content.Context;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class UserCollectionListParam extends JBaseCommParam {

    private int current;
    /**
     * Has no getter or setter, so it keeps the value assigned in the constructor.
     */
    private String appId;

    public UserCollectionListParam(Context context) {
        super(context);
        // Taken from AppPreferences.getOrCreateImei with the same Context, so the id is fixed for
        // the lifetime of the instance.
        this.appId = AppPreferences.getOrCreateImei(context);
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

}
