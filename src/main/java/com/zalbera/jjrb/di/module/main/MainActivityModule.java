/*
 * Dagger module that supplies the JumpView passed to its constructor and the injected StartupModel
 * as JumpModel; both bindings are ActivityScope, so each component reuses one instance.
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.JumpContract;
import app.news.model.StartupModel;
import app.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MainActivityModule {
    private JumpContract.JumpView view;

    /**
     * 构建MainActivityModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public MainActivityModule(JumpContract.JumpView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    JumpContract.JumpView provideJumpView() {
        return this.view;
    }

    /**
     * AppInitPresenter receives StartupModel only through the contract interface.
     */
    @ActivityScope
    @Provides
    JumpContract.JumpModel provideJumpModel(StartupModel model) {
        return model;
    }
}
