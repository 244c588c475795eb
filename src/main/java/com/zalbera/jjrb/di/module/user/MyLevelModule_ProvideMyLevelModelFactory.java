/*
 * Supplies MyLevelContract.Model by pulling a MyLevelModel from its provider and passing it to
 * MyLevelModule.provideMyLevelModel. That method returns its argument unchanged, so the result is
 * the provider's own object. Each get() repeats the lookup, and a null result throws a
 * NullPointerException.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.MyLevelContract;
import com.zalbera.jjrb.mvp.model.data.user.MyLevelModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLevelModule_ProvideMyLevelModelFactory implements Factory<MyLevelContract.Model> {
  private final MyLevelModule module;

  /**
   * Resolved lazily inside get(); the constructor only stores it.
   */
  private final Provider<MyLevelModel> modelProvider;

  public MyLevelModule_ProvideMyLevelModelFactory(MyLevelModule module, Provider<MyLevelModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyLevelContract.Model get() {  
    return Preconditions.checkNotNull(
        module.provideMyLevelModel(modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyLevelModule_ProvideMyLevelModelFactory create(MyLevelModule module, Provider<MyLevelModel> modelProvider) {  
    return new MyLevelModule_ProvideMyLevelModelFactory(module, modelProvider);
  }

  /** Proxies {@link MyLevelModule#provideMyLevelModel(MyLevelModel)}. */
  public static MyLevelContract.Model proxyProvideMyLevelModel(MyLevelModule instance, MyLevelModel model) {  
    // Static path for a caller holding both module and model; it bypasses the provider but keeps
    // the null check.
    return Preconditions.checkNotNull(
        instance.provideMyLevelModel(model), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
