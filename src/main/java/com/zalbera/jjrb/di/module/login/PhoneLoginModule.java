/*
 * Dagger module that offers the PhoneLoginContract.View given to its constructor and binds a
 * PhoneLoginModel as the contract's Model, both ActivityScope so one component reuses a single
 * instance of each.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.PhoneLoginContract;
import com.zalbera.jjrb.mvp.model.data.login.PhoneLoginModel;
import app.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class PhoneLoginModule {
	private PhoneLoginContract.View view;

	/**
	 * 构建PhoneLoginModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
	 *
	 * @param view
	 */
	public PhoneLoginModule(PhoneLoginContract.View view) {
		this.view = view;
	}

	@ActivityScope
	@Provides
	PhoneLoginContract.View providePhoneLoginView() {
		return view;
	}

	@ActivityScope
	@Provides
	PhoneLoginContract.Model providePhoneLoginModel(PhoneLoginModel model) {
		return model;
	}
}
