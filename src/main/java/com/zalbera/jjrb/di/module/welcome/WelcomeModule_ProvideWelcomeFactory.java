/*
 * Dagger factory that yields a WelcomeContract.WelcomeModel by passing a WelcomePresenter to the
 * module's bindWelcome. get() fetches the presenter from the stored Provider each time, whereas
 * provideWelcome takes one from its caller. A null from bindWelcome becomes a NullPointerException
 * with the given message.
 */
package com.zalbera.jjrb.di.module.welcome;

import startup.WelcomePresenter;
import welcome.WelcomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvideWelcomeFactory implements Factory<WelcomeContract.WelcomeModel> {
    private final WelcomeModule module;
    private final Provider<WelcomePresenter> provider;

    public WelcomeModule_ProvideWelcomeFactory(WelcomeModule module, Provider<WelcomePresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static WelcomeModule_ProvideWelcomeFactory create(WelcomeModule module, Provider<WelcomePresenter> provider) {
        return new WelcomeModule_ProvideWelcomeFactory(module, provider);
    }

    public static WelcomeContract.WelcomeModel provideWelcome(WelcomeModule module, WelcomePresenter presenter) {
        return Preconditions.checkNotNull(module.bindWelcome(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WelcomeContract.WelcomeModel get() {
        // The provider is queried before bindWelcome runs, so a failure while providing the
        // presenter shows up before the module is called.
        return Preconditions.checkNotNull(module.bindWelcome(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
