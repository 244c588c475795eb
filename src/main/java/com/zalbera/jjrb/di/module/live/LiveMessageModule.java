/*
 * Dagger module that keeps the LiveReportListView given to its constructor and binds
 * LiveReportPresenter as LiveReportListModel, with both bindings annotated FragmentScope.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.Module;
import dagger.Provides;
import live.mvp.LiveReportListContract;
import app.live.presenter.LiveReportPresenter;
import app.scope.FragmentScope;

@Module
public class LiveMessageModule {
  private LiveReportListContract.LiveReportListView state;

  public LiveMessageModule(LiveReportListContract.LiveReportListView state) {
    this.state = state;
  }

  /**
   * Returns the injected presenter unchanged, typed as the model interface.
   */
  @Provides
  @FragmentScope
  LiveReportListContract.LiveReportListModel provideMessage(LiveReportPresenter controller) {
    return controller;
  }

  /**
   * Returns the constructor's view; a null here makes the state factory throw.
   */
  @Provides
  @FragmentScope
  LiveReportListContract.LiveReportListView getState() {
    return state;
  }
}
