package com.dravator.xinhuasdk.base.fragment;

import com.dravator.xinhuasdk.mvp.IPresenter;

/**
 * Presenter injection for the hand-wired fragment components: the same field write as
 * {@link HBaseFragment_MembersInjector#injectMPresenter}.
 */
public final class BaseFragmentInjector {

  private BaseFragmentInjector() {
  }

  public static <P extends IPresenter> void injectPresenter(HBaseFragment<P> instance, P presenter) {
    HBaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
