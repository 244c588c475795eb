/*
 * Supplies TipOffActivity with its presenter. The stored Provider of TipOffPresenter is read on
 * each injectMembers call, and the result goes with the activity to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.news.activity;

import com.zalbera.jjrb.mvp.presenter.news.TipOffPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipOffActivityMembersInjector implements MembersInjector<TipOffActivity> {
    private final Provider<TipOffPresenter> provider;

    public TipOffActivityMembersInjector(Provider<TipOffPresenter> provider) {

        this.provider = provider;
    }

    public static MembersInjector<TipOffActivity> create(Provider<TipOffPresenter> provider) {
        return new TipOffActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(TipOffActivity instance) {
        // The provider is queried only when an activity is injected.
        BaseActivityInjector.injectPresenter(instance, provider.get());
    }

}
