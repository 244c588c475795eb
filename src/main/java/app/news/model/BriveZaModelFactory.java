/*
 * Builds BriveZaModel objects for Dagger from three providers kept in final fields, so the factory
 * holds no other state and the same instance can serve repeated requests.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BriveZaModel. Each get() builds a new instance from one fresh read of each
 * provider, in constructor order: config, gson, application.
 */
public final class BriveZaModelFactory implements Factory<BriveZaModel> {
   private final Provider<AppConfig> configProvider;
   private final Provider<Gson> gsonProvider;
   private final Provider<Application> applicationProvider;

   public BriveZaModelFactory(Provider<AppConfig> configProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      this.configProvider = configProvider;
      this.gsonProvider = gsonProvider;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public BriveZaModel get() {
      return new BriveZaModel(this.configProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
   }

   /**
    * Static entry point that only forwards to the constructor; the providers are not checked for
    * null.
    */
   public static BriveZaModelFactory create(Provider<AppConfig> configProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      return new BriveZaModelFactory(configProvider, gsonProvider, applicationProvider);
   }
}
