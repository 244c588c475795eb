/*
 * Supplies FindPwdContract.View by returning the view FindPwdModule was constructed with; a module
 * built with a null view makes get throw rather than return null.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.FindPwdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindPwdModule_ProvideFindPwdViewFactory implements Factory<FindPwdContract.View> {
  private final FindPwdModule module;

  public FindPwdModule_ProvideFindPwdViewFactory(FindPwdModule module) {
    this.module = module;
  }

  @Override
  public FindPwdContract.View get() {
    return Preconditions.checkNotNull(
        module.provideFindPwdView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FindPwdModule_ProvideFindPwdViewFactory create(FindPwdModule module) {
    return new FindPwdModule_ProvideFindPwdViewFactory(module);
  }

  /**
   * Static variant taking the module directly and applying the same non-null rule.
   */
  public static FindPwdContract.View proxyProvideFindPwdView(FindPwdModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFindPwdView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
