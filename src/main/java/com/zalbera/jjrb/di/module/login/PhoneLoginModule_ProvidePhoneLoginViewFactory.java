/*
 * Supplies PhoneLoginContract.View by returning the view PhoneLoginModule was built with; if that
 * view is null, get throws NullPointerException instead of handing it out.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.PhoneLoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneLoginModule_ProvidePhoneLoginViewFactory
    implements Factory<PhoneLoginContract.View> {
  private final PhoneLoginModule module;

  public PhoneLoginModule_ProvidePhoneLoginViewFactory(PhoneLoginModule module) {
    this.module = module;
  }

  @Override
  public PhoneLoginContract.View get() {
    return Preconditions.checkNotNull(
        module.providePhoneLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhoneLoginModule_ProvidePhoneLoginViewFactory create(PhoneLoginModule module) {
    return new PhoneLoginModule_ProvidePhoneLoginViewFactory(module);
  }

  /**
   * Static variant that takes the module directly and keeps the same non-null rule without a
   * factory instance.
   */
  public static PhoneLoginContract.View proxyProvidePhoneLoginView(PhoneLoginModule instance) {
    return Preconditions.checkNotNull(
        instance.providePhoneLoginView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
