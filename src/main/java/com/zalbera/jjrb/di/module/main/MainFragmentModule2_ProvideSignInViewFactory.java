/*
 * Returns the SignInView that MainFragmentModule2 was constructed with, read from the module on
 * each get().
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.SignInContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFragmentModule2_ProvideSignInViewFactory implements Factory<SignInContract.SignInView> {
  private final MainFragmentModule2 module;

  public MainFragmentModule2_ProvideSignInViewFactory(MainFragmentModule2 module) {
    this.module = module;
  }

  @Override
  public SignInContract.SignInView get() {
    // A null view stored in the module surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSignInView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainFragmentModule2_ProvideSignInViewFactory create(MainFragmentModule2 module) {
    return new MainFragmentModule2_ProvideSignInViewFactory(module);
  }
}
