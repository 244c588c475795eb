/*
 * Dagger members injector for MoreTopicActivity. It keeps a presenter provider, and for each
 * injectMembers call it takes one presenter from that provider and hands it to
 * BaseActivityInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.topic.activty;

import com.zalbera.jjrb.mvp.presenter.topic.HotTopicPresenter;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreTopicActivity_MembersInjector implements MembersInjector<MoreTopicActivity> {
    private final Provider<HotTopicPresenter> presenterProvider;

    public MoreTopicActivity_MembersInjector(Provider<HotTopicPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MoreTopicActivity> create(Provider<HotTopicPresenter> presenterProvider) {
        return new MoreTopicActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MoreTopicActivity instance) {
        // get() is called on every injection, so whether the presenter is shared depends on the
        // provider's scope.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    }
}
