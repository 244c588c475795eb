/*
 * Dagger module that keeps the NoahVideoView passed to its constructor and binds
 * NewsSupportPresenter as NoahVideoModel, with both bindings under FragmentScope.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.Module;
import dagger.Provides;
import live.mvp.NoahVideoContract;
import app.live.presenter.NewsSupportPresenter;
import app.scope.FragmentScope;

@Module
public class LiveConfigModule {
  private NoahVideoContract.NoahVideoView state;

  public LiveConfigModule(NoahVideoContract.NoahVideoView state) {
    this.state = state;
  }

  /**
   * Returns the injected presenter unchanged; the return type only widens it to the model
   * interface.
   */
  @Provides
  @FragmentScope
  NoahVideoContract.NoahVideoModel provideConfig(NewsSupportPresenter controller) {
    return controller;
  }

  @Provides
  @FragmentScope
  NoahVideoContract.NoahVideoView getState() {
    return state;
  }
}
