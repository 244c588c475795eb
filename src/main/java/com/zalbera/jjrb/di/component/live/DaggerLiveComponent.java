/*
 * Builds, in Dagger's generated style, the object graph behind VideoListFragment's presenter. The
 * Builder takes a VideoListModule and an AppComponent, and build() checks both before the
 * constructor runs initialize. initialize chains the providers: adapters that ask AppComponent for
 * AppConfig, Gson, Application, RxErrorHandler and AppManager; a cached VideoSupportPresenter made
 * from the first three; the module's model, which takes that presenter, and the module's view; and
 * finally VideoGridPresenter, built from the model, view, error handler, application and app
 * manager. Nothing is created until inject first calls get() on the presenter provider, which
 * pulls the whole chain at once.
 */
package com.zalbera.jjrb.di.component.live;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.live.VideoListModule;
import com.zalbera.jjrb.di.module.live.VideoListModule_ProvideVideoListModelFactory;
import com.zalbera.jjrb.di.module.live.VideoListModule_ProvideVideoListViewFactory;
import com.zalbera.jjrb.mvp.presenter.live.VideoGridPresenter;
import com.zalbera.jjrb.mvp.presenter.live.VideoGridPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.live.fragment.VideoListFragment;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.live.presenter.VideoSupportPresenter;
import app.live.presenter.VideoSupportPresenterFactory;
import contract.VideoListContract;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the video list's presenter from an AppComponent and a VideoListModule. The model, the view
 * and the presenter are kept once per component, so each video list builds its own component and
 * gets its own presenter.
 */
public final class DaggerLiveComponent implements LiveComponent {
  private Provider<AppConfig> appConfigProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<VideoSupportPresenter> videoSupportPresenterProvider;

  private Provider<VideoListContract.VideoListModel> provideVideoListModelProvider;

  private Provider<VideoListContract.VideoListView> provideVideoListViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<VideoGridPresenter> videoGridPresenterProvider;

  private DaggerLiveComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the line that hands it on.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These adapters are not cached: each get() asks AppComponent again, so the value is whatever
    // AppComponent returns at that moment.
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Also wrapped in DoubleCheck, so the model receives one VideoSupportPresenter per component
    // rather than a new one on each request.
    this.videoSupportPresenterProvider =
        DoubleCheck.provider(VideoSupportPresenterFactory.create(appConfigProvider, gsonProvider, applicationProvider));
    // The factory receives the provider, not an instance, so the module's method runs only when
    // the model is first requested, and only once.
    this.provideVideoListModelProvider =
        DoubleCheck.provider(VideoListModule_ProvideVideoListModelFactory.create(builder.videoListModule, videoSupportPresenterProvider));
    this.provideVideoListViewProvider =
        DoubleCheck.provider(VideoListModule_ProvideVideoListViewFactory.create(builder.videoListModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter factory takes providers, so building it here calls nothing; the first get()
    // creates the model, view and presenter together.
    this.videoGridPresenterProvider =
        DoubleCheck.provider(VideoGridPresenter_Factory.create(provideVideoListModelProvider, provideVideoListViewProvider,
            rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(VideoListFragment fragment) {
    // Because of DoubleCheck, every inject on one component hands over the same presenter, so two
    // fragments injected from one component would share it.
    HBaseFragment_MembersInjector.injectMPresenter(fragment, videoGridPresenterProvider.get());
  }

  public static final class Builder {
    private VideoListModule videoListModule;

    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    /**
     * Fails with IllegalStateException, naming the missing type, when either setter was never
     * called; no provider exists until this check passes.
     */
    public LiveComponent build() {
      if (videoListModule == null) {
        throw new IllegalStateException(VideoListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiveComponent(this);
    }

    public Builder videoListModule(VideoListModule videoListModule) {
      // checkNotNull rejects null here with a NullPointerException, so build()'s null checks only
      // catch a setter that was skipped.
      this.videoListModule = Preconditions.checkNotNull(videoListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppConfigProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    AppConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      // A null from AppComponent surfaces here, at the first get(), as a NullPointerException with
      // this message, not when the component is built.
      return Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This class and the three after it repeat AppConfigProvider's pattern for Gson, Application,
   * RxErrorHandler and AppManager.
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
