/*
 * Dagger members injector for SenseVideoPlayFragment3: each injectMembers call takes one
 * VideoListPresenter from the provider and passes it, with the fragment, to
 * PresenterMembersInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import com.zalbera.jjrb.mvp.presenter.live.VideoListPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ContentPresenterInjector implements MembersInjector<SenseVideoPlayFragment3> {
    private final Provider<VideoListPresenter> presenterProvider;

    public ContentPresenterInjector(Provider<VideoListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that matches the constructor.
     */
    public static MembersInjector<SenseVideoPlayFragment3> create(Provider<VideoListPresenter> presenterProvider) {
        return new ContentPresenterInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SenseVideoPlayFragment3 instance) {
        PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
