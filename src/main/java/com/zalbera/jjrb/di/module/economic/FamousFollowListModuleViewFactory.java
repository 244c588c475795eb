/*
 * Serves the view held by a FamousFollowListModule as a Factory binding. The module's field is
 * read on every request, and a null value throws NullPointerException with the message shown.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousFollowListContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FamousFollowListModuleViewFactory implements Factory<FamousFollowListContract.View2> {
  private final FamousFollowListModule module;

  public FamousFollowListModuleViewFactory(FamousFollowListModule module) {
    this.module = module;
  }

  public static FamousFollowListModuleViewFactory create(FamousFollowListModule module) {
    return new FamousFollowListModuleViewFactory(module);
  }

  /**
   * Static counterpart of get() for callers that pass the module explicitly.
   */
  public static FamousFollowListContract.View2 provideView(FamousFollowListModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FamousFollowListContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
