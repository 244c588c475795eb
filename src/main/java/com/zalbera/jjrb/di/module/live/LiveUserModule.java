/*
 * Dagger module that holds the LiveTaskView given to its constructor and binds
 * LiveAdvancePresenter as LiveTaskModel, both under FragmentScope.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.Module;
import dagger.Provides;
import live.mvp.LiveTaskContract;
import app.live.presenter.LiveAdvancePresenter;
import app.scope.FragmentScope;

@Module
public class LiveUserModule {
  private LiveTaskContract.LiveTaskView state;

  public LiveUserModule(LiveTaskContract.LiveTaskView state) {
    this.state = state;
  }

  /**
   * Returns the injected presenter unchanged, typed as the model interface.
   */
  @Provides
  @FragmentScope
  LiveTaskContract.LiveTaskModel provideUser(LiveAdvancePresenter controller) {
    return controller;
  }

  @Provides
  @FragmentScope
  LiveTaskContract.LiveTaskView getState() {
    return state;
  }
}
