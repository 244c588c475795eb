/*
 * Dagger members injector for LiveTaskListFragment: each injectMembers call takes a
 * ReporterPresenter3 from the provider and stores it through
 * PresenterMembersInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import com.zalbera.jjrb.mvp.presenter.user.ReporterPresenter3;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveTaskListFragmentInjector implements MembersInjector<LiveTaskListFragment> {
    private final Provider<ReporterPresenter3> provider;
    public LiveTaskListFragmentInjector(Provider<ReporterPresenter3> provider) {
        this.provider = provider;
    }

    /**
     * Static factory that wraps the constructor and returns the MembersInjector type.
     */
    public static MembersInjector<LiveTaskListFragment> create(Provider<ReporterPresenter3> provider) {
        return new LiveTaskListFragmentInjector(provider);
    }

    @Override
    public void injectMembers(LiveTaskListFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, provider.get());
    }
}
