/*
 * Dagger factory for ChannelModel. Each get asks the provider for an AppConfig and builds a new
 * model, so nothing is cached here and any scoping is left to the component.
 */
package app.news.model;

import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModelFactory implements Factory<ChannelModel> {
   private final Provider<AppConfig> configProvider;

   public ChannelModelFactory(Provider<AppConfig> configProvider) {
      this.configProvider = configProvider;
   }

   @Override
   public ChannelModel get() {
      return new ChannelModel(this.configProvider.get());
   }

   public static ChannelModelFactory create(Provider<AppConfig> configProvider) {
      return new ChannelModelFactory(configProvider);
   }
}
