/*
 * Injects LiveAdvancePresenter into LiveTaskFragment by taking one instance from the provider on
 * each injectMembers call and passing it to PresenterMembersInjector.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import com.zalbera.jjrb.mvp.presenter.live.LiveAdvancePresenter;

import javax.inject.Provider;

import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import dagger.MembersInjector;

public final class LiveTaskFragmentMembersInjector implements MembersInjector<LiveTaskFragment> {
    private final Provider<LiveAdvancePresenter> provider;

    public LiveTaskFragmentMembersInjector(Provider<LiveAdvancePresenter> provider) {
        this.provider = provider;
    }

    /**
     * Static factory matching the constructor, and each call wraps the given provider in a new
     * injector.
     */
    public static MembersInjector<LiveTaskFragment> create(
            Provider<LiveAdvancePresenter> provider) {
        return new LiveTaskFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(LiveTaskFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, this.provider.get());
    }
}
