/*
 * Wires a PhoneLoginActivity to a LoginPresenter from a LoginSecondModule and an AppComponent,
 * both set on the nested Builder before build(). build() validates the two inputs and hands the
 * Builder to the private constructor, whose initialize() links providers. The AppComponent's
 * AppConfig, Gson and Application feed the PhoneLoginModel, and the module maps it to a LoginModel
 * and supplies a LoginView. The presenter gets those plus the error handler, Application and
 * AppManager adapters. No object in the chain exists until inject() first asks presenterProvider.
 */
package com.zalbera.jjrb.di.component.login;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.login.LoginSecondModule;
import com.zalbera.jjrb.di.module.login.LoginSecondModuleAFactory;
import com.zalbera.jjrb.di.module.login.LoginSecondModuleBFactory;
import com.zalbera.jjrb.mvp.model.data.login.PhoneLoginModel;
import com.zalbera.jjrb.mvp.model.data.login.PhoneLoginModel_Factory;
import com.zalbera.jjrb.mvp.presenter.login.LoginPresenter;
import com.zalbera.jjrb.mvp.presenter.login.LoginPresenterFactory;
import com.zalbera.jjrb.mvp.ui.login.PhoneLoginActivity;
import com.zalbera.jjrb.mvp.ui.login.PhoneLoginActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import user.mvp.LoginContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies PhoneLoginActivity with its presenter, built from the LoginSecondModule given to the builder and the
 * AppComponent. The model, the view and the presenter are made once per component.
 */
public final class DaggerPhoneLoginComponent implements PhoneLoginComponent {
  private AppConfigProvider appConfigProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * The concrete PhoneLoginModel, cached by DoubleCheck so that modelProvider's factory receives
   * one instance per component.
   */
  private Provider<PhoneLoginModel> modelImplProvider;

  private Provider<LoginContract.LoginModel> modelProvider;

  private Provider<LoginContract.LoginView> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * The sole provider used by inject(); DoubleCheck makes repeated inject() calls on this
   * component yield one LoginPresenter.
   */
  private Provider<LoginPresenter> presenterProvider;

  /**
   * Private so a component comes only from Builder.build(), which has confirmed that the module
   * and AppComponent are both present before initialize() reads them.
   */
  private DaggerPhoneLoginComponent(Builder builder) {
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
    // The first get() constructs the PhoneLoginModel from the three adapters and caches it; later
    // calls from any thread return the same object.
    this.modelImplProvider =
        DoubleCheck.provider(PhoneLoginModel_Factory.create(appConfigProvider, gsonProvider, applicationProvider));
    // Reads builder.module and the cached model provider, so modelImplProvider must be assigned on
    // the line above.
    this.modelProvider = DoubleCheck.provider(LoginSecondModuleAFactory.create(builder.module, modelImplProvider));
    this.viewProvider = DoubleCheck.provider(LoginSecondModuleBFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            LoginPresenterFactory.create(
                modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(PhoneLoginActivity activity) {
    // A new members injector is made per call but always over presenterProvider, so injecting two
    // activities through one component gives both the same presenter. Any null from the
    // AppComponent surfaces here as a NullPointerException, on the first inject().
    PhoneLoginActivity_MembersInjector.create(presenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private LoginSecondModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both the module and the AppComponent must be set, or this throws IllegalStateException.
     */
    public PhoneLoginComponent build() {
      // Checked before the AppComponent, so a Builder with neither input reports
      // LoginSecondModule's canonical name.
      if (module == null) {
        throw new IllegalStateException(LoginSecondModule.class.getCanonicalName() + " must be set");
      }
      // For example, builder().loginSecondModule(m).build() passes the first check and fails here,
      // naming AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhoneLoginComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null at once; a repeat call replaces the stored
     * module, and this is returned for chaining.
     */
    public Builder loginSecondModule(LoginSecondModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Only stores the AppComponent after a null check; the providers are wired later, when build()
     * runs the component's own initialize().
     */
    public Builder initialize(AppComponent appComponent) {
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
      // Asks the AppComponent for Gson each time; a null reply throws NullPointerException
      // carrying this message instead of reaching the model.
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
