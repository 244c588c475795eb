/*
 * Implements NewsComponent by giving NewsDetailActivity and WapDetailActivity an
 * EconomicNewsPresenter through BaseActivityInjector. The builder must receive a NewsPageModule
 * and an AppComponent before build, after which initialize links the providers once. Uncached
 * adapters read AppConfig, Gson, Application, RxErrorHandler and AppManager from AppComponent. A
 * cached EconomicNewsRepository feeds the cached model, and the cached presenter consumes the
 * model, the view, Gson and the other adapters. Construction is lazy and starts at the first
 * injection.
 */
package com.zalbera.jjrb.di.component.news;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.news.NewsPageModule;
import com.zalbera.jjrb.di.module.news.NewsPageModuleProvideModelFactory;
import com.zalbera.jjrb.di.module.news.NewsPageModuleProvideViewFactory;
import com.zalbera.jjrb.mvp.presenter.news.EconomicNewsPresenter;
import com.zalbera.jjrb.mvp.presenter.news.EconomicNewsPresenterFactory;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.contract2.EconomicNewsContract;
import app.news.model.EconomicNewsRepository;
import app.news.model.EconomicNewsRepositoryFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsComponentImpl implements NewsComponent {
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private IntegrationProvider integrationProvider;

  private ConfigProvider configProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<EconomicNewsRepository> repositoryProvider;

  private Provider<EconomicNewsContract.EconomicNewsModel> modelProvider;

  private Provider<EconomicNewsContract.EconomicNewsView> viewProvider;

  /**
   * This is the single cached presenter for the component: injecting a NewsDetailActivity and then
   * a WapDetailActivity through the same component gives both the very same EconomicNewsPresenter
   * instance.
   */
  private Provider<EconomicNewsPresenter> presenterProvider;

  private NewsComponentImpl(NewsComponentBuilder builder) {
    initialize(builder);
  }

  public static NewsComponentBuilder builder() {
    return new NewsComponentBuilder();
  }

  /**
   * Assignment order follows dependencies because each factory captures the provider fields as
   * they stand at that moment. Moving the repository line above the three adapters, for example,
   * would pass still-null fields into its factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NewsComponentBuilder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The repository is cached, so its AppComponent lookups run once, on the first presenter
    // request.
    this.repositoryProvider = DoubleCheck.provider(EconomicNewsRepositoryFactory.create(integrationProvider, gsonProvider, applicationProvider));
    this.modelProvider = DoubleCheck.provider(NewsPageModuleProvideViewFactory.create(builder.newsPageModule, repositoryProvider));
    this.viewProvider = DoubleCheck.provider(NewsPageModuleProvideModelFactory.create(builder.newsPageModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);
    // The presenter factory takes six providers, and it receives Gson directly as well as through
    // the repository.
    this.presenterProvider = DoubleCheck.provider(EconomicNewsPresenterFactory.create(modelProvider, gsonProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, configProvider));
  }

  @Override
  public void injectNewsDetail(NewsDetailActivity activity) {
    injectNewsDetailActivity(activity);
  }

  @Override
  public void injectWapDetail(WapDetailActivity activity) {
    injectWapDetailActivity(activity);
  }

  /**
   * Requesting the presenter here is what first builds the repository, model, view and presenter,
   * so a null from AppComponent fails at this call as a NullPointerException.
   */
  private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Uses the same cached presenter provider as the NewsDetailActivity path, so the two screens
   * never get separate presenter objects from one component.
   */
  private WapDetailActivity injectWapDetailActivity(WapDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class NewsComponentBuilder {
    private NewsPageModule newsPageModule;

    private AppComponent appComponent;

    private NewsComponentBuilder() {
    }

    public NewsComponentBuilder newsPageModule(NewsPageModule newsPageModule) {
      this.newsPageModule = Preconditions.checkNotNull(newsPageModule);
      return this;
    }

    public NewsComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Module presence is checked before AppComponent, so an empty builder fails naming
     * NewsPageModule; checkNotNull in the setters has already rejected null arguments.
     */
    public NewsComponent build() {
      if (newsPageModule == null) {
        throw new IllegalStateException(NewsPageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NewsComponentImpl(this);
    }
  }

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

  /**
   * Reads AppComponent.gson() on each call without caching; this one adapter feeds both the
   * repository factory and the presenter factory.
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
   * Like the other nested adapters, it re-reads AppComponent every time and turns a null result
   * into a NullPointerException with the shown message; only the presenter factory uses it.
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
