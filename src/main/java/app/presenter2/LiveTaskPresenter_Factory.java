/*
 * Dagger Factory for LiveTaskPresenter that keeps providers for the AppConfig, Gson and
 * Application and reads each of them on every get() call. The factory stores no presenter, so
 * repeated get() calls return new instances, and create is a static alias for the constructor.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.AppConfig;

public final class LiveTaskPresenter_Factory implements Factory<LiveTaskPresenter> {
    private final Provider<AppConfig> managerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public LiveTaskPresenter_Factory(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.managerProvider = managerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static LiveTaskPresenter_Factory create(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new LiveTaskPresenter_Factory(managerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public LiveTaskPresenter get() {
        // Provider values go in the constructor's order: AppConfig, Gson, Application.
        return new LiveTaskPresenter(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
