/*
 * Dagger module that stores the LiveHomeListView given at construction and binds LiveListPresenter
 * as LiveHomeListModel, each under FragmentScope.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.Module;
import dagger.Provides;
import live.mvp.LiveHomeListContract;
import app.live.presenter.LiveListPresenter;
import app.scope.FragmentScope;

@Module
public class LiveGiftModule {
  private LiveHomeListContract.LiveHomeListView state;

  public LiveGiftModule(LiveHomeListContract.LiveHomeListView state) {
    this.state = state;
  }

  @Provides
  @FragmentScope
  LiveHomeListContract.LiveHomeListView getState() {
    return state;
  }

  /**
   * Returns the presenter as is; it must implement LiveHomeListModel for this to compile.
   */
  @Provides
  @FragmentScope
  LiveHomeListContract.LiveHomeListModel provideGift(LiveListPresenter controller) {
    return controller;
  }
}
