/*
 * Dagger members injector for NoahNewsListFragment. It wraps a MainPresenter provider, and each
 * injectMembers call passes one provider result to the shared
 * PresenterMembersInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import com.zalbera.jjrb.mvp.presenter.main.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoahNewsListFragment_MembersInjector implements MembersInjector<NoahNewsListFragment> {
    private final Provider<MainPresenter> provider;

    public NoahNewsListFragment_MembersInjector(Provider<MainPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<NoahNewsListFragment> create(Provider<MainPresenter> provider) {
        return new NoahNewsListFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(NoahNewsListFragment instance) {
        // Only the presenter is injected, and no instance is kept in this injector.
        PresenterMembersInjector.injectPresenter(instance, provider.get());
    }
}
