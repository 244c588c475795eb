/*
 * Dagger members injector for PushRecordFragment. It keeps a presenter provider, and injectMembers
 * takes a presenter from that provider and hands it to BaseFragmentInjector together with the
 * fragment. create is a static factory around the constructor.
 */
package com.prirovel.push.mvp.ui.fragment;

import com.prirovel.push.mvp.presenter.PushRecordPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushRecordFragment_MembersInjector implements MembersInjector<PushRecordFragment> {
    public PushRecordFragment_MembersInjector(Provider<PushRecordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    private final Provider<PushRecordPresenter> presenterProvider;


    public static MembersInjector<PushRecordFragment> create(Provider<PushRecordPresenter> presenterProvider) {
        return new PushRecordFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PushRecordFragment instance) {
        // get is called once per injection; whether the presenter is a new instance depends on how
        // the provider is bound.
        BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    }
}
