package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.AppConfig;

/**
 * Dagger Factory for FeedbackPresenter that stores providers for the AppConfig, Gson and
 * Application and resolves each one inside get(). Nothing is cached here, so every get() call
 * creates a new presenter, and create simply wraps the constructor.
 */
public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
    private final Provider<AppConfig> managerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public FeedbackPresenter_Factory(
           Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.managerProvider = managerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static FeedbackPresenter_Factory create(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new FeedbackPresenter_Factory(managerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public FeedbackPresenter get() {
        // The three provider values are passed in the constructor's parameter order: AppConfig,
        // Gson, Application.
        return new FeedbackPresenter(
                managerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
