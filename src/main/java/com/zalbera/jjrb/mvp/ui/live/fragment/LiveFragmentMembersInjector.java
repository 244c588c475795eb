/*
 * Dagger members injector for LiveListFragment. `create` wraps a Provider of LiveListPresenter.
 * Each `injectMembers` call asks that provider for a presenter and hands it to
 * `PresenterMembersInjector.injectPresenter` together with the fragment.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import com.zalbera.jjrb.mvp.presenter.live.LiveListPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveFragmentMembersInjector implements MembersInjector<LiveListFragment> {
    private final Provider<LiveListPresenter> provider;

    public LiveFragmentMembersInjector(Provider<LiveListPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<LiveListFragment> create(Provider<LiveListPresenter> provider) {
        return new LiveFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(LiveListFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, provider.get());
    }

}
