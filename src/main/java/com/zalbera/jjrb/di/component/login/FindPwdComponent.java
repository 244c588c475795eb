/*
 * Activity-scoped Dagger component for the find-password screen; inject fills FindPwdActivity's
 * fields from LoginModule bindings and the objects AppComponent exposes.
 */
package com.zalbera.jjrb.di.component.login;

import com.zalbera.jjrb.di.module.login.LoginModule;
import com.zalbera.jjrb.mvp.ui.login.FindPwdActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.ActivityScope;

import dagger.Component;

/**
 * @Description: 找回登录密码页面componrent
 */
@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface FindPwdComponent {
    void inject(FindPwdActivity activity);

}
