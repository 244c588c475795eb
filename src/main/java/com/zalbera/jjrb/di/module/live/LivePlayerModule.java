/*
 * Dagger module that holds the LiveListView passed to its constructor and binds LiveHomePresenter
 * as LiveListModel, both under FragmentScope.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.Module;
import dagger.Provides;
import live.mvp.LiveListContract;
import app.live.presenter.LiveHomePresenter;
import app.scope.FragmentScope;

@Module
public class LivePlayerModule {
  private LiveListContract.LiveListView state;

  public LivePlayerModule(LiveListContract.LiveListView state) {
    this.state = state;
  }

  /**
   * Returns the presenter as is; LiveHomePresenter must implement LiveListModel for this to
   * compile.
   */
  @Provides
  @FragmentScope
  LiveListContract.LiveListModel providePlayer(LiveHomePresenter controller) {
    return controller;
  }

  @Provides
  @FragmentScope
  LiveListContract.LiveListView getState() {
    return state;
  }
}
