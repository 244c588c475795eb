/*
 * Builds QuickFlashContract.Model from a QuickFlashModel. get() takes one from modelProvider and
 * passes it to QuickFlashModule.provideQuickFlashModel, which returns it unchanged, and
 * checkNotNull then throws NullPointerException on null. The static proxy runs the same check for
 * a caller that already holds the model.
 */
package com.zalbera.jjrb.di.module.news;

import com.zalbera.jjrb.mvp.contract.news.QuickFlashContract;
import com.zalbera.jjrb.mvp.model.data.news.QuickFlashModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuickFlashModule_ProvideQuickFlashModelFactory implements Factory<QuickFlashContract.Model> {
  private final QuickFlashModule module;

  private final Provider<QuickFlashModel> modelProvider;

  public QuickFlashModule_ProvideQuickFlashModelFactory(
      QuickFlashModule module, Provider<QuickFlashModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public QuickFlashContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideQuickFlashModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static QuickFlashModule_ProvideQuickFlashModelFactory create(
      QuickFlashModule module, Provider<QuickFlashModel> modelProvider) {
    return new QuickFlashModule_ProvideQuickFlashModelFactory(module, modelProvider);
  }

  public static QuickFlashContract.Model proxyProvideQuickFlashModel(
      QuickFlashModule instance, QuickFlashModel model) {
    return Preconditions.checkNotNull(
        instance.provideQuickFlashModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
