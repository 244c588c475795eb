/*
 * Dagger members injector for RecordDetailActivity. It stores a RecordDetailPresenter provider,
 * and injectMembers takes one presenter from it and passes it with the activity to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.RecordDetailPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordDetailActivity_MembersInjector implements MembersInjector<RecordDetailActivity> {
    private final Provider<RecordDetailPresenter> presenterProvider;

    public RecordDetailActivity_MembersInjector(Provider<RecordDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static MembersInjector<RecordDetailActivity> create(Provider<RecordDetailPresenter> presenterProvider) {
        return new RecordDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RecordDetailActivity instance) {
        // A new get() is made each time; whether presenters are shared depends on how the provider
        // is bound.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
