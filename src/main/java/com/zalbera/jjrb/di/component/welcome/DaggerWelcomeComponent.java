/*
 * Builds the object graph that hands a WelcomePresenter to a WelcomeActivity. The Builder collects
 * a WelcomeModule and an AppComponent, and both must be set before build() succeeds. The
 * constructor then wires the providers in dependency order. App-wide objects are read from the
 * AppComponent through small adapter classes, while the model, the view and the presenter are
 * wrapped in DoubleCheck. Nothing is created until inject() asks for the presenter, which in turn
 * pulls the model, view, error handler, application and app manager.
 */
package com.zalbera.jjrb.di.component.welcome;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.welcome.WelcomeModule;
import com.zalbera.jjrb.di.module.welcome.WelcomeModule_ProvideWelcomeModelFactory;
import com.zalbera.jjrb.di.module.welcome.WelcomeModule_ProvideWelcomeViewFactory;
import com.zalbera.jjrb.mvp.contract.welcome.WelcomeContract;
import com.zalbera.jjrb.mvp.model.data.welcome.WelcomeModel;
import com.zalbera.jjrb.mvp.model.data.welcome.WelcomeModel_Factory;
import com.zalbera.jjrb.mvp.presenter.welcome.WelcomePresenter;
import com.zalbera.jjrb.mvp.presenter.welcome.WelcomePresenter_Factory;
import com.zalbera.jjrb.mvp.ui.welcome.WelcomeActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies a WelcomePresenter to WelcomeActivity, built from a WelcomeModule and an AppComponent.
 * Model, view and presenter are activity-scoped: one of each per component.
 */
public final class DaggerWelcomeComponent implements WelcomeComponent {
  /**
   * Together with the Gson and Application fields below, this reads straight through to the
   * AppComponent on every get() and keeps no value of its own.
   */
  private Provider<AppConfig> appConfigProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Memoised concrete model; the module's provideWelcomeModel receives it and returns the
   * contract-typed binding held two fields down.
   */
  private Provider<WelcomeModel> welcomeModelProvider;

  private Provider<WelcomeContract.Model> provideWelcomeModelProvider;

  private Provider<WelcomeContract.View> provideWelcomeViewProvider;

  /**
   * Like the app manager below, this is a pass-through to the AppComponent with a non-null check
   * on each get().
   */
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Memoised, so its first get() is what triggers construction of the model and view chain.
   */
  private Provider<WelcomePresenter> welcomePresenterProvider;

  /**
   * The fields are not final, but only initialize writes them, and it runs once here.
   */
  private DaggerWelcomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line uses only providers assigned above it; nothing is created before the first get().
   */
  private void initialize(final Builder builder) {
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck makes the first get() construct the model and every later get() return that same
    // instance, with locking for concurrent first calls; applicationProvider is also handed to the
    // presenter below.
    this.welcomeModelProvider = DoubleCheck.provider(WelcomeModel_Factory.create(appConfigProvider, gsonProvider, applicationProvider));
    // The module reference is captured here; build() has already guaranteed it is non-null.
    this.provideWelcomeModelProvider = DoubleCheck.provider(WelcomeModule_ProvideWelcomeModelFactory.create(builder.welcomeModule, welcomeModelProvider));
    this.provideWelcomeViewProvider = DoubleCheck.provider(WelcomeModule_ProvideWelcomeViewFactory.create(builder.welcomeModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Five inputs come from the fields assigned above; the application provider is the same one
    // the model factory received.
    this.welcomePresenterProvider = DoubleCheck.provider(WelcomePresenter_Factory.create(provideWelcomeModelProvider, provideWelcomeViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    injectWelcomeActivity(welcomeActivity);
  }

  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    // Because the presenter provider is memoised, injecting several activities with one component
    // instance would give them all the same presenter.
    BaseActivityInjector.injectPresenter(instance, welcomePresenterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with a NullPointerException; a value that was never set is
   * caught later, in build().
   */
  public static final class Builder {
    private WelcomeModule welcomeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder welcomeModule(WelcomeModule welcomeModule) {
      this.welcomeModule = Preconditions.checkNotNull(welcomeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * For example, builder().appComponent(c).build() throws IllegalStateException with
     * WelcomeModule's canonical name followed by " must be set".
     */
    public WelcomeComponent build() {
      if (welcomeModule == null) {
        throw new IllegalStateException(WelcomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWelcomeComponent(this);
    }
  }

  /**
   * Asks the AppComponent on every get() and throws NullPointerException if it answers null; any
   * caching is left to the AppComponent.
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

  /**
   * Same read-through pattern as AppConfigProvider, for the shared Gson instance.
   */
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

  /**
   * Read-through for the Application; both the model and the presenter use this provider.
   */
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

  /**
   * Read-through for the error handler passed to the presenter.
   */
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

  /**
   * Read-through for the AppManager passed to the presenter.
   */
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
