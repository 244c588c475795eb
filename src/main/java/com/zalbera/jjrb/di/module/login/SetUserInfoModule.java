/*
 * Dagger module that offers the SetUserInfoContract.View passed at construction and binds a
 * SetUserInfoModel as the contract's Model, both ActivityScope so one component keeps one instance
 * of each.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.SetUserInfoContract;
import com.zalbera.jjrb.mvp.model.data.login.SetUserInfoModel;
import app.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SetUserInfoModule {
	private SetUserInfoContract.View view;

	/**
	 * 构建SetUserInfoModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
	 *
	 * @param view
	 */
	public SetUserInfoModule(SetUserInfoContract.View view) {
		this.view = view;
	}

	@ActivityScope
	@Provides
	SetUserInfoContract.View provideSetUserInfoView() {
		return view;
	}

	@ActivityScope
	@Provides
	SetUserInfoContract.Model provideSetUserInfoModel(SetUserInfoModel model) {
		return model;
	}
}
