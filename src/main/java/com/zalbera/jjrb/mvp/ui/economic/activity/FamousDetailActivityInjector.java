/*
 * Dagger member injector for FamousDetailActivity. It keeps the FamousDetailPresenter provider
 * given to its constructor or to create, and each injectMembers call takes one presenter from it.
 */
package com.zalbera.jjrb.mvp.ui.economic.activity;

import com.zalbera.jjrb.mvp.presenter.economic.FamousDetailPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FamousDetailActivityInjector implements MembersInjector<FamousDetailActivity> {
    private final Provider<FamousDetailPresenter> presenterProvider;

    public FamousDetailActivityInjector(Provider<FamousDetailPresenter> famousDetailPresenterProvider) {
        presenterProvider = famousDetailPresenterProvider;
    }

    public static MembersInjector<FamousDetailActivity> create(Provider<FamousDetailPresenter> famousDetailPresenterProvider) {
        return new FamousDetailActivityInjector(famousDetailPresenterProvider);
    }

    @Override
    public void injectMembers(FamousDetailActivity instance) {
        // The presenter is handed, together with the activity, to
        // BaseActivityInjector.injectPresenter.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
