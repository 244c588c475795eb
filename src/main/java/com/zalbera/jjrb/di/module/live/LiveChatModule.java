/*
 * Dagger module that holds the comment view given to its constructor and binds
 * LiveCommentPresenter as the comment model, so both are available under FragmentScope.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.Module;
import dagger.Provides;
import live.mvp.LiveCommentContract;
import app.live.presenter.LiveCommentPresenter;
import app.scope.FragmentScope;

@Module
public class LiveChatModule {
  private LiveCommentContract.CommentView state;

  /**
   * A null view is stored as is, but the state factory's null check then throws when the view is
   * requested.
   */
  public LiveChatModule(LiveCommentContract.CommentView state) {
    this.state = state;
  }

  @Provides
  @FragmentScope
  LiveCommentContract.CommentModel provideChat(LiveCommentPresenter controller) {
    return controller;
  }

  @Provides
  @FragmentScope
  LiveCommentContract.CommentView getState() {
    return state;
  }
}
