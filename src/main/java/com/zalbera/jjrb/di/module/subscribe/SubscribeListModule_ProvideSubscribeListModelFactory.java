/*
 * Supplies SubscribeListContract.Model by taking a SubscribeListModel from its provider and
 * passing it through the module's provide method. A null return is turned into a
 * NullPointerException. The instance path (get) and the static proxy apply the same check, so both
 * routes hand back a non-null model.
 */
package com.zalbera.jjrb.di.module.subscribe;

import com.zalbera.jjrb.mvp.contract.subscribe.SubscribeListContract;
import com.zalbera.jjrb.mvp.model.data.subscribe.SubscribeListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscribeListModule_ProvideSubscribeListModelFactory
    implements Factory<SubscribeListContract.Model> {
  private final SubscribeListModule module;

  private final Provider<SubscribeListModel> modelProvider;

  public SubscribeListModule_ProvideSubscribeListModelFactory(
      SubscribeListModule module, Provider<SubscribeListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Invokes modelProvider each time and holds no result, so a shared single instance can only come
   * from the provider or from whatever wraps this factory.
   */
  @Override
  public SubscribeListContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideSubscribeListModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SubscribeListModule_ProvideSubscribeListModelFactory create(
      SubscribeListModule module, Provider<SubscribeListModel> modelProvider) {
    return new SubscribeListModule_ProvideSubscribeListModelFactory(module, modelProvider);
  }

  /**
   * Same lookup as get, but the module and the model come from the caller rather than from stored
   * fields.
   */
  public static SubscribeListContract.Model proxyProvideSubscribeListModel(
      SubscribeListModule instance, SubscribeListModel model) {
    return Preconditions.checkNotNull(
        instance.provideSubscribeListModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
