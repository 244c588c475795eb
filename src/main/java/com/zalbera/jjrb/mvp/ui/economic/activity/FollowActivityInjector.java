/*
 * Dagger member injector for FollowActivity. It holds a ChannelPresenter provider from its
 * constructor or create, and each injectMembers call pulls a presenter from it.
 */
package com.zalbera.jjrb.mvp.ui.economic.activity;

import com.zalbera.jjrb.mvp.presenter.economic.ChannelPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowActivityInjector implements MembersInjector<FollowActivity> {
    private final Provider<ChannelPresenter> presenterProvider;

    public FollowActivityInjector(Provider<ChannelPresenter> channelPresenterProvider) {
        presenterProvider = channelPresenterProvider;
    }

    public static MembersInjector<FollowActivity> create(Provider<ChannelPresenter> channelPresenterProvider) {
        return new FollowActivityInjector(channelPresenterProvider);
    }

    @Override
    public void injectMembers(FollowActivity instance) {
        // BaseActivityInjector.injectPresenter receives the activity and that presenter.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
