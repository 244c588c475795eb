/*
 * get() and the static proxy end in the same module call and null check; they differ only in where
 * the StartupModel comes from, the provider or the caller. The factory stores the module and
 * provider at construction and keeps no result, so repeated get() calls repeat the provider
 * lookup.
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.JumpContract;
import app.news.model.StartupModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds JumpContract.JumpModel from a StartupModel taken from modelProvider and passed through
 * the module.
 */
public final class MainActivityModule_ProvideJumpModelFactory implements Factory<JumpContract.JumpModel> {
  private final MainActivityModule module;

  private final Provider<StartupModel> modelProvider;

  public MainActivityModule_ProvideJumpModelFactory(
      MainActivityModule module, Provider<StartupModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public JumpContract.JumpModel get() {
    // modelProvider.get() runs before provideJumpModel; because that method returns its argument,
    // a null StartupModel becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideJumpModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideJumpModelFactory create(
      MainActivityModule module, Provider<StartupModel> modelProvider) {
    return new MainActivityModule_ProvideJumpModelFactory(module, modelProvider);
  }

  /** Proxies {@link MainActivityModule#provideJumpModel(StartupModel)}. */
  public static JumpContract.JumpModel proxyProvideJumpModel(
      MainActivityModule instance, StartupModel model) {
    return Preconditions.checkNotNull(
        instance.provideJumpModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
