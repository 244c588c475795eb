/*
 * Returns the view stored in a MySubscribeModule through its provide method and throws a
 * NullPointerException if that view is null. create ties a factory to one module, and the static
 * proxy performs the lookup on a module given per call.
 */
package com.zalbera.jjrb.di.module.subscribe;

import com.zalbera.jjrb.mvp.contract.subscribe.MySubscribeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MySubscribeModule_ProvideMySubscribeViewFactory
    implements Factory<MySubscribeContract.View> {
  private final MySubscribeModule module;

  public MySubscribeModule_ProvideMySubscribeViewFactory(MySubscribeModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached, so each call reflects the module's current view field.
   */
  @Override
  public MySubscribeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMySubscribeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySubscribeModule_ProvideMySubscribeViewFactory create(MySubscribeModule module) {
    return new MySubscribeModule_ProvideMySubscribeViewFactory(module);
  }

  public static MySubscribeContract.View proxyProvideMySubscribeView(
      MySubscribeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMySubscribeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
