/*
 * Dagger members injector for LiveDetailActivity: create or the constructor keeps a presenter
 * provider, and each injectMembers call pulls a LiveInteractPresenter from it and hands it to
 * HBaseActivity_MembersInjector.injectMPresenter.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import com.dravator.live.presenter.LiveInteractPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts a LiveInteractPresenter from the provider into a LiveDetailActivity through the presenter
 * field declared on its base activity.
 */
public final class LiveDetailActivity_MembersInjector implements MembersInjector<LiveDetailActivity> {
    private final Provider<LiveInteractPresenter> mPresenterProvider;

    public LiveDetailActivity_MembersInjector(Provider<LiveInteractPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<LiveDetailActivity> create(Provider<LiveInteractPresenter> mPresenterProvider) {
        return new LiveDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(LiveDetailActivity instance) {
        // The provider is queried on every injection, so whether activities share one presenter
        // depends on how the provider is scoped.
        HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
