/*
 * Dagger members injector for MailActivity. It stores a UserInfoPresenter provider and, whenever
 * injectMembers runs, hands a presenter from that provider to BaseActivityInjector.injectPresenter
 * for the activity.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.UserInfoPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailActivity_MembersInjector implements MembersInjector<MailActivity> {
    private final Provider<UserInfoPresenter> presenterProvider;

    public MailActivity_MembersInjector(Provider<UserInfoPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory equivalent to calling the constructor.
     */
    public static MembersInjector<MailActivity> create(Provider<UserInfoPresenter> presenterProvider) {
        return new MailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MailActivity instance) {
        // One get() per injection; sharing of presenters depends on the provider's binding.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
