/*
 * Dagger members injector for IntegralDetailActivity. It keeps a provider of UserCenterPresenter,
 * and on each injectMembers call it takes a presenter from that provider and passes it, together
 * with the activity, to BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.UserCenterPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralDetailActivity_MembersInjector implements MembersInjector<IntegralDetailActivity> {
    private final Provider<UserCenterPresenter> presenterProvider;

    public IntegralDetailActivity_MembersInjector(Provider<UserCenterPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that builds the same injector the constructor does.
     */
    public static MembersInjector<IntegralDetailActivity> create(Provider<UserCenterPresenter> presenterProvider) {
        return new IntegralDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(IntegralDetailActivity instance) {
        // get() is called once per injection, so whether two activities share one presenter is
        // decided by the provider's binding, not by this class.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
