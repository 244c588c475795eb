/*
 * Supplies the login model from a SettingsModule. get takes a UserPresenter from the provider and
 * passes it to bindSettings, while proxyProvideItem does the same for a presenter the caller
 * already holds. Either path throws NullPointerException if bindSettings returns null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.LoginContract;
import app.presenter2.UserPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserItemFactory implements Factory<LoginContract.LoginModel> {
    private final SettingsModule module;

    /**
     * Queried once per get call, so presenter reuse comes from this provider's binding.
     */
    private final Provider<UserPresenter> itemProvider;

    public UserItemFactory(SettingsModule module, Provider<UserPresenter> itemProvider) {
        this.module = module;
        this.itemProvider = itemProvider;
    }

    @Override
    public LoginContract.LoginModel get() {
        return Preconditions.checkNotNull(module.bindSettings(itemProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserItemFactory create(SettingsModule module, Provider<UserPresenter> itemProvider) {
        return new UserItemFactory(module, itemProvider);
    }

    /**
     * Takes the module and presenter directly, bypassing the provider, and keeps the same null
     * check as get().
     */
    public static LoginContract.LoginModel proxyProvideItem(SettingsModule instance, UserPresenter UserPresenter) {
        return Preconditions.checkNotNull(instance.bindSettings(UserPresenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
