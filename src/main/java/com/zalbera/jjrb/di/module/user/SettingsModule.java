/*
 * Dagger module that keeps the LoginView passed to its constructor and supplies it, and supplies
 * the injected UserPresenter as the LoginModel, both in activity scope.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.LoginContract;
import dagger.Module;
import dagger.Provides;
import app.presenter2.UserPresenter;
import app.scope.ActivityScope;

/**
 * 提供LoginModel对象的module,这里将接口实现类注入接口
 */
@Module
public class SettingsModule {
    private LoginContract.LoginView provider;

    public SettingsModule(LoginContract.LoginView view) {
        this.provider = view;
    }

    /**
     * The presenter itself is returned, so that one object serves as the model.
     */
    @Provides
    @ActivityScope
    LoginContract.LoginModel bindSettings(UserPresenter repository) {
        return repository;
    }

    @Provides
    @ActivityScope
    LoginContract.LoginView provideSettingsComponent() {
        return provider;
    }
}
