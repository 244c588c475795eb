/*
 * Hands out FamousMediaModule's view as a Factory binding. Each request re-reads the module and
 * throws NullPointerException when the view is null.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousMediaContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FamousMediaModuleViewFactory implements Factory<FamousMediaContract.View2> {
  private final FamousMediaModule module;

  public FamousMediaModuleViewFactory(FamousMediaModule module) {
    this.module = module;
  }

  public static FamousMediaModuleViewFactory create(FamousMediaModule module) {
    return new FamousMediaModuleViewFactory(module);
  }

  /**
   * Static variant of get() for callers that supply the module themselves.
   */
  public static FamousMediaContract.View2 provideView(FamousMediaModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FamousMediaContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
