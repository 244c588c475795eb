/*
 * Dagger members injector for MyFragment. create wraps a UserCenterPresenter provider, and
 * injectMembers hands one provider result to the shared PresenterMembersInjector.injectPresenter.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import com.zalbera.jjrb.mvp.presenter.main.UserCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
    private final Provider<UserCenterPresenter> provider;

    public MyFragment_MembersInjector(Provider<UserCenterPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<MyFragment> create(Provider<UserCenterPresenter> provider) {
        return new MyFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(MyFragment instance) {
        // get() is called once per injection.
        PresenterMembersInjector.injectPresenter(instance, provider.get());
    }
}
