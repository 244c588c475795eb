package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.AppConfig;

/**
 * Dagger Factory for NotificationPresenter that holds providers for the AppConfig, Gson and
 * Application and pulls a value from each whenever get() runs. It never stores a presenter, so
 * each get() returns a fresh one, and create only forwards to the constructor.
 */
public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
    private final Provider<AppConfig> managerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public NotificationPresenter_Factory(
           Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.managerProvider = managerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static NotificationPresenter_Factory create(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new NotificationPresenter_Factory(managerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public NotificationPresenter get() {
        // Arguments are supplied in the constructor's order: AppConfig, Gson, Application.
        return new NotificationPresenter(
                managerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
