/*
 * A Dagger factory for HotTopicPresenter. It keeps one provider per constructor argument, and each
 * get() asks all three for a value and builds a new presenter. newInstance only wraps three
 * providers in a factory.
 */
package app.topic;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotTopicPresenter_Factory implements Factory<HotTopicPresenter> {
    private final Provider<AppConfig> dataManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public HotTopicPresenter_Factory(Provider<AppConfig> dataManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public HotTopicPresenter get() {
        // The arguments follow the order of the presenter's constructor: config, then Gson, then
        // Application. Every call pulls the values from the providers again.
        return new HotTopicPresenter(
                this.dataManagerProvider.get(),
                this.gsonProvider.get(),
                this.applicationProvider.get()
        );
    }

    public static HotTopicPresenter_Factory newInstance(
            Provider<AppConfig> dataManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
    {
        return new HotTopicPresenter_Factory(dataManagerProvider, gsonProvider, applicationProvider);
    }
}
