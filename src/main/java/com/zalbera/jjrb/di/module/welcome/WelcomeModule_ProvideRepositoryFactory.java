/*
 * Dagger factory that produces a WelcomeContract.WelcomeView by calling provideWelcomeComponent on
 * the stored WelcomeModule. It has no other dependency, so create needs only the module. Both the
 * static provideRepository and get() turn a null result into a NullPointerException.
 */
package com.zalbera.jjrb.di.module.welcome;

import welcome.WelcomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeModule_ProvideRepositoryFactory implements Factory<WelcomeContract.WelcomeView> {
    private final WelcomeModule module;

    public WelcomeModule_ProvideRepositoryFactory(WelcomeModule module) {
        this.module = module;
    }

    public static WelcomeModule_ProvideRepositoryFactory create(WelcomeModule module) {
        return new WelcomeModule_ProvideRepositoryFactory(module);
    }

    public static WelcomeContract.WelcomeView provideRepository(WelcomeModule module) {
        return Preconditions.checkNotNull(module.provideWelcomeComponent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WelcomeContract.WelcomeView get() {
        // The module is called again on every get(); this factory caches nothing.
        return Preconditions.checkNotNull(module.provideWelcomeComponent(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
