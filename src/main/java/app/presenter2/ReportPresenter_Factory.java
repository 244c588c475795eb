package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.AppConfig;

/**
 * Dagger Factory for ReportPresenter that stores providers for the AppConfig, Gson and Application
 * and resolves all three on each get() call. No instance is cached, so every get() builds a new
 * presenter, and create is a static shortcut for the constructor.
 */
public final class ReportPresenter_Factory implements Factory<ReportPresenter> {
    private final Provider<AppConfig> managerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public ReportPresenter_Factory(
           Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.managerProvider = managerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static ReportPresenter_Factory create(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new ReportPresenter_Factory(managerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public ReportPresenter get() {
        // Values are passed in the constructor's parameter order: AppConfig, Gson, Application.
        return new ReportPresenter(
                managerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
