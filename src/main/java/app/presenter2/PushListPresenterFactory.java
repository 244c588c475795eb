/*
 * Builds PushListPresenter objects for Dagger from providers of the config, Gson and the
 * Application. The providers are kept as final fields and are asked for values only inside get().
 * So every get() yields a new presenter; the activity scope comes from whatever wraps this
 * factory, not from this class.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushListPresenterFactory implements Factory<PushListPresenter> {
    private final Provider<AppConfig> managerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public PushListPresenterFactory(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.managerProvider = managerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each call resolves all three providers and constructs a new instance; no result is reused.
     */
    @Override
    public PushListPresenter get() {
        return new PushListPresenter(
                managerProvider.get(),
                gsonProvider.get(),
                applicationProvider.get());
    }

    /**
     * Static equivalent of the constructor that returns a new factory per call.
     */
    public static PushListPresenterFactory create(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new PushListPresenterFactory(managerProvider, gsonProvider, applicationProvider);
    }
}
