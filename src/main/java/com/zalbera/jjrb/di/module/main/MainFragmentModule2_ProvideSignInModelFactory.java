/*
 * Produces SignInContract.SignInModel from a SignInModel supplied by modelProvider, passed through
 * MainFragmentModule2.provideSignInModel and null-checked. The factory keeps only the module and
 * provider given at construction.
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.SignInContract;
import app.news.model.SignInModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainFragmentModule2_ProvideSignInModelFactory implements Factory<SignInContract.SignInModel> {
  private final MainFragmentModule2 module;

  private final Provider<SignInModel> modelProvider;

  public MainFragmentModule2_ProvideSignInModelFactory(MainFragmentModule2 module, Provider<SignInModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SignInContract.SignInModel get() {
    // Each call fetches a fresh value from modelProvider; if it is null, provideSignInModel
    // returns null and checkNotNull throws.
    return Preconditions.checkNotNull(module.provideSignInModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainFragmentModule2_ProvideSignInModelFactory create(MainFragmentModule2 module, Provider<SignInModel> modelProvider) {
    return new MainFragmentModule2_ProvideSignInModelFactory(module, modelProvider);
  }
}
