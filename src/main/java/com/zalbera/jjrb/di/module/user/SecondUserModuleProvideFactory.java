/*
 * Calls provideSecondUserSubscription once per get(), feeding it a fresh lookup from itemProvider
 * and null-checking the result. proxyProvideSecondUserSubscription() runs the same call and check
 * on a module and presenter supplied by the caller, with no provider involved.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.CommentListContract;
import app.presenter2.CommentPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces CommentListModel by running a presenter from itemProvider through
 * SecondUserModule.provideSecondUserSubscription. Nothing is cached here.
 */
public final class SecondUserModuleProvideFactory implements Factory<CommentListContract.CommentListModel> {
  private final SecondUserModule module;

  /**
   * Read once per get(). Whether repeated calls share one presenter is decided by the provider
   * passed in, not by this class.
   */
  private final Provider<CommentPresenter> itemProvider;

  public SecondUserModuleProvideFactory(SecondUserModule module, Provider<CommentPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public CommentListContract.CommentListModel get() {
    // itemProvider.get() runs before the module method, so an error from the provider surfaces
    // first. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSecondUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SecondUserModuleProvideFactory create(SecondUserModule module, Provider<CommentPresenter> itemProvider) {
    return new SecondUserModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link SecondUserModule#provideSecondUserSubscription(CommentPresenter)}. */
  public static CommentListContract.CommentListModel proxyProvideSecondUserSubscription(SecondUserModule instance, CommentPresenter commentPresenter) {
    return Preconditions.checkNotNull(
        instance.provideSecondUserSubscription(commentPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
