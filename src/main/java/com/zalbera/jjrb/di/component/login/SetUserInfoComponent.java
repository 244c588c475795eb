/*
 * Activity-scoped Dagger component that injects SetUserInfoActivity using LoginThirdModule
 * bindings together with objects exposed by the app-wide AppComponent.
 */
package com.zalbera.jjrb.di.component.login;

import com.zalbera.jjrb.di.module.login.LoginThirdModule;
import com.zalbera.jjrb.mvp.ui.login.SetUserInfoActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = LoginThirdModule.class, dependencies = AppComponent.class)
public interface SetUserInfoComponent {
    void inject(SetUserInfoActivity activity);
}
