/*
 * Supplies a JsWapFragment with its presenter. create wraps a Provider, and injectMembers takes
 * one presenter from it and hands it to BaseFragmentInjector.injectPresenter for the given
 * fragment.
 */
package com.zalbera.jjrb.mvp.ui.news.fragment;

import com.zalbera.jjrb.mvp.presenter.main.JsWapPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JsWapFragment_MembersInjector implements MembersInjector<JsWapFragment> {
  private final Provider<JsWapPresenter> presenterProvider;

  public JsWapFragment_MembersInjector(Provider<JsWapPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<JsWapFragment> create(
      Provider<JsWapPresenter> presenterProvider) {
    return new JsWapFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(JsWapFragment instance) {
    // get() is called on every injection, so whether fragments share one presenter depends on how
    // the provider is scoped.
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
  }
}
