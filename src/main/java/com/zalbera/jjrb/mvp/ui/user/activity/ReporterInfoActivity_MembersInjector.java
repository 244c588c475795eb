/*
 * Dagger members injector for ReporterInfoActivity. It holds a ReporterPresenter provider, and
 * every injectMembers call pulls a presenter from it and gives it to
 * BaseActivityInjector.injectPresenter along with the activity.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import com.zalbera.jjrb.mvp.presenter.user.ReporterPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReporterInfoActivity_MembersInjector implements MembersInjector<ReporterInfoActivity> {
    private final Provider<ReporterPresenter> presenterProvider;

    public ReporterInfoActivity_MembersInjector(Provider<ReporterPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static MembersInjector<ReporterInfoActivity> create(Provider<ReporterPresenter> presenterProvider) {
        return new ReporterInfoActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ReporterInfoActivity instance) {
        // get() is called per injection; the provider's binding decides whether the presenter is
        // reused.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
