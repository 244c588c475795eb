/*
 * Supplies UserInfoContract.Model by taking a UserInfoModel from its provider and passing it to
 * UserInfoModule.provideUserInfoModel on each get() call. The factory keeps only the module and
 * the provider, never a built model. A null returned by the module is turned into a
 * NullPointerException carrying the @Provides message.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.UserInfoContract;
import com.zalbera.jjrb.mvp.model.data.user.UserInfoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoModule_ProvideUserInfoModelFactory implements Factory<UserInfoContract.Model> {
  private final UserInfoModule module;

  /**
   * Read lazily in get(), so constructing the factory creates no UserInfoModel.
   */
  private final Provider<UserInfoModel> modelProvider;

  public UserInfoModule_ProvideUserInfoModelFactory(UserInfoModule module, Provider<UserInfoModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserInfoContract.Model get() {  
    return Preconditions.checkNotNull(
        module.provideUserInfoModel(modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserInfoModule_ProvideUserInfoModelFactory create(UserInfoModule module, Provider<UserInfoModel> modelProvider) {  
    return new UserInfoModule_ProvideUserInfoModelFactory(module, modelProvider);
  }

  /** Proxies {@link UserInfoModule#provideUserInfoModel(UserInfoModel)}. */
  public static UserInfoContract.Model proxyProvideUserInfoModel(UserInfoModule instance, UserInfoModel model) {  
    // Static route for a caller that holds both module and model; it skips the provider and keeps
    // the null check.
    return Preconditions.checkNotNull(
        instance.provideUserInfoModel(model), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
