/*
 * Dagger factory for NewsModel: each get() reads the config, Gson and Application providers once,
 * in that order, and constructs a fresh model; create is a plain static wrapper around the
 * constructor.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsModelFactory implements Factory<NewsModel> {
   private final Provider<AppConfig> configProvider;
   private final Provider<Gson> gsonProvider;
   private final Provider<Application> applicationProvider;

   public NewsModelFactory(Provider<AppConfig> configProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      this.configProvider = configProvider;
      this.gsonProvider = gsonProvider;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public NewsModel get() {
      // No instance is kept, so reuse within a fragment scope has to come from a wrapper around
      // this factory.
      return new NewsModel(this.configProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
   }

   public static NewsModelFactory create(Provider<AppConfig> configProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      return new NewsModelFactory(configProvider, gsonProvider, applicationProvider);
   }
}
