package com.zalbera.jjrb.mvp.ui.user.fragment;

import com.zalbera.jjrb.mvp.presenter.user.SystemNoticePresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts a SystemNoticePresenter into a SystemNoticeFragment through PresenterMembersInjector.
 */
public final class SystemNoticeFragment_MembersInjector implements MembersInjector<SystemNoticeFragment> {
    private final Provider<SystemNoticePresenter> presenterProvider;

    public SystemNoticeFragment_MembersInjector(Provider<SystemNoticePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SystemNoticeFragment> create(Provider<SystemNoticePresenter> presenterProvider) {
        return new SystemNoticeFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SystemNoticeFragment instance) {
        // A new presenter is taken from the provider on every call.
        PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
