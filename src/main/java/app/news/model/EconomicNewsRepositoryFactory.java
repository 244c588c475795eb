/*
 * Dagger factory for EconomicNewsRepository. get pulls an AppConfig, a Gson and the Application
 * from their providers and passes them to the constructor in that order, making a new repository
 * on each call.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EconomicNewsRepositoryFactory implements Factory<EconomicNewsRepository> {
   private final Provider<AppConfig> configProvider;
   private final Provider<Gson> gsonProvider;
   private final Provider<Application> applicationProvider;

   public EconomicNewsRepositoryFactory(Provider<AppConfig> configProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      this.configProvider = configProvider;
      this.gsonProvider = gsonProvider;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public EconomicNewsRepository get() {
      return new EconomicNewsRepository(this.configProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
   }

   /**
    * The static entry that builds the factory. It only wraps the providers, which are not called
    * until get.
    */
   public static EconomicNewsRepositoryFactory create(Provider<AppConfig> configProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      return new EconomicNewsRepositoryFactory(configProvider, gsonProvider, applicationProvider);
   }
}
