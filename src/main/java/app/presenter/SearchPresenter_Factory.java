/*
 * Dagger factory that builds a new SearchPresenter on each get call. It draws an AppConfig, a Gson
 * and an Application from its three providers, in the constructor's order; create is a static
 * shorthand for the constructor.
 */
package app.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
	private final Provider<AppConfig> mvpProvider;
	private final Provider<Gson> gsonProvider;
	private final Provider<Application> applicationProvider;

	public SearchPresenter_Factory(Provider<AppConfig> mvpProvider, Provider<Gson> gsonProvider,
	                               Provider<Application> applicationProvider) {
		this.mvpProvider = mvpProvider;
		this.gsonProvider = gsonProvider;
		this.applicationProvider = applicationProvider;
	}

	public static SearchPresenter_Factory create(Provider<AppConfig> mvpProvider, Provider<Gson> gsonProvider,
	                                             Provider<Application> applicationProvider) {
		return new SearchPresenter_Factory(mvpProvider, gsonProvider, applicationProvider);
	}

	@Override
	public SearchPresenter get() {
		// Every call asks each provider again, so whether the dependencies are shared between
		// presenters depends on those providers.
		return new SearchPresenter(mvpProvider.get(), gsonProvider.get(), applicationProvider.get());
	}

}
