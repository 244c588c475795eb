package com.zalbera.jjrb.di.module.welcome;

import dagger.Module;
import dagger.Provides;
import app.scope.ActivityScope;
import startup.WelcomePresenter;
import welcome.WelcomeContract;

/**
 * 提供WelcomeModel对象的module
 */
@Module
public class WelcomeModule {
    private WelcomeContract.WelcomeView provider;

    /**
     * Keeps the view exactly as passed; provideWelcomeComponent later returns this same reference.
     */
    public WelcomeModule(WelcomeContract.WelcomeView view) {
        this.provider = view;
    }

    /**
     * WelcomePresenter is returned as the WelcomeModel interface, not wrapped.
     */
    @Provides
    @ActivityScope
    WelcomeContract.WelcomeModel bindWelcome(WelcomePresenter presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    WelcomeContract.WelcomeView provideWelcomeComponent() {
        return provider;
    }
}
