package com.zalbera.jjrb.mvp.ui.news.activity;

import com.zalbera.jjrb.mvp.presenter.news.EconomicNewsPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies a WapDetailActivity with its EconomicNewsPresenter.
 */
public final class WapDetailActivityMembersInjector implements MembersInjector<WapDetailActivity> {
    private final Provider<EconomicNewsPresenter> provider;

    public WapDetailActivityMembersInjector(Provider<EconomicNewsPresenter> provider) {

        this.provider = provider;
    }

    public static MembersInjector<WapDetailActivity> create(Provider<EconomicNewsPresenter> provider) {
        return new WapDetailActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(WapDetailActivity instance) {
        // Asks the provider for the presenter at the moment of each injection.
        BaseActivityInjector.injectPresenter(instance, provider.get());
    }

}
