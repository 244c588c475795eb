/*
 * Dagger members injector for ReceivePrizeRecordActivity. It keeps a provider of
 * PrizeRecordPresenter, and on each injectMembers call it obtains a presenter from that provider
 * and hands it, together with the activity, to BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.PrizeRecordPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceivePrizeRecordActivity_MembersInjector implements MembersInjector<ReceivePrizeRecordActivity> {
    private final Provider<PrizeRecordPresenter> presenterProvider;

    public ReceivePrizeRecordActivity_MembersInjector(Provider<PrizeRecordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that returns the same injector the constructor would.
     */
    public static MembersInjector<ReceivePrizeRecordActivity> create(
            Provider<PrizeRecordPresenter> presenterProvider) {
        return new ReceivePrizeRecordActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ReceivePrizeRecordActivity instance) {
        // get() is called per injection, so presenter sharing is governed by the provider's
        // binding.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
