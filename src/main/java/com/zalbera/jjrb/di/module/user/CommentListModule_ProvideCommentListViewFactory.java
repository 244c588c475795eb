/*
 * Supplies the CommentListContract.View held by a CommentListModule by calling
 * provideCommentListView on every get(). The module returns the instance it was built with, so
 * each call yields that same object. A null view throws a NullPointerException rather than being
 * returned.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.CommentListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentListModule_ProvideCommentListViewFactory implements Factory<CommentListContract.View> {
  private final CommentListModule module;

  public CommentListModule_ProvideCommentListViewFactory(CommentListModule module) {  
    this.module = module;
  }

  @Override
  public CommentListContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideCommentListView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommentListModule_ProvideCommentListViewFactory create(CommentListModule module) {  
    return new CommentListModule_ProvideCommentListViewFactory(module);
  }

  /** Proxies {@link CommentListModule#provideCommentListView()}. */
  public static CommentListContract.View proxyProvideCommentListView(CommentListModule instance) {  
    // Same null check as get(), run against a module instance the caller supplies, with no factory
    // object involved.
    return Preconditions.checkNotNull(
        instance.provideCommentListView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
