/*
 * Supplies FeedbackContract.View by asking FeedbackModule.provideFeedbackView for it on each get()
 * call, and rejects a null result with a NullPointerException. create() only wraps the module, so
 * the view is not fetched until get() runs.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.FeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideFeedbackViewFactory implements Factory<FeedbackContract.View> {
  private final FeedbackModule module;

  public FeedbackModule_ProvideFeedbackViewFactory(FeedbackModule module) {  
    this.module = module;
  }

  @Override
  public FeedbackContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideFeedbackView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedbackModule_ProvideFeedbackViewFactory create(FeedbackModule module) {  
    return new FeedbackModule_ProvideFeedbackViewFactory(module);
  }

  /** Proxies {@link FeedbackModule#provideFeedbackView()}. */
  public static FeedbackContract.View proxyProvideFeedbackView(FeedbackModule instance) {  
    // Direct call for code that holds the module and needs no Factory object; a null still throws.
    return Preconditions.checkNotNull(
        instance.provideFeedbackView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
