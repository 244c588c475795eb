/*
 * Keeps one Provider of ReporterPresenter2 and asks it for a presenter on every injectMembers
 * call, so whether fragments share a presenter depends on that provider. The static create method
 * builds the same injector as the constructor, and each call hands the fragment and presenter to
 * injectPresenter together.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import com.zalbera.jjrb.mvp.presenter.user.ReporterPresenter2;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts a ReporterPresenter2 into a SystemNoticeFragment through PresenterMembersInjector.
 */
public final class SystemNoticeFragment_MembersInjector implements MembersInjector<SystemNoticeFragment> {
    private final Provider<ReporterPresenter2> presenterProvider;

    public SystemNoticeFragment_MembersInjector(Provider<ReporterPresenter2> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SystemNoticeFragment> create(Provider<ReporterPresenter2> presenterProvider) {
        return new SystemNoticeFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SystemNoticeFragment instance) {
        // The provider is read at injection time, not when the injector is built.
        PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
