/*
 * Serves the login view that SettingsModule.provideSettingsComponent returns, through get or the
 * static proxy, and throws NullPointerException with the message below when that method returns
 * null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.LoginContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserItemModuleGetDelegateFactory implements Factory<LoginContract.LoginView> {
    private final SettingsModule module;


    public UserItemModuleGetDelegateFactory(SettingsModule module) {
        this.module = module;
    }

    @Override
    public LoginContract.LoginView get() {
        return Preconditions.checkNotNull(module.provideSettingsComponent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserItemModuleGetDelegateFactory create(SettingsModule module) {
        return new UserItemModuleGetDelegateFactory(module);
    }

    /**
     * Same checked call as get(), applied to any SettingsModule passed in.
     */
    public static LoginContract.LoginView proxyGetDelegate(SettingsModule instance) {
        return Preconditions.checkNotNull(instance.provideSettingsComponent(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
