/*
 * Dagger module that offers the FindPwdContract.View given at construction and binds a
 * FindPwdModel as the contract's Model, each ActivityScope so one component keeps a single
 * instance.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.FindPwdContract;
import com.zalbera.jjrb.mvp.model.data.login.FindPwdModel;
import app.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class FindPwdModule {
	private FindPwdContract.View view;

	/**
	 * 构建FindPwdModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
	 *
	 * @param view
	 */
	public FindPwdModule(FindPwdContract.View view) {
		this.view = view;
	}

	@ActivityScope
	@Provides
	FindPwdContract.View provideFindPwdView() {
		return view;
	}

	@ActivityScope
	@Provides
	FindPwdContract.Model provideFindPwdModel(FindPwdModel model) {
		return model;
	}
}
