/*
 * Dagger module that offers the LiveDetailContract.View fixed at construction and binds a
 * LiveDetailModel as the contract's Model; both bindings are FragmentScope, so one component
 * reuses a single instance of each.
 */
package com.zalbera.jjrb.di.module.live;

import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;
import com.zalbera.jjrb.mvp.model.data.live.LiveDetailModel;
import app.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class LiveDetailModule {
	private LiveDetailContract.View view;

	/**
	 * 构建LiveDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
	 *
	 * @param view
	 */
	public LiveDetailModule(LiveDetailContract.View view) {
		this.view = view;
	}

	@FragmentScope
	@Provides
	LiveDetailContract.View provideLiveDetailView() {
		return view;
	}

	@FragmentScope
	@Provides
	LiveDetailContract.Model provideLiveDetailModel(LiveDetailModel model) {
		return model;
	}
}
