/*
 * Dagger factory for TipOffRepository. It keeps three providers and, on each get(), draws one
 * AppConfig, one Gson and one Application from them in the constructor's argument order to build a
 * new repository; create is a static shorthand for the constructor.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TipOffRepositoryFactory implements Factory<TipOffRepository> {
   private final Provider<AppConfig> configProvider;
   private final Provider<Gson> gsonProvider;
   private final Provider<Application> applicationProvider;

   public TipOffRepositoryFactory(Provider<AppConfig> configProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      this.configProvider = configProvider;
      this.gsonProvider = gsonProvider;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public TipOffRepository get() {
      // Nothing is cached here: each get() call gives a separate repository.
      return new TipOffRepository(this.configProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
   }

   public static TipOffRepositoryFactory create(Provider<AppConfig> configProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      return new TipOffRepositoryFactory(configProvider, gsonProvider, applicationProvider);
   }
}
