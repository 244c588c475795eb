/*
 * Dagger members injector that gives AccountLoginActivity its AccountLoginPresenter. create or the
 * constructor keeps the provider, and injectMembers fetches a presenter and stores it through the
 * base activity's injectMPresenter helper.
 */
package com.zalbera.jjrb.mvp.ui.login;

import com.zalbera.jjrb.mvp.presenter.login.AccountLoginPresenter;
import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountLoginActivity_MembersInjector implements MembersInjector<AccountLoginActivity> {
    private final Provider<AccountLoginPresenter> mPresenterProvider;

    public AccountLoginActivity_MembersInjector(Provider<AccountLoginPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AccountLoginActivity> create(Provider<AccountLoginPresenter> mPresenterProvider) {
        return new AccountLoginActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AccountLoginActivity instance) {
        // A fresh get() runs on each injection, so the provider's scope decides whether instances
        // are reused.
        HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
