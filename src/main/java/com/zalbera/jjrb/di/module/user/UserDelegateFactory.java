/*
 * Serves the upload view held by a UserModule, checking for null on both get and the static proxy.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.UploadContract.UploadView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDelegateFactory implements Factory<UploadView> {
  private final UserModule module;

  public UserDelegateFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UploadView get() {
    // If the UserModule was built with a null view, this throws NullPointerException with the
    // message below instead of returning null.
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserDelegateFactory create(UserModule module) {
    return new UserDelegateFactory(module);
  }

  /** Proxies {@link UserModule#getDelegate()}. */
  public static UploadView proxyGetDelegate(UserModule instance) {
    // Public form of get() that works on any UserModule instance.
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
