/*
 * Dagger Factory for CommentPresenter that holds providers for the AppConfig, Gson and Application
 * and asks each for a value every time get() is called. The factory caches nothing, so each get()
 * builds a new presenter, and create is a static shortcut for the constructor.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.AppConfig;

public final class CommentPresenter_Factory implements Factory<CommentPresenter> {
    private final Provider<AppConfig> managerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public CommentPresenter_Factory(
           Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.managerProvider = managerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static CommentPresenter_Factory create(
            Provider<AppConfig> managerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new CommentPresenter_Factory(managerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public CommentPresenter get() {
        // Arguments must follow the constructor's order: AppConfig, then Gson, then Application.
        return new CommentPresenter(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
