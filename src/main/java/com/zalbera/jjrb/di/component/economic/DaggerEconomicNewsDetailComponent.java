/*
 * Builds the dependency graph that gives EconomicNewsDetailActivity its EconomicDetailPresenter. A
 * builder takes a NewsDetailModule and an AppComponent, build() checks both, and initialize chains
 * the providers. An EconomicNewsPresenter made from app config, Gson and the application feeds the
 * module's model factory, and the model, the view, the error handler, the application and the app
 * manager feed the detail presenter. Objects under DoubleCheck are made on first request and kept
 * for the component's life, while the AppComponent bridges query it on every request. The
 * presenter reaches the activity through BaseActivityInjector.
 */
package com.zalbera.jjrb.di.component.economic;

import android.app.Application;

import com.google.gson.Gson;
import app.economic.EconomicNewsPresenter;
import app.economic.EconomicNewsPresenterFactory;
import com.zalbera.jjrb.di.module.economic.NewsDetailModule;
import com.zalbera.jjrb.di.module.economic.NewsDetailModuleModelFactory;
import com.zalbera.jjrb.di.module.economic.NewsDetailModuleViewFactory;
import com.zalbera.jjrb.mvp.presenter.economic.EconomicDetailPresenter;
import com.zalbera.jjrb.mvp.presenter.economic.EconomicDetailPresenterFactory;
import com.zalbera.jjrb.mvp.ui.economic.activity.EconomicNewsDetailActivity;
import economic.contract.NewsDetailContract;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEconomicNewsDetailComponent implements EconomicNewsDetailComponent {
  /**
   * Cached EconomicNewsPresenter; its only consumer is the NewsDetailModule model factory.
   */
  private Provider<EconomicNewsPresenter> presenterProvider;

  /**
   * Model built by NewsDetailModule from the cached EconomicNewsPresenter.
   */
  private Provider<NewsDetailContract.Model> economicModuleProvider;

  /**
   * View object from the same NewsDetailModule; one per component.
   */
  private Provider<NewsDetailContract.View2> economicViewProvider;

  /**
   * Uncached bridge; every get() calls the AppComponent again.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private AppLifecycleProvider appLifecycleProvider;

  /**
   * Presenter injected into the activity; a second activity injected by the same component gets
   * the same object.
   */
  private Provider<EconomicDetailPresenter> newsDetailPresenterProvider;

  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  /**
   * Reached only through build(), after both inputs have been checked.
   */
  private DaggerEconomicNewsDetailComponent(DaggerEconomicNewsDetailComponentBuilder builder) {

    initialize(builder);
  }

  public static DaggerEconomicNewsDetailComponentBuilder builder() {
    return new DaggerEconomicNewsDetailComponentBuilder();
  }

  /**
   * Providers are assigned before they are passed on, because a factory given a field that is
   * still null would receive null. No object is built until the activity is injected.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DaggerEconomicNewsDetailComponentBuilder builder) {

    this.integrationProvider = new IntegrationProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Must exist before economicModuleProvider, which takes it as input.
    this.presenterProvider =
        DoubleCheck.provider(
            EconomicNewsPresenterFactory.create(
                integrationProvider, gsonProvider, applicationProvider));

    // Model and view both read builder.economicModule, the one module instance set on the builder.
    this.economicModuleProvider =
        DoubleCheck.provider(NewsDetailModuleModelFactory.create(builder.economicModule, presenterProvider));

    this.economicViewProvider =
        DoubleCheck.provider(NewsDetailModuleViewFactory.create(builder.economicModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.appLifecycleProvider = new AppLifecycleProvider(builder.appComponent);

    // Built last from five providers set above; applicationProvider also feeds the
    // EconomicNewsPresenter factory.
    this.newsDetailPresenterProvider =
        DoubleCheck.provider(
            EconomicDetailPresenterFactory.create(
                economicModuleProvider,
                economicViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appLifecycleProvider));
  }

  /**
   * Delegates to injectActivity and ignores the activity it returns.
   */
  @Override
  public void inject(EconomicNewsDetailActivity economicNewsDetailActivity) {
    injectActivity(economicNewsDetailActivity);
  }

  /**
   * The first get() creates the presenter and the cached objects it depends on, and later calls
   * return the same presenter. BaseActivityInjector stores it into the activity, and the same
   * activity is returned.
   */
  private EconomicNewsDetailActivity injectActivity(EconomicNewsDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, (EconomicDetailPresenter) newsDetailPresenterProvider.get());

    return instance;
  }

  /**
   * Setters may be called in any order and repeatedly; the last value wins.
   */
  public static final class DaggerEconomicNewsDetailComponentBuilder {
    private NewsDetailModule economicModule;

    private AppComponent appComponent;

    private DaggerEconomicNewsDetailComponentBuilder() {
    }

    /**
     * Returns the interface type; checks the module before the AppComponent and throws
     * IllegalStateException naming whichever is unset.
     */
    public EconomicNewsDetailComponent build() {
      if (economicModule == null) {
        throw new IllegalStateException(NewsDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEconomicNewsDetailComponent(this);
    }

    /**
     * The setter name differs from the module's type name; null throws NullPointerException at
     * once.
     */
    public DaggerEconomicNewsDetailComponentBuilder economicModule(NewsDetailModule economicModule) {
      this.economicModule = Preconditions.checkNotNull(economicModule);
      return this;
    }

    /**
     * Null throws NullPointerException here rather than later in build().
     */
    public DaggerEconomicNewsDetailComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each bridge class below wraps one AppComponent method, calls it on every get(), and turns a
   * null result into a NullPointerException with the shown message.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppLifecycleProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppLifecycleProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class IntegrationProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    IntegrationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(
          appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
