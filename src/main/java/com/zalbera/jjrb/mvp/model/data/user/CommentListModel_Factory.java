/*
 * Implements Dagger's Factory for CommentListModel. It holds one Provider per constructor argument
 * and builds a model from them on demand. Each get() asks every provider for a value and
 * constructs a new CommentListModel, and the factory keeps no instance itself.
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentListModel_Factory implements Factory<CommentListModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CommentListModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommentListModel get() {
    // Providers are read in constructor-argument order: repository manager, then Gson, then
    // Application.
    return new CommentListModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same three providers; the providers are not
   * checked.
   */
  public static CommentListModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CommentListModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
