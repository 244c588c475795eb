/*
 * Implements TipOffComponent by injecting a TipOffPresenter into TipOffActivity through
 * BaseActivityInjector. The builder requires a NewsDetailModule and an AppComponent, and build
 * runs initialize once. That links adapters that read AppConfig, Gson, Application, RxErrorHandler
 * and AppManager from AppComponent, a cached TipOffRepository, a cached TipOffContract model and
 * view, and a cached presenter made by NewsTipOffPresenterFactory. The chain is built lazily,
 * starting with the first injection.
 */
package com.zalbera.jjrb.di.component.news;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.news.NewsDetailModule;
import com.zalbera.jjrb.di.module.news.NewsDetailModuleProvideModelFactory;
import com.zalbera.jjrb.di.module.news.NewsDetailModuleProvideViewFactory;
import com.zalbera.jjrb.mvp.presenter.news.NewsTipOffPresenterFactory;
import com.zalbera.jjrb.mvp.presenter.news.TipOffPresenter;
import com.zalbera.jjrb.mvp.ui.news.activity.TipOffActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.contract2.TipOffContract;
import app.news.model.TipOffRepository;
import app.news.model.TipOffRepositoryFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TipOffComponentImpl implements TipOffComponent {
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private IntegrationProvider integrationProvider;

  private ConfigProvider configProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<TipOffRepository> repositoryProvider;

  private Provider<TipOffContract.Model> modelProvider;

  private Provider<TipOffContract.TipOffView> viewProvider;

  /**
   * Cached by DoubleCheck: the first get() creates the presenter and its dependencies, and later
   * get() calls on this component return that instance.
   */
  private Provider<TipOffPresenter> presenterProvider;

  private TipOffComponentImpl(TipOffComponentBuilder builder) {
    initialize(builder);
  }

  public static TipOffComponentBuilder builder() {
    return new TipOffComponentBuilder();
  }

  /**
   * Each line may only pass providers already assigned above it, because the factories store the
   * references they receive; the repository therefore follows the three adapters, and the
   * presenter comes last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final TipOffComponentBuilder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Caching the repository means its AppConfig, Gson and Application lookups run only on the
    // first request.
    this.repositoryProvider = DoubleCheck.provider(TipOffRepositoryFactory.create(integrationProvider, gsonProvider, applicationProvider));
    // This model binding takes the module and the cached repository provider, so the model draws
    // on the one cached TipOffRepository.
    this.modelProvider = DoubleCheck.provider(NewsDetailModuleProvideViewFactory.create(builder.newsDetailModule, repositoryProvider));
    this.viewProvider = DoubleCheck.provider(NewsDetailModuleProvideModelFactory.create(builder.newsDetailModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);
    // The presenter factory takes the model, view, error handler, application and app manager;
    // Gson reaches it only through the repository.
    this.presenterProvider = DoubleCheck.provider(NewsTipOffPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, configProvider));
  }

  @Override
  public void injectTipOff(TipOffActivity activity) {
    injectTipOffActivity(activity);
  }

  /**
   * Calling presenterProvider.get() here is the first point where anything is built, so a null
   * from AppComponent shows up as a NullPointerException during injection.
   */
  private TipOffActivity injectTipOffActivity(TipOffActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class TipOffComponentBuilder {
    private NewsDetailModule newsDetailModule;

    private AppComponent appComponent;

    private TipOffComponentBuilder() {
    }

    public TipOffComponentBuilder newsDetailModule(NewsDetailModule newsDetailModule) {
      this.newsDetailModule = Preconditions.checkNotNull(newsDetailModule);
      return this;
    }

    public TipOffComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * NewsDetailModule is checked before AppComponent, so an untouched builder fails naming the
     * module; passing null to either setter has already failed earlier.
     */
    public TipOffComponent build() {
      if (newsDetailModule == null) {
        throw new IllegalStateException(NewsDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TipOffComponentImpl(this);
    }
  }

  /**
   * Calls AppComponent.appConfig() anew for every get() and rejects null with a
   * NullPointerException; the other nested adapters repeat this for their own method.
   */
  private static class IntegrationProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    IntegrationProvider(AppComponent appComponent) {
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

  /**
   * Only the presenter factory receives this adapter; the repository is built without it.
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
   * Forwards AppComponent.appManager() on each call and feeds only the presenter factory.
   */
  private static class ConfigProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
