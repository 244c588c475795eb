/*
 * Dagger members injector for HomeNewsFragment. It wraps a ChannelPresenter provider, and on each
 * injectMembers call it passes one provider result to the shared
 * PresenterMembersInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import com.zalbera.jjrb.mvp.presenter.main.ChannelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNewsFragment_MembersInjector implements MembersInjector<HomeNewsFragment> {
    private final Provider<ChannelPresenter> provider;

    public HomeNewsFragment_MembersInjector(Provider<ChannelPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<HomeNewsFragment> create(Provider<ChannelPresenter> provider) {
        return new HomeNewsFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(HomeNewsFragment instance) {
        // No other fields of the fragment are set here.
        PresenterMembersInjector.injectPresenter(instance, provider.get());
    }
}
