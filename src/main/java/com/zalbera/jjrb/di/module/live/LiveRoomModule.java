/*
 * Dagger module that stores the LiveRoomView given at construction and binds LiveDetailPresenter
 * as LiveRoomModel, both under ActivityScope rather than the FragmentScope used by the other
 * modules here.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.Module;
import dagger.Provides;
import live.mvp.LiveRoomContract;
import app.live.presenter.LiveDetailPresenter;
import app.scope.ActivityScope;

@Module
public class LiveRoomModule {
  private LiveRoomContract.LiveRoomView state;

  public LiveRoomModule(LiveRoomContract.LiveRoomView state) {
    this.state = state;
  }

  /**
   * Returns the injected presenter unchanged, typed as the model interface.
   */
  @Provides
  @ActivityScope
  LiveRoomContract.LiveRoomModel provideRoom(LiveDetailPresenter controller) {
    return controller;
  }

  @Provides
  @ActivityScope
  LiveRoomContract.LiveRoomView getState() {
    return state;
  }
}
