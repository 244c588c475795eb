/*
 * Supplies PointsDetailContract.Model by taking a PointsDetailModel from its provider and passing
 * it to PointsDetailModule.providePointsDetailModel, which returns it unchanged. The factory
 * stores only the module and the provider, so every get() consults the provider again. Null
 * results are refused with a NullPointerException.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.PointsDetailContract;
import com.zalbera.jjrb.mvp.model.data.user.PointsDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PointsDetailModule_ProvidePointsDetailModelFactory implements Factory<PointsDetailContract.Model> {
  private final PointsDetailModule module;

  /**
   * Not called until get(), so creating the factory never builds a model.
   */
  private final Provider<PointsDetailModel> modelProvider;

  public PointsDetailModule_ProvidePointsDetailModelFactory(PointsDetailModule module, Provider<PointsDetailModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PointsDetailContract.Model get() {  
    // The provider is consulted first, and its value goes straight into the module method.
    return Preconditions.checkNotNull(
        module.providePointsDetailModel(modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PointsDetailModule_ProvidePointsDetailModelFactory create(PointsDetailModule module, Provider<PointsDetailModel> modelProvider) {  
    return new PointsDetailModule_ProvidePointsDetailModelFactory(module, modelProvider);
  }

  /** Proxies {@link PointsDetailModule#providePointsDetailModel(PointsDetailModel)}. */
  public static PointsDetailContract.Model proxyProvidePointsDetailModel(PointsDetailModule instance, PointsDetailModel model) {  
    // Static route for a caller holding a model already; there is no provider lookup, but the null
    // check stays.
    return Preconditions.checkNotNull(
        instance.providePointsDetailModel(model), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
