/*
 * Builds the my-subscribe model by taking a presenter from the provider and passing it through
 * SecondSubscribeModule.provideSecondSubscription, then rejects null. The static proxy applies the
 * same call to a presenter the caller already has.
 */
package com.zalbera.jjrb.di.module.subscribe;

import app.subscribe.MySubscribeContract.MySubscribeModel;
import app.subscribe2.MySubscribePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondSubscribeModuleProvideFactory implements Factory<MySubscribeModel> {
  private final SecondSubscribeModule module;

  /**
   * Consulted once per get call, so any reuse of a single presenter comes from this provider's own
   * binding.
   */
  private final Provider<MySubscribePresenter> itemProvider;

  public SecondSubscribeModuleProvideFactory(SecondSubscribeModule module,
      Provider<MySubscribePresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public MySubscribeModel get() {
    // provideSecondSubscription hands back its argument, so a null presenter from the provider
    // throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideSecondSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SecondSubscribeModuleProvideFactory create(
      SecondSubscribeModule module, Provider<MySubscribePresenter> itemProvider) {
    return new SecondSubscribeModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link SecondSubscribeModule#provideSecondSubscription(MySubscribePresenter)}. */
  public static MySubscribeModel proxyProvideSecondSubscription(
      SecondSubscribeModule instance, MySubscribePresenter mySubscribePresenter) {
    return Preconditions.checkNotNull(
        instance.provideSecondSubscription(mySubscribePresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
