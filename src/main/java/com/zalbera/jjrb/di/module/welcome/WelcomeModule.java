package com.zalbera.jjrb.di.module.welcome;

import com.zalbera.jjrb.mvp.contract.welcome.WelcomeContract;
import com.zalbera.jjrb.mvp.model.data.welcome.WelcomeModel;

import dagger.Module;
import dagger.Provides;
import app.scope.ActivityScope;

/**
 * 提供WelcomeModel对象的module
 */
@Module
public class WelcomeModule {
    private WelcomeContract.View view;

    /**
     * Keeps the view exactly as passed; provideWelcomeView later returns this same reference.
     */
    public WelcomeModule(WelcomeContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    WelcomeContract.View provideWelcomeView() {
        return view;
    }

    /**
     * The injected WelcomeModel is returned as the contract's Model, not wrapped.
     */
    @Provides
    @ActivityScope
    WelcomeContract.Model provideWelcomeModel(WelcomeModel model) {
        return model;
    }
}
