/*
 * Dagger factory for UserProductPresenter. It stores three providers (config, Gson, Application)
 * and consults them only in get(). Each get() constructs a separate presenter from newly resolved
 * values. Any reuse of one instance within a fragment comes from outside this class.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProductPresenterFactory implements Factory<UserProductPresenter> {
    private final Provider<AppConfig> managerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public UserProductPresenterFactory(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.managerProvider = managerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Resolves the providers in constructor order and returns a new presenter; the factory holds
     * no reference to it.
     */
    @Override
    public UserProductPresenter get() {
        return new UserProductPresenter(
                managerProvider.get(),
                gsonProvider.get(),
                applicationProvider.get());
    }

    /**
     * Returns a new factory wrapping the same three providers, the same as calling the
     * constructor.
     */
    public static UserProductPresenterFactory create(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new UserProductPresenterFactory(managerProvider, gsonProvider, applicationProvider);
    }
}
