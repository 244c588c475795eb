package com.dravator.live.di;

import app.live.LiveDetailContract;
import app.live.presenter2.LivePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LiveDetailPresenter by passing the LivePresenter from modelProvider through the module.
 * It caches nothing itself; reuse depends on the provider wrapping it.
 */
public final class NoahLiveDetailModule_ProvideModelFactory
    implements Factory<LiveDetailContract.LiveDetailPresenter> {
  private final NoahLiveDetailModule module;

  private final Provider<LivePresenter> modelProvider;

  public NoahLiveDetailModule_ProvideModelFactory(
      NoahLiveDetailModule module, Provider<LivePresenter> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LiveDetailContract.LiveDetailPresenter get() {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static NoahLiveDetailModule_ProvideModelFactory create(
      NoahLiveDetailModule module, Provider<LivePresenter> modelProvider) {
    return new NoahLiveDetailModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * A null from provideModel throws NullPointerException here instead of reaching the presenter.
   */
  public static LiveDetailContract.LiveDetailPresenter proxyProvideModel(
      NoahLiveDetailModule instance, LivePresenter model) {
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }
}
