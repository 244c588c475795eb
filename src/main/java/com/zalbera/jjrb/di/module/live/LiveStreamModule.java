/*
 * Dagger module that keeps the LiveAdvanceListView passed to its constructor and binds
 * LiveStatePresenter as LiveAdvanceListModel, with both bindings annotated FragmentScope.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.Module;
import dagger.Provides;
import live.mvp.LiveAdvanceListContract;
import app.live.presenter.LiveStatePresenter;
import app.scope.FragmentScope;

@Module
public class LiveStreamModule {
  private LiveAdvanceListContract.LiveAdvanceListView state;

  public LiveStreamModule(LiveAdvanceListContract.LiveAdvanceListView state) {
    this.state = state;
  }

  /**
   * Returns the presenter as is; LiveStatePresenter must implement LiveAdvanceListModel for this
   * to compile.
   */
  @Provides
  @FragmentScope
  LiveAdvanceListContract.LiveAdvanceListModel provideStream(LiveStatePresenter controller) {
    return controller;
  }

  @Provides
  @FragmentScope
  LiveAdvanceListContract.LiveAdvanceListView getState() {
    return state;
  }
}
