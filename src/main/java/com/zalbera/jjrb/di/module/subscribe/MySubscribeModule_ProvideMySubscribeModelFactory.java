/*
 * Supplies MySubscribeContract.Model by taking a MySubscribeModel from its provider and routing it
 * through the module's provide method. A null outcome ends in a NullPointerException. get and the
 * static proxy share that check, so callers of either path never receive null.
 */
package com.zalbera.jjrb.di.module.subscribe;

import com.zalbera.jjrb.mvp.contract.subscribe.MySubscribeContract;
import com.zalbera.jjrb.mvp.model.data.subscribe.MySubscribeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MySubscribeModule_ProvideMySubscribeModelFactory
    implements Factory<MySubscribeContract.Model> {
  private final MySubscribeModule module;

  private final Provider<MySubscribeModel> modelProvider;

  public MySubscribeModule_ProvideMySubscribeModelFactory(
      MySubscribeModule module, Provider<MySubscribeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Asks modelProvider again on every call and stores nothing, so any reuse of one model instance
   * has to come from outside this class.
   */
  @Override
  public MySubscribeContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideMySubscribeModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySubscribeModule_ProvideMySubscribeModelFactory create(
      MySubscribeModule module, Provider<MySubscribeModel> modelProvider) {
    return new MySubscribeModule_ProvideMySubscribeModelFactory(module, modelProvider);
  }

  /**
   * Variant for callers that already hold the module and the model; it skips the stored provider
   * but keeps the null check.
   */
  public static MySubscribeContract.Model proxyProvideMySubscribeModel(
      MySubscribeModule instance, MySubscribeModel model) {
    return Preconditions.checkNotNull(
        instance.provideMySubscribeModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
