/*
 * Dagger members injector for BaseMainFragment. It keeps one presenter Provider; injectMembers
 * passes one provider result to the shared presenter injection and another to the
 * injectedPresenter field.
 */
package com.zalbera.jjrb.mvp.ui.main.fragment;

import com.dravator.xinhuasdk.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMainFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseMainFragment<P>> {
    private final Provider<P> provider;

    public BaseMainFragment_MembersInjector(Provider<P> provider) {
        this.provider = provider;
    }

    public static <P extends IPresenter> MembersInjector<BaseMainFragment<P>> create(Provider<P> provider) {
        return new BaseMainFragment_MembersInjector<>(provider);
    }

    @Override
    public void injectMembers(BaseMainFragment<P> instance) {
        PresenterMembersInjector.injectPresenter(instance, provider.get());
        // get() is called once per target, so whether both fields hold the same instance depends
        // on how the provider is scoped.
        injectPresenter(instance, provider.get());
    }

    public static <P extends IPresenter> void injectPresenter(BaseMainFragment<P> instance, P presenter) {
        instance.injectedPresenter = presenter;
    }
}
