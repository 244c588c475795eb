package com.dravator.xinhuasdk.base.activity;

import com.dravator.xinhuasdk.mvp.IPresenter;

/**
 * Presenter injection for the hand-wired activity components: the same field write as
 * {@link HBaseActivity_MembersInjector#injectMPresenter}.
 */
public final class BaseActivityInjector {

  private BaseActivityInjector() {
  }

  public static <P extends IPresenter> void injectPresenter(HBaseActivity<P> instance, P presenter) {
    HBaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
