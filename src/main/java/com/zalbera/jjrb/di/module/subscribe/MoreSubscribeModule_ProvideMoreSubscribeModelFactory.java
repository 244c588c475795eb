/*
 * Supplies MoreSubscribeContract.Model by taking a MoreSubscribeModel from its provider and
 * passing it through the module's provide method. A null result is rejected with a
 * NullPointerException. The instance path (get) and the static proxy run the same null check, so
 * either route yields a non-null model.
 */
package com.zalbera.jjrb.di.module.subscribe;

import com.zalbera.jjrb.mvp.contract.subscribe.MoreSubscribeContract;
import com.zalbera.jjrb.mvp.model.data.subscribe.MoreSubscribeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreSubscribeModule_ProvideMoreSubscribeModelFactory
    implements Factory<MoreSubscribeContract.Model> {
  private final MoreSubscribeModule module;

  private final Provider<MoreSubscribeModel> modelProvider;

  public MoreSubscribeModule_ProvideMoreSubscribeModelFactory(
      MoreSubscribeModule module, Provider<MoreSubscribeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Calls modelProvider on every invocation and keeps no result here, so a single shared instance
   * can only come from whatever wraps or supplies this factory.
   */
  @Override
  public MoreSubscribeContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideMoreSubscribeModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MoreSubscribeModule_ProvideMoreSubscribeModelFactory create(
      MoreSubscribeModule module, Provider<MoreSubscribeModel> modelProvider) {
    return new MoreSubscribeModule_ProvideMoreSubscribeModelFactory(module, modelProvider);
  }

  /**
   * Same lookup as get, but the caller passes the module and an already obtained model instead of
   * using stored fields.
   */
  public static MoreSubscribeContract.Model proxyProvideMoreSubscribeModel(
      MoreSubscribeModule instance, MoreSubscribeModel model) {
    return Preconditions.checkNotNull(
        instance.provideMoreSubscribeModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
