/*
 * Dagger Factory for SignInModel that keeps the config, Gson and Application providers in final
 * fields; get() pulls one value from each, in constructor order, and returns a new model every
 * time.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInModelFactory implements Factory<SignInModel> {
   private final Provider<AppConfig> configProvider;
   private final Provider<Gson> gsonProvider;
   private final Provider<Application> applicationProvider;

   public SignInModelFactory(Provider<AppConfig> configProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      this.configProvider = configProvider;
      this.gsonProvider = gsonProvider;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public SignInModel get() {
      // Two calls yield two distinct SignInModel objects; scope reuse is not handled here.
      return new SignInModel(this.configProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
   }

   public static SignInModelFactory create(Provider<AppConfig> configProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
      // create only forwards to the constructor.
      return new SignInModelFactory(configProvider, gsonProvider, applicationProvider);
   }
}
