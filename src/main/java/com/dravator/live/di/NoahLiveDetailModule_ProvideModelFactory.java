/*
 * Sits between the cached LiveDetailModel and the cached contract-typed binding in
 * DaggerNoahLiveDetailComponent, which creates it once with the module and model provider and
 * wraps it in DoubleCheck.
 */
package com.dravator.live.di;

import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;
import com.zalbera.jjrb.mvp.model.data.live.LiveDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LiveDetailContract.Model by passing the LiveDetailModel from modelProvider through the module.
 * It caches nothing itself; reuse depends on the provider wrapping it.
 */
public final class NoahLiveDetailModule_ProvideModelFactory
    implements Factory<LiveDetailContract.Model> {
  private final NoahLiveDetailModule module;

  private final Provider<LiveDetailModel> modelProvider;

  public NoahLiveDetailModule_ProvideModelFactory(
      NoahLiveDetailModule module, Provider<LiveDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LiveDetailContract.Model get() {
    // Each call asks modelProvider first, so with a caching modelProvider repeated calls yield the
    // same model under the contract type.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static NoahLiveDetailModule_ProvideModelFactory create(
      NoahLiveDetailModule module, Provider<LiveDetailModel> modelProvider) {
    return new NoahLiveDetailModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Static so code already holding a LiveDetailModel can reach the module binding directly; a null
   * return from provideModel throws NullPointerException instead of being returned.
   */
  public static LiveDetailContract.Model proxyProvideModel(
      NoahLiveDetailModule instance, LiveDetailModel model) {
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }
}
