/*
 * Gives a PushListFragment its presenter: each injectMembers call takes a PushListPresenter from
 * the held Provider and passes it, with the fragment, to PresenterMembersInjector.injectPresenter.
 * create is a static factory that builds the same injector as the constructor.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import com.zalbera.jjrb.mvp.presenter.user.PushListPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushListFragment_MembersInjector implements MembersInjector<PushListFragment> {
    private final Provider<PushListPresenter> presenterProvider;

    public PushListFragment_MembersInjector(Provider<PushListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PushListFragment> create(Provider<PushListPresenter> presenterProvider) {
        return new PushListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PushListFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
