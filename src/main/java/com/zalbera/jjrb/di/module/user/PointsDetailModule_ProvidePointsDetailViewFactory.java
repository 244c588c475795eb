/*
 * Supplies the PointsDetailContract.View held by a PointsDetailModule through
 * providePointsDetailView on each get(). The module returns the instance given to its constructor,
 * so every call yields that object. A null there throws a NullPointerException.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.PointsDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PointsDetailModule_ProvidePointsDetailViewFactory implements Factory<PointsDetailContract.View> {
  private final PointsDetailModule module;

  public PointsDetailModule_ProvidePointsDetailViewFactory(PointsDetailModule module) {  
    this.module = module;
  }

  @Override
  public PointsDetailContract.View get() {  
    return Preconditions.checkNotNull(
        module.providePointsDetailView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PointsDetailModule_ProvidePointsDetailViewFactory create(PointsDetailModule module) {  
    return new PointsDetailModule_ProvidePointsDetailViewFactory(module);
  }

  /** Proxies {@link PointsDetailModule#providePointsDetailView()}. */
  public static PointsDetailContract.View proxyProvidePointsDetailView(PointsDetailModule instance) {  
    // Same result as get() for a module the caller passes in, with no factory instance needed;
    // null still throws.
    return Preconditions.checkNotNull(
        instance.providePointsDetailView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
