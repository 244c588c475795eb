/*
 * Supplies SubscribeMainContract.Model by taking a SubscribeMainModel from its provider and
 * passing it through the module's provide method. A null result is rejected with a
 * NullPointerException. get and the static proxy run the identical check, so either path returns a
 * non-null model.
 */
package com.zalbera.jjrb.di.module.subscribe;

import com.zalbera.jjrb.mvp.contract.subscribe.SubscribeMainContract;
import com.zalbera.jjrb.mvp.model.data.subscribe.SubscribeMainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscribeMainModule_ProvideSubscribeMainModelFactory
    implements Factory<SubscribeMainContract.Model> {
  private final SubscribeMainModule module;

  private final Provider<SubscribeMainModel> modelProvider;

  public SubscribeMainModule_ProvideSubscribeMainModelFactory(
      SubscribeMainModule module, Provider<SubscribeMainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Calls modelProvider on every invocation and keeps nothing here, so one shared model instance
   * can only come from whatever supplies or wraps this factory.
   */
  @Override
  public SubscribeMainContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideSubscribeMainModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SubscribeMainModule_ProvideSubscribeMainModelFactory create(
      SubscribeMainModule module, Provider<SubscribeMainModel> modelProvider) {
    return new SubscribeMainModule_ProvideSubscribeMainModelFactory(module, modelProvider);
  }

  /**
   * Same lookup as get, but it takes the module and an already obtained model from the caller
   * instead of using stored fields.
   */
  public static SubscribeMainContract.Model proxyProvideSubscribeMainModel(
      SubscribeMainModule instance, SubscribeMainModel model) {
    return Preconditions.checkNotNull(
        instance.provideSubscribeMainModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
