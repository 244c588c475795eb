/*
 * Dagger members injector for HomeFragment. create wraps a BriveZaPresenter provider, and
 * injectMembers takes one presenter from it and hands it to the shared
 * PresenterMembersInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import com.zalbera.jjrb.mvp.presenter.main.BriveZaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<BriveZaPresenter> provider;

    public HomeFragment_MembersInjector(Provider<BriveZaPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<HomeFragment> create(Provider<BriveZaPresenter> provider) {
        return new HomeFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // Calls get() once per injection and keeps no instance in this injector.
        PresenterMembersInjector.injectPresenter(instance, provider.get());
    }
}
