/*
 * Builds the login activity's graph. AppConfig, Gson and Application from the AppComponent produce
 * an AccountLoginModel, the AccountLoginModule exposes it as the contract Model and supplies the
 * View, and these plus the error handler and app manager make the AccountLoginPresenter. The
 * builder guards its inputs first, and the constructor then wires all providers through
 * initialize. inject later draws the presenter, which the DoubleCheck wrapper keeps for the
 * component's life.
 */
package com.zalbera.jjrb.di.component.login;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.login.AccountLoginContract;
import com.zalbera.jjrb.di.module.login.AccountLoginModule;
import com.zalbera.jjrb.di.module.login.AccountLoginModule_ProvideAccountLoginModelFactory;
import com.zalbera.jjrb.di.module.login.AccountLoginModule_ProvideAccountLoginViewFactory;
import com.zalbera.jjrb.mvp.model.data.login.AccountLoginModel;
import com.zalbera.jjrb.mvp.model.data.login.AccountLoginModel_Factory;
import com.zalbera.jjrb.mvp.presenter.login.AccountLoginPresenter;
import com.zalbera.jjrb.mvp.presenter.login.AccountLoginPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.login.AccountLoginActivity;
import com.zalbera.jjrb.mvp.ui.login.AccountLoginActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies AccountLoginActivity with its presenter, built from the AccountLoginModule given to the builder and the
 * AppComponent. The model, the view and the presenter are made once per component.
 */
public final class DaggerAccountLoginComponent implements AccountLoginComponent {
  /**
   * Held as the concrete adapter type; because it implements Provider<AppConfig>, it can be passed
   * where the factories expect a provider.
   */
  private AppConfigProvider appConfigProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Holds the concrete AccountLoginModel, cached per component and fed only to the module's model
   * factory.
   */
  private Provider<AccountLoginModel> modelImplProvider;

  /**
   * Holds the contract Model that the module builds from modelImplProvider.
   */
  private Provider<AccountLoginContract.Model> modelProvider;

  /**
   * Holds the contract View, which comes from the module with no other input.
   */
  private Provider<AccountLoginContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Read only through the members injector in inject; its DoubleCheck wrapper is why activities
   * injected by one component share a presenter.
   */
  private Provider<AccountLoginPresenter> presenterProvider;

  /**
   * Reachable only through Builder.build, so builder.module and builder.appComponent are non-null
   * when initialize reads them.
   */
  private DaggerAccountLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factories that take it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Reads three adapters assigned just above; if this line ran first, those fields would still
    // be null when the factory is created.
    this.modelImplProvider =
        DoubleCheck.provider(AccountLoginModel_Factory.create(appConfigProvider, gsonProvider, applicationProvider));
    // builder.module is passed as is and is used by both module factories on these two lines.
    this.modelProvider = DoubleCheck.provider(AccountLoginModule_ProvideAccountLoginModelFactory.create(builder.module, modelImplProvider));
    this.viewProvider = DoubleCheck.provider(AccountLoginModule_ProvideAccountLoginViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // applicationProvider is the same adapter object that the model factory above already
    // received.
    this.presenterProvider =
        DoubleCheck.provider(
            AccountLoginPresenter_Factory.create(
                modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(AccountLoginActivity activity) {
    // The injector gets the DoubleCheck provider, which only hands out the instance it built
    // first, so two activities injected through one component end up with the same presenter.
    AccountLoginActivity_MembersInjector.create(presenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private AccountLoginModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both the module and the AppComponent must be set, or this throws IllegalStateException.
     */
    public AccountLoginComponent build() {
      // The module is checked first, so a builder with neither input reports AccountLoginModule.
      if (module == null) {
        throw new IllegalStateException(AccountLoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountLoginComponent(this);
    }

    public Builder accountLoginModule(AccountLoginModule module) {
      // Null is refused here with NullPointerException; calling again overwrites the previous
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // The same rule applies to the AppComponent, which each adapter below keeps and queries.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * These adapters ask the AppComponent on every get() and cache nothing.
   */
  private static class AppConfigProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    AppConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      // A null from appConfig() becomes a NullPointerException with this message when the provider
      // is read, so build succeeds even if the AppComponent would later return null.
      return Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
