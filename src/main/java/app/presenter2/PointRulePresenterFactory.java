/*
 * Dagger factory for PointRulePresenter. It holds providers for the config, Gson and the
 * Application, and reads them only when get() is called. Each get() therefore builds a new
 * presenter from freshly resolved values. Any scoping that keeps one instance per fragment is
 * applied outside this class.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointRulePresenterFactory implements Factory<PointRulePresenter> {
    private final Provider<AppConfig> managerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public PointRulePresenterFactory(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.managerProvider = managerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * One provider lookup per dependency per call. The resulting presenter is not stored in this
     * factory.
     */
    @Override
    public PointRulePresenter get() {
        return new PointRulePresenter(
                managerProvider.get(),
                gsonProvider.get(),
                applicationProvider.get());
    }

    /**
     * Same as the public constructor, and builds a new factory each time.
     */
    public static PointRulePresenterFactory create(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new PointRulePresenterFactory(managerProvider, gsonProvider, applicationProvider);
    }
}
