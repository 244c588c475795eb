/*
 * Supplies the LiveListContract.LiveListPresenter binding by taking a LiveListModel from
 * modelProvider and passing it through LiveFragmentModule.provideModel. It keeps no instance
 * itself, so every get() asks modelProvider again; reuse comes only from the DoubleCheck wrapper
 * the component puts around it.
 */
package com.dravator.live.di;

import app.live.LiveListContract;
import model.LiveListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveFragmentModule_ProvideModelFactory
    implements Factory<LiveListContract.LiveListPresenter> {
  private final LiveFragmentModule module;

  private final Provider<LiveListModel> modelProvider;

  public LiveFragmentModule_ProvideModelFactory(
      LiveFragmentModule module, Provider<LiveListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LiveListContract.LiveListPresenter get() {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static LiveFragmentModule_ProvideModelFactory create(
      LiveFragmentModule module, Provider<LiveListModel> modelProvider) {
    return new LiveFragmentModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Static so callers already holding a LiveListModel can reach the module binding directly; a
   * null return from provideModel throws NullPointerException.
   */
  public static LiveListContract.LiveListPresenter proxyProvideModel(
      LiveFragmentModule instance, LiveListModel model) {
    return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
  }
}
