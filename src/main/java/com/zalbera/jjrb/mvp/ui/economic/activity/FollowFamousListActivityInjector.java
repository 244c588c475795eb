/*
 * Dagger member injector for FollowFamousListActivity. It stores the FamousListPresenter provider
 * passed to its constructor or create, and each injectMembers call draws one presenter from it.
 */
package com.zalbera.jjrb.mvp.ui.economic.activity;

import com.zalbera.jjrb.mvp.presenter.economic.FamousListPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowFamousListActivityInjector implements MembersInjector<FollowFamousListActivity> {
    private final Provider<FamousListPresenter> presenterProvider;

    public FollowFamousListActivityInjector(Provider<FamousListPresenter> famousListPresenterProvider) {
        presenterProvider = famousListPresenterProvider;
    }

    public static MembersInjector<FollowFamousListActivity> create(Provider<FamousListPresenter> famousListPresenterProvider) {
        return new FollowFamousListActivityInjector(famousListPresenterProvider);
    }

    @Override
    public void injectMembers(FollowFamousListActivity instance) {
        // The drawn presenter and the activity are passed to BaseActivityInjector.injectPresenter.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
