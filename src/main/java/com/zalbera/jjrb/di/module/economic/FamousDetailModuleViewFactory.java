/*
 * Wraps FamousDetailModule.provideView as a Factory. A module constructed with a null view makes
 * every request throw NullPointerException with the message shown.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousDetailContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FamousDetailModuleViewFactory implements Factory<FamousDetailContract.View2> {
  private final FamousDetailModule module;

  public FamousDetailModuleViewFactory(FamousDetailModule module) {
    this.module = module;
  }

  public static FamousDetailModuleViewFactory create(FamousDetailModule module) {
    return new FamousDetailModuleViewFactory(module);
  }

  /**
   * Same lookup as get() but for callers holding a module; each call re-reads the stored view.
   */
  public static FamousDetailContract.View2 provideView(FamousDetailModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FamousDetailContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
