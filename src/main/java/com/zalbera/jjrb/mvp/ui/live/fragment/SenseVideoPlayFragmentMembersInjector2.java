/*
 * Dagger members injector for SenseVideoPlayFragment2 that takes a VideoListPresenter from its
 * provider and sets it on the fragment through PresenterMembersInjector.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import com.zalbera.jjrb.mvp.presenter.live.VideoListPresenter;

import javax.inject.Provider;

import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

public final class SenseVideoPlayFragmentMembersInjector2 implements dagger.MembersInjector<SenseVideoPlayFragment2> {
  private final Provider<VideoListPresenter> presenterProvider;

  public SenseVideoPlayFragmentMembersInjector2(
          Provider<VideoListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<SenseVideoPlayFragment2> create(
          Provider<VideoListPresenter> presenterProvider) {
    return new SenseVideoPlayFragmentMembersInjector2(presenterProvider);
  }

  @Override
  public void injectMembers(SenseVideoPlayFragment2 instance) {
    // Asks the provider for a presenter on each call and hands it, with the fragment, to the
    // shared helper.
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
