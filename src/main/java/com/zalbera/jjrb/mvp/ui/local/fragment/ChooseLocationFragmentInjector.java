/*
 * Dagger members injector for ChooseLocationFragment. Each injectMembers call takes one presenter
 * from the provider and hands it, together with the fragment, to
 * PresenterMembersInjector.injectPresenter; create is a static factory returning the same kind of
 * injector.
 */
package com.zalbera.jjrb.mvp.ui.local.fragment;

import com.zalbera.jjrb.mvp.presenter.local.LocationPresenter;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;

import javax.inject.Provider;

public final class ChooseLocationFragmentInjector implements dagger.MembersInjector<ChooseLocationFragment> {

    private final Provider<LocationPresenter> presenterProvider;

    public ChooseLocationFragmentInjector(Provider<LocationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<ChooseLocationFragment> create(Provider<LocationPresenter> presenterProvider) {
        return new ChooseLocationFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChooseLocationFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
