/*
 * Gives a NotificationFragment its presenter: each injectMembers call asks the held Provider for a
 * NotificationPresenter and hands it, with the fragment, to
 * PresenterMembersInjector.injectPresenter. The static create method and the constructor build the
 * same injector around one provider.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import com.zalbera.jjrb.mvp.presenter.user.NotificationPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
    private final Provider<NotificationPresenter> presenterProvider;

    public NotificationFragment_MembersInjector(Provider<NotificationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationFragment> create(Provider<NotificationPresenter> presenterProvider) {
        return new NotificationFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NotificationFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
