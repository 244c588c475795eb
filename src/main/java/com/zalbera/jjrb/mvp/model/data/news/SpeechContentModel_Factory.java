/*
 * Supplies SpeechContentModel instances, which need only the AppConfig from the single provider.
 */
package com.zalbera.jjrb.mvp.model.data.news;

import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeechContentModel_Factory implements Factory<SpeechContentModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  public SpeechContentModel_Factory(Provider<AppConfig> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Resolves the provider and builds a new model on every call, keeping no instance.
   */
  @Override
  public SpeechContentModel get() {
    return new SpeechContentModel(repositoryManagerProvider.get());
  }

  public static SpeechContentModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider) {
    return new SpeechContentModel_Factory(repositoryManagerProvider);
  }
}
