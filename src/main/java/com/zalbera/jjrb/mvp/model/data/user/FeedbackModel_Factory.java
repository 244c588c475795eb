/*
 * Dagger Factory for FeedbackModel, built from three providers for the repository manager, Gson
 * and Application. Each call to get() pulls a fresh value from every provider and constructs a new
 * FeedbackModel. Nothing is cached between calls.
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackModel_Factory implements Factory<FeedbackModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FeedbackModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeedbackModel get() {
    // Argument order must match FeedbackModel's constructor: repository manager, Gson,
    // Application.
    return new FeedbackModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Does the same as calling the constructor directly; the providers are stored as given.
   */
  public static FeedbackModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FeedbackModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
