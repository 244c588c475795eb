/*
 * Dagger factory for LocationModelImpl: each get() pulls an AppConfig from the provider it was
 * given and builds a new model, and create is a static shorthand for the constructor.
 */
package app.news.model;

import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationModelImplFactory implements Factory<LocationModelImpl> {
   private final Provider<AppConfig> configProvider;

   public LocationModelImplFactory(Provider<AppConfig> configProvider) {
      this.configProvider = configProvider;
   }

   @Override
   public LocationModelImpl get() {
      return new LocationModelImpl(this.configProvider.get());
   }

   public static LocationModelImplFactory create(Provider<AppConfig> configProvider) {
      return new LocationModelImplFactory(configProvider);
   }
}
