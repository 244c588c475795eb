/*
 * Supplies FeedbackContract.Model by taking a FeedbackModel from its provider and passing it
 * through FeedbackModule.provideFeedbackModel on each get() call. No instance is kept between
 * calls. The module's result must be non-null; a null raises a NullPointerException whose message
 * names the @Provides rule.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.FeedbackContract;
import com.zalbera.jjrb.mvp.model.data.user.FeedbackModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideFeedbackModelFactory implements Factory<FeedbackContract.Model> {
  private final FeedbackModule module;

  /**
   * Queried once per get() and never during construction, so creating the factory builds no
   * FeedbackModel.
   */
  private final Provider<FeedbackModel> modelProvider;

  public FeedbackModule_ProvideFeedbackModelFactory(FeedbackModule module, Provider<FeedbackModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FeedbackContract.Model get() {  
    return Preconditions.checkNotNull(
        module.provideFeedbackModel(modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedbackModule_ProvideFeedbackModelFactory create(FeedbackModule module, Provider<FeedbackModel> modelProvider) {  
    return new FeedbackModule_ProvideFeedbackModelFactory(module, modelProvider);
  }

  /** Proxies {@link FeedbackModule#provideFeedbackModel(FeedbackModel)}. */
  public static FeedbackContract.Model proxyProvideFeedbackModel(FeedbackModule instance, FeedbackModel model) {  
    // Static route for callers that already hold a FeedbackModel; it skips the provider but
    // applies the same null check.
    return Preconditions.checkNotNull(
        instance.provideFeedbackModel(model), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
