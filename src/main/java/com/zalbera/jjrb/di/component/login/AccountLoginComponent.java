/*
 * Dagger component that builds AccountLoginActivity's dependencies from AccountLoginModule plus
 * whatever the app-wide AppComponent exposes, one graph per activity scope.
 */
package com.zalbera.jjrb.di.component.login;

import com.zalbera.jjrb.di.module.login.AccountLoginModule;
import com.zalbera.jjrb.mvp.ui.login.AccountLoginActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = AccountLoginModule.class, dependencies = AppComponent.class)
public interface AccountLoginComponent {
    void inject(AccountLoginActivity activity);
}
