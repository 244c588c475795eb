/*
 * Exposes FamousListModule's stored view through the Factory interface. Any request made while
 * that view is null throws NullPointerException instead of returning null.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousListContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FamousListModuleViewFactory implements Factory<FamousListContract.View2> {
  private final FamousListModule module;

  public FamousListModuleViewFactory(FamousListModule module) {
    this.module = module;
  }

  public static FamousListModuleViewFactory create(FamousListModule module) {
    return new FamousListModuleViewFactory(module);
  }

  /**
   * Static form taking the module; it reads the view anew on each call.
   */
  public static FamousListContract.View2 provideView(FamousListModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FamousListContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
