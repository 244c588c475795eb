/*
 * Dagger members injector for SenseVideoPlayFragment. `create` wraps a Provider of
 * SpecialNewsPresenter. Each `injectMembers` call takes a presenter from that provider and passes
 * it with the fragment to `PresenterMembersInjector.injectPresenter`.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import com.zalbera.jjrb.mvp.presenter.news.SpecialNewsPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SenseVideoPlayFragmentMembersInjector implements MembersInjector<SenseVideoPlayFragment> {
    private final Provider<SpecialNewsPresenter> provider;

    public SenseVideoPlayFragmentMembersInjector(Provider<SpecialNewsPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<SenseVideoPlayFragment> create(Provider<SpecialNewsPresenter> provider) {
        return new SenseVideoPlayFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(SenseVideoPlayFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, provider.get());
    }

}
