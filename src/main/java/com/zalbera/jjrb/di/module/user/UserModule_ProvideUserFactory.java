/*
 * Dagger factory that yields an IntegralModel by calling UserModule2.bindUser. The instance method
 * get() pulls the presenter from the stored Provider, while the static provideUser takes a
 * presenter from its caller. Both throw NullPointerException with the given message if bindUser
 * returns null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.IntegralContract;
import app.presenter2.IntegralPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserFactory implements Factory<IntegralContract.IntegralModel> {
    private final UserModule2 module;
    private final Provider<IntegralPresenter> provider;

    public UserModule_ProvideUserFactory(UserModule2 module, Provider<IntegralPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UserModule_ProvideUserFactory create(UserModule2 module, Provider<IntegralPresenter> provider) {
        return new UserModule_ProvideUserFactory(module, provider);
    }

    public static IntegralContract.IntegralModel provideUser(UserModule2 module, IntegralPresenter presenter) {
        return Preconditions.checkNotNull(module.bindUser(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IntegralContract.IntegralModel get() {
        // Nothing is cached in this factory: each get() asks the provider again, so whether the
        // same presenter comes back depends on that provider.
        return Preconditions.checkNotNull(module.bindUser(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
