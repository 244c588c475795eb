/*
 * Hands out the FamousChannelModule's stored view as a Factory binding. If the module was built
 * with a null view, each request throws NullPointerException instead of yielding null.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousChannelContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FamousChannelModuleViewFactory implements Factory<FamousChannelContract.View2> {
  private final FamousChannelModule module;

  public FamousChannelModuleViewFactory(FamousChannelModule module) {
    this.module = module;
  }

  public static FamousChannelModuleViewFactory create(FamousChannelModule module) {
    return new FamousChannelModuleViewFactory(module);
  }

  /**
   * Static variant taking the module directly; it reads the same field and applies the same check.
   */
  public static FamousChannelContract.View2 provideView(FamousChannelModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FamousChannelContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
