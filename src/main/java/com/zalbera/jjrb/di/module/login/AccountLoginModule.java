/*
 * Dagger module that offers the AccountLoginContract.View passed to its constructor and binds an
 * AccountLoginModel as the contract's Model, both ActivityScope so one component reuses a single
 * instance of each.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.AccountLoginContract;
import com.zalbera.jjrb.mvp.model.data.login.AccountLoginModel;
import app.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class AccountLoginModule {
	private AccountLoginContract.View view;

	/**
	 * 构建AccountLoginModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
	 *
	 * @param view
	 */
	public AccountLoginModule(AccountLoginContract.View view) {
		this.view = view;
	}

	@ActivityScope
	@Provides
	AccountLoginContract.View provideAccountLoginView() {
		return view;
	}

	@ActivityScope
	@Provides
	AccountLoginContract.Model provideAccountLoginModel(AccountLoginModel model) {
		return model;
	}
}
