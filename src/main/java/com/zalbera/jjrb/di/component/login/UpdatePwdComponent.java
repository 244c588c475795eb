/*
 * Activity-scoped Dagger component for the change-password screen; inject fills
 * UpdatePwdActivity's fields from LoginFifthModule and the objects AppComponent exposes.
 */
package com.zalbera.jjrb.di.component.login;

import com.zalbera.jjrb.di.module.login.LoginFifthModule;
import com.zalbera.jjrb.mvp.ui.login.UpdatePwdActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.ActivityScope;

import dagger.Component;

/**
 * @Description: 修改登录密码
 */
@ActivityScope
@Component(modules = LoginFifthModule.class, dependencies = AppComponent.class)
public interface UpdatePwdComponent {
    void inject(UpdatePwdActivity activity);
}
