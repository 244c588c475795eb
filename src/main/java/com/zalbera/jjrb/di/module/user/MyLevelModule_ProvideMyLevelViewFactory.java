/*
 * Supplies the MyLevelContract.View stored in a MyLevelModule by calling provideMyLevelView on
 * every get(). Each call therefore returns the instance passed to the module's constructor. A null
 * view fails with a NullPointerException.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.MyLevelContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyLevelModule_ProvideMyLevelViewFactory implements Factory<MyLevelContract.View> {
  private final MyLevelModule module;

  public MyLevelModule_ProvideMyLevelViewFactory(MyLevelModule module) {  
    this.module = module;
  }

  @Override
  public MyLevelContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideMyLevelView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyLevelModule_ProvideMyLevelViewFactory create(MyLevelModule module) {  
    return new MyLevelModule_ProvideMyLevelViewFactory(module);
  }

  /** Proxies {@link MyLevelModule#provideMyLevelView()}. */
  public static MyLevelContract.View proxyProvideMyLevelView(MyLevelModule instance) {  
    // Static equivalent of get() for a caller-supplied module; it gives the same instance and runs
    // the same null check.
    return Preconditions.checkNotNull(
        instance.provideMyLevelView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
