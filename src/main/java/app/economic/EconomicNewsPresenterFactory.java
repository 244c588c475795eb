/*
 * Dagger factory for EconomicNewsPresenter. get() pulls an AppConfig, a Gson and an Application
 * from its three providers and passes them, in that order, to the presenter's injected
 * constructor. create is a static shortcut that wraps the same constructor.
 */
package app.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EconomicNewsPresenterFactory implements Factory<EconomicNewsPresenter> {
    private final Provider<AppConfig> integrationProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public EconomicNewsPresenterFactory(Provider<AppConfig> integrationProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.integrationProvider = integrationProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Nothing is cached here. Every call asks each provider again and returns a distinct
     * presenter.
     */
    @Override
    public EconomicNewsPresenter get() {
        return new EconomicNewsPresenter(integrationProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static EconomicNewsPresenterFactory create(Provider<AppConfig> integrationProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new EconomicNewsPresenterFactory(integrationProvider, gsonProvider, applicationProvider);
    }
}
