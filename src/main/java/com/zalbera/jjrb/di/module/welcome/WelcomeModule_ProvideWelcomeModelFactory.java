/*
 * Supplies WelcomeContract.Model instances for Dagger. get() takes a WelcomeModel from the
 * injected provider, passes it to the module's provideWelcomeModel and returns the result. If the
 * module returns null, get() throws a NullPointerException with the fixed message instead. The
 * static create builds a factory from a module and a provider. proxyProvideWelcomeModel makes the
 * same null-checked call on a model the caller already has, with no provider involved.
 */
package com.zalbera.jjrb.di.module.welcome;

import com.zalbera.jjrb.mvp.contract.welcome.WelcomeContract;
import com.zalbera.jjrb.mvp.model.data.welcome.WelcomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvideWelcomeModelFactory
    implements Factory<WelcomeContract.Model> {
  private final WelcomeModule module;

  /**
   * Asked for a WelcomeModel on every get() call; this factory keeps no result between calls.
   */
  private final Provider<WelcomeModel> modelProvider;

  public WelcomeModule_ProvideWelcomeModelFactory(
      WelcomeModule module, Provider<WelcomeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WelcomeContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideWelcomeModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WelcomeModule_ProvideWelcomeModelFactory create(
      WelcomeModule module, Provider<WelcomeModel> modelProvider) {
    return new WelcomeModule_ProvideWelcomeModelFactory(module, modelProvider);
  }

  public static WelcomeContract.Model proxyProvideWelcomeModel(
      WelcomeModule instance, WelcomeModel model) {
    return Preconditions.checkNotNull(
        instance.provideWelcomeModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
