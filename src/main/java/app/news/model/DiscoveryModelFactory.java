/*
 * Dagger factory that makes a new DiscoveryModel on every get(), reading each of its three
 * providers once per call in the constructor's order of config, Gson and Application.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryModelFactory implements Factory<DiscoveryModel> {
   private final Provider<AppConfig> configProvider;
   private final Provider<Gson> gsonProvider;
   private final Provider<Application> applicationProvider;

   public DiscoveryModelFactory(Provider<AppConfig> configProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      this.configProvider = configProvider;
      this.gsonProvider = gsonProvider;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public DiscoveryModel get() {
      // Nothing is kept between calls, so scope reuse must come from outside this factory; a
      // provider that returns null passes that null straight into the model.
      return new DiscoveryModel(this.configProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
   }

   public static DiscoveryModelFactory create(Provider<AppConfig> configProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      return new DiscoveryModelFactory(configProvider, gsonProvider, applicationProvider);
   }
}
