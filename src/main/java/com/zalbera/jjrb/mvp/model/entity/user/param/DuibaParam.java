/*
 * Wraps a single redirect string, set once in the constructor and exposed by no accessor.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

public class DuibaParam {
    private String redirect;

    public DuibaParam(String redirect) {
        this.redirect = redirect;
    }
}
