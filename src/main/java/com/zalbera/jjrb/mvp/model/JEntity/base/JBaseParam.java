/*
 * Abstract base for request parameter objects; it holds no state itself.
 */
package com.zalbera.jjrb.mvp.model.JEntity.base;

public abstract class JBaseParam {

    public JBaseParam() {
    }
}
