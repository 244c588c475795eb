package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.PhoneLoginContract;
import com.zalbera.jjrb.mvp.model.data.login.PhoneLoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PhoneLoginContract.Model to the Dagger graph by taking a PhoneLoginModel from its
 * provider and passing it through PhoneLoginModule.providePhoneLoginModel, with a null result
 * rejected.
 */
public final class PhoneLoginModule_ProvidePhoneLoginModelFactory implements Factory<PhoneLoginContract.Model> {
  private final PhoneLoginModule module;

  private final Provider<PhoneLoginModel> modelProvider;

  public PhoneLoginModule_ProvidePhoneLoginModelFactory(
      PhoneLoginModule module, Provider<PhoneLoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Each call asks modelProvider again, so whether instances are shared is up to that provider; a
   * null from the module raises NullPointerException with the fixed message.
   */
  @Override
  public PhoneLoginContract.Model get() {
    return Preconditions.checkNotNull(
        module.providePhoneLoginModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhoneLoginModule_ProvidePhoneLoginModelFactory create(
      PhoneLoginModule module, Provider<PhoneLoginModel> modelProvider) {
    return new PhoneLoginModule_ProvidePhoneLoginModelFactory(module, modelProvider);
  }

  /**
   * Static route for callers that already hold the module and a model; the same null check, no
   * Provider or factory involved.
   */
  public static PhoneLoginContract.Model proxyProvidePhoneLoginModel(
      PhoneLoginModule instance, PhoneLoginModel model) {
    return Preconditions.checkNotNull(
        instance.providePhoneLoginModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
