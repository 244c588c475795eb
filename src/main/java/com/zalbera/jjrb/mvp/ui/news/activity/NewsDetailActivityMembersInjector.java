/*
 * Supplies NewsDetailActivity with its presenter. The constructor or create keeps a Provider of
 * EconomicNewsPresenter, and each injectMembers call takes one presenter from it and passes it
 * with the activity to BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.news.activity;

import com.zalbera.jjrb.mvp.presenter.news.EconomicNewsPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailActivityMembersInjector implements MembersInjector<NewsDetailActivity> {
    private final Provider<EconomicNewsPresenter> provider;

    public NewsDetailActivityMembersInjector(Provider<EconomicNewsPresenter> provider) {

        this.provider = provider;
    }

    public static MembersInjector<NewsDetailActivity> create(Provider<EconomicNewsPresenter> provider) {
        return new NewsDetailActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(NewsDetailActivity instance) {
        // The provider is asked only here, at injection time, once the activity instance exists.
        BaseActivityInjector.injectPresenter(instance, provider.get());
    }

}
