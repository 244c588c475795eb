/*
 * Injects the presenter into LiveDetailFragment. It draws from the provider and passes the result
 * to two static injectors, one for the fragment's presenter field and one for BaseMainFragment's.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import com.zalbera.jjrb.mvp.presenter.live.LiveRoomPresenter;

import javax.inject.Provider;

import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMainFragment_MembersInjector;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import dagger.MembersInjector;

public final class LiveDetailFragmentMembersInjector implements MembersInjector<LiveDetailFragment> {
    private final Provider<LiveRoomPresenter> provider;

    public LiveDetailFragmentMembersInjector(Provider<LiveRoomPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<LiveDetailFragment> create(
            Provider<LiveRoomPresenter> provider) {
        return new LiveDetailFragmentMembersInjector(provider);
    }

    /**
     * provider.get() is called once for each injector, and whether both calls return the same
     * object depends on how the provider is scoped.
     */
    @Override
    public void injectMembers(LiveDetailFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, this.provider.get());
        BaseMainFragment_MembersInjector.injectPresenter(instance, this.provider.get());
    }
}
