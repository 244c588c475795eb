/*
 * Dagger factory for MediaInfoPresenter. get() pulls an AppConfig, a Gson and an Application from
 * the providers and supplies them, in that order, to the presenter's constructor. The static
 * create method just calls this factory's constructor.
 */
package app.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaInfoPresenterFactory implements Factory<MediaInfoPresenter> {
    private final Provider<AppConfig> integrationProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public MediaInfoPresenterFactory(Provider<AppConfig> integrationProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.integrationProvider = integrationProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Nothing is cached, so every call yields a fresh presenter built from newly requested
     * dependencies.
     */
    @Override
    public MediaInfoPresenter get() {
        return new MediaInfoPresenter(integrationProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static MediaInfoPresenterFactory create(Provider<AppConfig> integrationProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new MediaInfoPresenterFactory(integrationProvider, gsonProvider, applicationProvider);
    }
}
