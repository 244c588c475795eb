/*
 * Dagger members injector for ReceivePrizeActivity. It holds a PrizeOrderPresenter provider, and
 * injectMembers fetches one presenter from it and passes it with the activity to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.PrizeOrderPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceivePrizeActivity_MembersInjector implements MembersInjector<ReceivePrizeActivity> {
    private final Provider<PrizeOrderPresenter> presenterProvider;

    public ReceivePrizeActivity_MembersInjector(Provider<PrizeOrderPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static MembersInjector<ReceivePrizeActivity> create(Provider<PrizeOrderPresenter> presenterProvider) {
        return new ReceivePrizeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ReceivePrizeActivity instance) {
        // get() runs on every injection; reuse of a presenter across activities depends on the
        // provider's binding.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
