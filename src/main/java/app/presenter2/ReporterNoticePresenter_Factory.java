/*
 * Dagger Factory for ReporterNoticePresenter that keeps providers for the AppConfig, Gson and
 * Application and queries each when get() is called. It stores no presenter, so each get() yields
 * a new one; create is a static wrapper around the constructor.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.AppConfig;

public final class ReporterNoticePresenter_Factory implements Factory<ReporterNoticePresenter> {
    /**
     * Providers are stored rather than resolved, so each dependency is looked up again on every
     * get().
     */
    private final Provider<AppConfig> managerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public ReporterNoticePresenter_Factory(
                                           Provider<AppConfig> managerProvider,
                                           Provider<Gson> gsonProvider,
                                           Provider<Application> applicationProvider) {
        this.managerProvider = managerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static ReporterNoticePresenter_Factory create(
                                                         Provider<AppConfig> managerProvider,
                                                         Provider<Gson> gsonProvider,
                                                         Provider<Application> applicationProvider) {
        return new ReporterNoticePresenter_Factory(
                managerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public ReporterNoticePresenter get() {
        // Arguments follow the constructor's order: AppConfig, then Gson, then Application.
        return new ReporterNoticePresenter(
                managerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
