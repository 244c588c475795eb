/*
 * Dagger member injector for MediaDetailActivity. It stores the FollowPresenter provider given to
 * its constructor or create, and each injectMembers call takes a presenter from it.
 */
package com.zalbera.jjrb.mvp.ui.economic.activity;

import com.zalbera.jjrb.mvp.presenter.economic.FollowPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaDetailActivityInjector implements MembersInjector<MediaDetailActivity> {
    private final Provider<FollowPresenter> presenterProvider;

    public MediaDetailActivityInjector(Provider<FollowPresenter> followPresenterProvider) {
        presenterProvider = followPresenterProvider;
    }

    public static MembersInjector<MediaDetailActivity> create(Provider<FollowPresenter> followPresenterProvider) {
        return new MediaDetailActivityInjector(followPresenterProvider);
    }

    @Override
    public void injectMembers(MediaDetailActivity instance) {
        // The activity and that presenter are handed to BaseActivityInjector.injectPresenter.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
