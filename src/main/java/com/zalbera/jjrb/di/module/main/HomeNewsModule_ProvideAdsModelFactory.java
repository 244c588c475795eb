/*
 * Builds the AdsModel binding for HomeNewsModule: get() takes a ChannelModel from modelProvider,
 * passes it through provideAdsModel, and checks the result. No instance is kept, so every get()
 * repeats the provider call.
 */
package com.zalbera.jjrb.di.module.main;

import app.news.model.ChannelModel;

import app.contract2.AdsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeNewsModule_ProvideAdsModelFactory implements Factory<AdsContract.AdsModel> {
  private final HomeNewsModule module;

  private final Provider<ChannelModel> modelProvider;

  public HomeNewsModule_ProvideAdsModelFactory(HomeNewsModule module, Provider<ChannelModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AdsContract.AdsModel get() {
    // A null ChannelModel from the provider comes straight back from provideAdsModel and is
    // rejected here with NullPointerException.
    return Preconditions.checkNotNull(module.provideAdsModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeNewsModule_ProvideAdsModelFactory create(HomeNewsModule module, Provider<ChannelModel> modelProvider) {
    return new HomeNewsModule_ProvideAdsModelFactory(module, modelProvider);
  }
}
