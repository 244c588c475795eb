package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.AppConfig;

/**
 * Dagger Factory for UserPresenter that holds providers for the AppConfig, Gson and Application
 * and reads from each on every get() call. Nothing is cached, so each get() creates a new
 * presenter, and create just forwards to the constructor.
 */
public final class UserPresenter_Factory implements Factory<UserPresenter> {
    private final Provider<AppConfig> managerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public UserPresenter_Factory(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.managerProvider = managerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static UserPresenter_Factory create(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new UserPresenter_Factory(managerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public UserPresenter get() {
        // Provider values are passed in constructor order: AppConfig, Gson, Application.
        return new UserPresenter(
                managerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
