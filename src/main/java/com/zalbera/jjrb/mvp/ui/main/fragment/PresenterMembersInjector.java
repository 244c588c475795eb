/*
 * Dagger MembersInjector that fills BaseMvpFragment's presenter field from a Provider. Each
 * injectMembers call takes one presenter from the provider and writes it straight into the
 * protected field through the static injectPresenter, which works because this class shares the
 * fragment's package.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dravator.xinhuasdk.mvp.IPresenter;

public final class PresenterMembersInjector<P extends IPresenter> implements MembersInjector<BaseMvpFragment<P>> {

    private final Provider<P> provider;

    public PresenterMembersInjector(Provider<P> messageLoadPresenterProvider) {
        this.provider = messageLoadPresenterProvider;
    }

    public static <P extends IPresenter> MembersInjector<BaseMvpFragment<P>> create(
            Provider<P> messageLoadPresenterProvider) {
        return new PresenterMembersInjector<>(messageLoadPresenterProvider);
    }

    @Override
    public void injectMembers(BaseMvpFragment<P> instance) {
        injectPresenter(instance, provider.get());
    }

    public static <P extends IPresenter> void injectPresenter(
            BaseMvpFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
