/*
 * Dagger factory for FollowedFamousPresenter. get() takes an AppConfig, a Gson and an Application
 * from the three providers and hands them, in that order, to the presenter's constructor. create
 * is a static helper around this factory's constructor.
 */
package app.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowedFamousPresenterFactory implements Factory<FollowedFamousPresenter> {
    private final Provider<AppConfig> integrationProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public FollowedFamousPresenterFactory(Provider<AppConfig> integrationProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.integrationProvider = integrationProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * No instance is kept, so each call re-queries the providers and returns a new presenter.
     */
    @Override
    public FollowedFamousPresenter get() {
        return new FollowedFamousPresenter(integrationProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static FollowedFamousPresenterFactory create(Provider<AppConfig> integrationProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new FollowedFamousPresenterFactory(integrationProvider, gsonProvider, applicationProvider);
    }
}
