/*
 * Supplies WelcomeContract.View for Dagger by calling the module's provideWelcomeView. get() and
 * the static proxyProvideWelcomeView apply the same null check, so a null view from the module
 * becomes a NullPointerException with the fixed message and never reaches the consumer. create
 * only wraps a module in a new factory.
 */
package com.zalbera.jjrb.di.module.welcome;

import com.zalbera.jjrb.mvp.contract.welcome.WelcomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeModule_ProvideWelcomeViewFactory
    implements Factory<WelcomeContract.View> {
  private final WelcomeModule module;

  public WelcomeModule_ProvideWelcomeViewFactory(WelcomeModule module) {
    this.module = module;
  }

  @Override
  public WelcomeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideWelcomeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WelcomeModule_ProvideWelcomeViewFactory create(WelcomeModule module) {
    return new WelcomeModule_ProvideWelcomeViewFactory(module);
  }

  public static WelcomeContract.View proxyProvideWelcomeView(WelcomeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWelcomeView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
