/*
 * Activity-scoped Dagger component that injects UpdatePhoneActivity using LoginFourthModule
 * bindings together with objects exposed by the app-wide AppComponent.
 */
package com.zalbera.jjrb.di.component.login;

import com.zalbera.jjrb.di.module.login.LoginFourthModule;
import com.zalbera.jjrb.mvp.ui.login.UpdatePhoneActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = LoginFourthModule.class, dependencies = AppComponent.class)
public interface UpdatePhoneComponent {
    void inject(UpdatePhoneActivity activity);
}
