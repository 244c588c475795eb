/*
 * Dagger member injector for EconomicNewsDetailActivity. It keeps the EconomicDetailPresenter
 * provider handed to its constructor or to the static create factory, and each injectMembers call
 * fetches a presenter from that provider.
 */
package com.zalbera.jjrb.mvp.ui.economic.activity;

import com.zalbera.jjrb.mvp.presenter.economic.EconomicDetailPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class EconomicNewsDetailActivityInjector implements MembersInjector<EconomicNewsDetailActivity> {
    private final Provider<EconomicDetailPresenter> presenterProvider;

    public EconomicNewsDetailActivityInjector(Provider<EconomicDetailPresenter> economicDetailPresenterProvider) {
        presenterProvider = economicDetailPresenterProvider;
    }

    public static MembersInjector<EconomicNewsDetailActivity> create(Provider<EconomicDetailPresenter> economicDetailPresenterProvider) {
        return new EconomicNewsDetailActivityInjector(economicDetailPresenterProvider);
    }

    @Override
    public void injectMembers(EconomicNewsDetailActivity instance) {
        // The activity and the provider's presenter go to BaseActivityInjector.injectPresenter,
        // which does the actual assignment.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
