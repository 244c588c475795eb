/*
 * Activity-scoped Dagger component that injects PhoneLoginActivity using LoginSecondModule
 * bindings together with objects exposed by the app-wide AppComponent.
 */
package com.zalbera.jjrb.di.component.login;

import com.zalbera.jjrb.di.module.login.LoginSecondModule;
import com.zalbera.jjrb.mvp.ui.login.PhoneLoginActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = LoginSecondModule.class, dependencies = AppComponent.class)
public interface PhoneLoginComponent {
    void inject(PhoneLoginActivity activity);
}
