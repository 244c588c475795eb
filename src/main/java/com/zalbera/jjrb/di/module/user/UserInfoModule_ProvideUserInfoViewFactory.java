/*
 * Supplies UserInfoContract.View by calling UserInfoModule.provideUserInfoView each time get()
 * runs, so the factory holds only the module and no view. A null result raises a
 * NullPointerException, and create() wraps the module without fetching anything.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.UserInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoModule_ProvideUserInfoViewFactory implements Factory<UserInfoContract.View> {
  private final UserInfoModule module;

  public UserInfoModule_ProvideUserInfoViewFactory(UserInfoModule module) {  
    this.module = module;
  }

  @Override
  public UserInfoContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideUserInfoView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserInfoModule_ProvideUserInfoViewFactory create(UserInfoModule module) {  
    return new UserInfoModule_ProvideUserInfoViewFactory(module);
  }

  /** Proxies {@link UserInfoModule#provideUserInfoView()}. */
  public static UserInfoContract.View proxyProvideUserInfoView(UserInfoModule instance) {  
    // Direct call for code that holds the module and needs no Factory object; null still throws.
    return Preconditions.checkNotNull(
        instance.provideUserInfoView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
