/*
 * Supplies CommentListContract.Model by taking a CommentListModel from its provider and passing it
 * to CommentListModule.provideCommentListModel, which hands the same object back. The factory
 * holds no instance between calls, so each get() asks the provider again. A null result is
 * rejected with a NullPointerException that carries the @Provides message.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.CommentListContract;
import com.zalbera.jjrb.mvp.model.data.user.CommentListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentListModule_ProvideCommentListModelFactory implements Factory<CommentListContract.Model> {
  private final CommentListModule module;

  /**
   * Read only inside get(), never in the constructor, so building this factory creates no model.
   */
  private final Provider<CommentListModel> modelProvider;

  public CommentListModule_ProvideCommentListModelFactory(CommentListModule module, Provider<CommentListModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CommentListContract.Model get() {  
    return Preconditions.checkNotNull(
        module.provideCommentListModel(modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommentListModule_ProvideCommentListModelFactory create(CommentListModule module, Provider<CommentListModel> modelProvider) {  
    return new CommentListModule_ProvideCommentListModelFactory(module, modelProvider);
  }

  /** Proxies {@link CommentListModule#provideCommentListModel(CommentListModel)}. */
  public static CommentListContract.Model proxyProvideCommentListModel(CommentListModule instance, CommentListModel model) {  
    // Static route for callers that already hold a model; it skips the provider but keeps the same
    // null check as get().
    return Preconditions.checkNotNull(
        instance.provideCommentListModel(model), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
