/*
 * Serves the integral view that UserModule2.provideUserComponent returns, through get or the
 * static proxy, and throws NullPointerException with the message shown when that method returns
 * null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.IntegralContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserRootModuleGetDelegateFactory implements Factory<IntegralContract.IntegralView> {
    private final UserModule2 module;

    public UserRootModuleGetDelegateFactory(UserModule2 module) {
        this.module = module;
    }

    @Override
    public IntegralContract.IntegralView get() {
        return Preconditions.checkNotNull(module.provideUserComponent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserRootModuleGetDelegateFactory create(UserModule2 module) {
        return new UserRootModuleGetDelegateFactory(module);
    }

    /**
     * Public form of get() that works on any UserModule2 instance passed in.
     */
    public static IntegralContract.IntegralView proxyGetDelegate(UserModule2 instance) {
        return Preconditions.checkNotNull(instance.provideUserComponent(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
