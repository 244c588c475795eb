/*
 * Dagger module that keeps the IntegralView passed to its constructor and supplies it, and
 * supplies the injected IntegralPresenter as the IntegralModel, both in fragment scope.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.IntegralContract;
import dagger.Module;
import dagger.Provides;
import app.presenter2.IntegralPresenter;
import app.scope.FragmentScope;

/**
 * 提供IntegralModel对象的module,这里将接口实现类注入接口
 */
@Module
public class UserModule2 {
    private IntegralContract.IntegralView provider;

    public UserModule2(IntegralContract.IntegralView view) {
        this.provider = view;
    }

    @Provides
    @FragmentScope
    IntegralContract.IntegralModel bindUser(IntegralPresenter presenter) {
        return presenter;
    }

    @Provides
    @FragmentScope
    IntegralContract.IntegralView provideUserComponent() {
        return provider;
    }
}
