/*
 * Dagger factory for GroupListPresenter. get() requests an AppConfig, a Gson and an Application
 * from its providers and passes them, in that order, to a new presenter. create is a static
 * wrapper around this factory's constructor.
 */
package app.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListPresenterFactory implements Factory<GroupListPresenter> {
    private final Provider<AppConfig> integrationProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public GroupListPresenterFactory(Provider<AppConfig> integrationProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.integrationProvider = integrationProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * There is no caching: every call asks each provider again and constructs another presenter.
     */
    @Override
    public GroupListPresenter get() {
        return new GroupListPresenter(integrationProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static GroupListPresenterFactory create(Provider<AppConfig> integrationProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new GroupListPresenterFactory(integrationProvider, gsonProvider, applicationProvider);
    }
}
