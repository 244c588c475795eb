/*
 * Supplies LiveDetailContract.Model to the Dagger graph by taking a LiveDetailModel from its
 * provider and passing it through LiveDetailModule.provideLiveDetailModel, refusing a null result.
 */
package com.zalbera.jjrb.di.module.live;

import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;
import com.zalbera.jjrb.mvp.model.data.live.LiveDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveDetailModule_ProvideLiveDetailModelFactory implements Factory<LiveDetailContract.Model> {
  private final LiveDetailModule module;

  private final Provider<LiveDetailModel> modelProvider;

  public LiveDetailModule_ProvideLiveDetailModelFactory(
      LiveDetailModule module, Provider<LiveDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Each call asks modelProvider for a model, so whether calls share an instance depends on that
   * provider; a null from the module raises NullPointerException carrying the fixed message.
   */
  @Override
  public LiveDetailContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideLiveDetailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveDetailModule_ProvideLiveDetailModelFactory create(
      LiveDetailModule module, Provider<LiveDetailModel> modelProvider) {
    return new LiveDetailModule_ProvideLiveDetailModelFactory(module, modelProvider);
  }

  /**
   * Static route for callers already holding the module and a model: the same null check, without
   * a Provider or factory instance.
   */
  public static LiveDetailContract.Model proxyProvideLiveDetailModel(
      LiveDetailModule instance, LiveDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideLiveDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
