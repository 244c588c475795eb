/*
 * Dagger factory for FamousListPresenter. get() obtains an AppConfig, a Gson and an Application
 * from its providers and passes them, in constructor order, to a new presenter. The static create
 * method only wraps the constructor of this factory.
 */
package app.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamousListPresenterFactory implements Factory<FamousListPresenter> {
    private final Provider<AppConfig> integrationProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public FamousListPresenterFactory(Provider<AppConfig> integrationProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.integrationProvider = integrationProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Nothing is stored between calls. Two calls yield two separate presenters, each with freshly
     * requested dependencies.
     */
    @Override
    public FamousListPresenter get() {
        return new FamousListPresenter(integrationProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static FamousListPresenterFactory create(Provider<AppConfig> integrationProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new FamousListPresenterFactory(integrationProvider, gsonProvider, applicationProvider);
    }
}
