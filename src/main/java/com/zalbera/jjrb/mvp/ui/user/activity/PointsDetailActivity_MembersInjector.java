/*
 * Dagger members injector for PointsDetailActivity. It wraps a provider of PointsPresenter, and
 * each injectMembers call pulls a presenter from it and gives it to
 * BaseActivityInjector.injectPresenter along with the activity instance.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.PointsPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointsDetailActivity_MembersInjector implements MembersInjector<PointsDetailActivity> {
    private final Provider<PointsPresenter> presenterProvider;

    public PointsDetailActivity_MembersInjector(Provider<PointsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static MembersInjector<PointsDetailActivity> create(Provider<PointsPresenter> presenterProvider) {
        return new PointsDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PointsDetailActivity instance) {
        // A fresh get() per call; the provider's binding decides whether the presenter is shared.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
