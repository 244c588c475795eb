/*
 * Implements LiveFragmentComponent by wiring a SpecialNewsPresenter into a SenseVideoPlayFragment.
 * A caller gets a builder, sets both NewsCommentModule and AppComponent, and calls build; the
 * private constructor then runs initialize once to link the providers. Uncached adapters read
 * app-wide objects from AppComponent, a cached NewsModel repository feeds the cached model, and
 * the cached presenter takes the model, the view and the adapters. Nothing is constructed until
 * injection calls presenterProvider.get(), and later injections reuse the same objects.
 */
package com.zalbera.jjrb.di.component.news;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.news.NewsCommentModule;
import com.zalbera.jjrb.di.module.news.NewsCommentModuleProvideModelFactory;
import com.zalbera.jjrb.di.module.news.NewsCommentModuleProvideViewFactory;
import com.zalbera.jjrb.mvp.presenter.news.SpecialNewsPresenter;
import com.zalbera.jjrb.mvp.presenter.news.SpecialNewsPresenterFactory;
import com.zalbera.jjrb.mvp.ui.live.fragment.SenseVideoPlayFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.contract2.NewsContract;
import app.news.model.NewsModel;
import app.news.model.NewsModelFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveFragmentComponentImpl implements LiveFragmentComponent {
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private IntegrationProvider integrationProvider;

  private ConfigProvider configProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<NewsModel> repositoryProvider;

  private Provider<NewsContract.NewsModel> modelProvider;

  private Provider<NewsContract.NewsView> viewProvider;

  /**
   * Wrapped by DoubleCheck, so the first get() builds the presenter with its whole chain and every
   * later get() on this component returns that same object.
   */
  private Provider<SpecialNewsPresenter> presenterProvider;

  private LiveFragmentComponentImpl(LiveFragmentComponentBuilder builder) {
    initialize(builder);
  }

  public static LiveFragmentComponentBuilder builder() {
    return new LiveFragmentComponentBuilder();
  }

  /**
   * Each factory keeps the provider objects it is given here, so a dependency must be assigned
   * before the line that passes it on: the adapters before the repository, the repository before
   * the model, and all inputs before the presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final LiveFragmentComponentBuilder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Cached, so the repository and its AppConfig, Gson and Application lookups are built once per
    // component.
    this.repositoryProvider = DoubleCheck.provider(NewsModelFactory.create(integrationProvider, gsonProvider, applicationProvider));
    // The model comes from the module's factory that also takes the repository provider, tying it
    // to the single cached NewsModel.
    this.modelProvider = DoubleCheck.provider(NewsCommentModuleProvideViewFactory.create(builder.newsCommentModule, repositoryProvider));
    this.viewProvider = DoubleCheck.provider(NewsCommentModuleProvideModelFactory.create(builder.newsCommentModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(SpecialNewsPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, configProvider));
  }

  @Override
  public void injectSenseVideoPlayFragment(SenseVideoPlayFragment fragment) {
    injectSenseVideoPlayFragmentFragment(fragment);
  }

  /**
   * Fetches the presenter and hands it to PresenterMembersInjector. The first call triggers the
   * whole construction chain, so a null from AppComponent surfaces here as a NullPointerException.
   * A second fragment injected by the same component gets the same presenter.
   */
  private SenseVideoPlayFragment injectSenseVideoPlayFragmentFragment(
      SenseVideoPlayFragment instance) {
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class LiveFragmentComponentBuilder {
    private NewsCommentModule newsCommentModule;

    private AppComponent appComponent;

    private LiveFragmentComponentBuilder() {
    }

    public LiveFragmentComponentBuilder newsCommentModule(NewsCommentModule newsCommentModule) {
      this.newsCommentModule = Preconditions.checkNotNull(newsCommentModule);
      return this;
    }

    public LiveFragmentComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is checked first, so if neither input was set the message names
     * NewsCommentModule. The setters already reject null, so these checks catch only a setter that
     * was never called.
     */
    public LiveFragmentComponent build() {
      if (newsCommentModule == null) {
        throw new IllegalStateException(NewsCommentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LiveFragmentComponentImpl(this);
    }
  }

  /**
   * Forwards to AppComponent.appConfig() on every get() with no caching, and throws
   * NullPointerException if that returns null; the nested providers below follow the same pattern.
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
   * Supplies the AppManager that the presenter factory receives; it is never passed to the
   * repository.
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
