/*
 * Holds two String values, application and ryredirect, with plain getters and setters and no
 * checks.
 */
package com.zalbera.jjrb.mvp.model.entity.core;

public class RyLoginData {

    private String application;
    private String ryredirect;

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getRyredirect() {
        return ryredirect;
    }

    public void setRyredirect(String ryredirect) {
        this.ryredirect = ryredirect;
    }
}
