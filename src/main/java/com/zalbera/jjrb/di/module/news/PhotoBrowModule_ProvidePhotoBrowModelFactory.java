/*
 * Produces PhotoBrowContract.Model by fetching a PhotoBrowModel from modelProvider and passing it
 * to PhotoBrowModule.providePhotoBrowModel, which returns it unchanged. A null coming out of that
 * chain ends in NullPointerException from checkNotNull.
 */
package com.zalbera.jjrb.di.module.news;

import com.zalbera.jjrb.mvp.contract.news.PhotoBrowContract;
import com.zalbera.jjrb.mvp.model.data.news.PhotoBrowModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoBrowModule_ProvidePhotoBrowModelFactory implements Factory<PhotoBrowContract.Model> {
  private final PhotoBrowModule module;

  /**
   * Nothing is cached here, so each get() asks this provider again and instance reuse depends on
   * the provider.
   */
  private final Provider<PhotoBrowModel> modelProvider;

  public PhotoBrowModule_ProvidePhotoBrowModelFactory(
      PhotoBrowModule module, Provider<PhotoBrowModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PhotoBrowContract.Model get() {
    return Preconditions.checkNotNull(
        module.providePhotoBrowModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhotoBrowModule_ProvidePhotoBrowModelFactory create(
      PhotoBrowModule module, Provider<PhotoBrowModel> modelProvider) {
    return new PhotoBrowModule_ProvidePhotoBrowModelFactory(module, modelProvider);
  }

  /**
   * Used when the model is already in hand; it skips the provider but applies the same null check.
   */
  public static PhotoBrowContract.Model proxyProvidePhotoBrowModel(
      PhotoBrowModule instance, PhotoBrowModel model) {
    return Preconditions.checkNotNull(
        instance.providePhotoBrowModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
