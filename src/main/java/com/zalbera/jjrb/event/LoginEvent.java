/*
 * Event carrying JsonLoginUserParams; with no constructor argument, it holds null until
 * setUserParams is called, so receivers can get null.
 */
package com.zalbera.jjrb.event;

import com.zalbera.jjrb.mvp.model.entity.json.JsonLoginUserParams;

/**
 * <pre>
 *     desc   : 登录成功通知
 * </pre>
 */

public class LoginEvent {
    private JsonLoginUserParams userParams;

    public JsonLoginUserParams getUserParams() {
        return userParams;
    }

    public void setUserParams(JsonLoginUserParams userParams) {
        this.userParams = userParams;
    }
}
