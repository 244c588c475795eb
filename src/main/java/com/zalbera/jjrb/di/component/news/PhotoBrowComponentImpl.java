/*
 * Implements PhotoBrowComponent by injecting a PictureDetailPresenter into PhotoBrowActivity via
 * BaseActivityInjector. Both a NewsListModule and an AppComponent must be set on the builder;
 * build then runs initialize once to chain the providers. AppComponent-backed adapters supply
 * AppConfig, Gson and Application to a cached PhotoBrowRepository, which feeds the cached
 * PictureDetailContract model. The cached presenter takes that model, the view, RxErrorHandler,
 * Application and AppManager. No object is created until the activity is injected.
 */
package com.zalbera.jjrb.di.component.news;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.news.NewsListModule;
import com.zalbera.jjrb.di.module.news.NewsListModuleProvideModelFactory;
import com.zalbera.jjrb.di.module.news.NewsListModuleProvideViewFactory;
import com.zalbera.jjrb.mvp.presenter.news.PictureDetailPresenter;
import com.zalbera.jjrb.mvp.presenter.news.PictureDetailPresenterFactory;
import com.zalbera.jjrb.mvp.ui.news.activity.PhotoBrowActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.contract2.PictureDetailContract;
import app.news.model.PhotoBrowRepository;
import app.news.model.PhotoBrowRepositoryFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PhotoBrowComponentImpl implements PhotoBrowComponent {
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private IntegrationProvider integrationProvider;

  private ConfigProvider configProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<PhotoBrowRepository> repositoryProvider;

  private Provider<PictureDetailContract.PictureDetailModel> modelProvider;

  private Provider<PictureDetailContract.PictureDetailView> viewProvider;

  /**
   * DoubleCheck makes this the only PictureDetailPresenter the component hands out, and repeated
   * injections reuse it.
   */
  private Provider<PictureDetailPresenter> presenterProvider;

  private PhotoBrowComponentImpl(PhotoBrowComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * This is the only way to create the component, since the constructor is private.
   */
  public static PhotoBrowComponentBuilder builder() {
    return new PhotoBrowComponentBuilder();
  }

  /**
   * Providers are created in dependency order because the factories keep the references they are
   * handed. The error-handler and app-manager adapters come late because only the presenter needs
   * them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final PhotoBrowComponentBuilder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Cached, so PhotoBrowRepository is built once and its three AppComponent lookups happen only
    // on that first build.
    this.repositoryProvider = DoubleCheck.provider(PhotoBrowRepositoryFactory.create(integrationProvider, gsonProvider, applicationProvider));
    this.modelProvider = DoubleCheck.provider(NewsListModuleProvideViewFactory.create(builder.newsListModule, repositoryProvider));
    // The view binding needs nothing but the module instance, unlike the model binding above,
    // which also takes the repository provider.
    this.viewProvider = DoubleCheck.provider(NewsListModuleProvideModelFactory.create(builder.newsListModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(PictureDetailPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, configProvider));
  }

  @Override
  public void injectPhotoBrow(PhotoBrowActivity activity) {
    injectPhotoBrowActivity(activity);
  }

  /**
   * The presenterProvider.get() call starts the lazy chain of presenter, model, repository and
   * AppComponent. Any null returned by AppComponent throws a NullPointerException here rather than
   * at build time.
   */
  private PhotoBrowActivity injectPhotoBrowActivity(PhotoBrowActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class PhotoBrowComponentBuilder {
    private NewsListModule newsListModule;

    private AppComponent appComponent;

    private PhotoBrowComponentBuilder() {
    }

    public PhotoBrowComponentBuilder newsListModule(NewsListModule newsListModule) {
      this.newsListModule = Preconditions.checkNotNull(newsListModule);
      return this;
    }

    public PhotoBrowComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * With both inputs missing, the thrown message names NewsListModule, since it is checked
     * first; a setter given null has already thrown a NullPointerException.
     */
    public PhotoBrowComponent build() {
      if (newsListModule == null) {
        throw new IllegalStateException(NewsListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PhotoBrowComponentImpl(this);
    }
  }

  /**
   * An uncached bridge to AppComponent.appConfig(): each get() calls it again and rejects a null
   * result with a NullPointerException. The four adapters that follow share this shape.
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
   * Reaches only the presenter factory; the repository is built without the error handler.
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
   * Supplies AppManager to the presenter on each request, re-reading AppComponent every time.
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
