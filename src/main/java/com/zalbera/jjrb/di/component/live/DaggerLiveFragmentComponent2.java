/*
 * Builds a per-fragment object graph for the short-video pagers. Three AppComponent services feed
 * a VideoSupportPresenter, which the LiveVoteModule turns into the NoahNews model; the module also
 * supplies the view, and both join the error handler, application and app manager in one
 * VideoListPresenter. The constructor only wires providers in initialize, and the presenter is
 * first asked for in an inject call. Caching sits in the DoubleCheck wrappers, while the nested
 * adapters only forward to the AppComponent.
 */
package com.zalbera.jjrb.di.component.live;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.live.LiveVoteModule;
import com.zalbera.jjrb.di.module.live.LiveVoteModuleProvideVoteControllerFactory;
import com.zalbera.jjrb.di.module.live.LiveVoteModuleProvideVoteStateFactory;
import com.zalbera.jjrb.mvp.presenter.live.VideoListPresenter;
import com.zalbera.jjrb.mvp.presenter.live.VideoListPresenterFactory;
import com.zalbera.jjrb.mvp.ui.live.fragment.SenseVideoPlayFragment2;
import com.zalbera.jjrb.mvp.ui.live.fragment.SenseVideoPlayFragment3;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.live.presenter.VideoSupportPresenter;
import app.live.presenter.VideoSupportPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import live.mvp.NoahNewsContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the short-video pagers' presenter from an AppComponent and a LiveVoteModule. The model,
 * the view and the presenter are kept once per component, so each pager builds its own component
 * and gets its own presenter.
 */
public final class DaggerLiveFragmentComponent2 implements LiveFragmentComponent2 {
  /**
   * An adapter over the AppComponent, with no caching of its own; each get() asks
   * appComponent.appConfig() again.
   */
  private Provider<AppConfig> appConfigProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the VideoSupportPresenter and each later
   * get() on this component returns that same instance.
   */
  private Provider<VideoSupportPresenter> videoSupportPresenterProvider;

  /**
   * Holds the NoahNews model that the LiveVoteModule derives from videoSupportPresenterProvider,
   * cached once per component.
   */
  private Provider<NoahNewsContract.NoahNewsModel> provideVoteProvider;

  /**
   * Holds the NoahNews view, which the LiveVoteModule supplies from no other input, cached once
   * per component.
   */
  private Provider<NoahNewsContract.NoahNewsView> getStateProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * This is the top of the chain and the only provider read outside initialize; its cache is what
   * lets both inject methods share one presenter.
   */
  private Provider<VideoListPresenter> videoListPresenterProvider;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * rejected a missing module or AppComponent.
   */
  private DaggerLiveFragmentComponent2(Builder builder) {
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
    // The adapters depend only on builder.appComponent, so they can be made first; the Builder
    // itself is not stored once initialize returns.
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.videoSupportPresenterProvider =
        DoubleCheck.provider(VideoSupportPresenterFactory.create(appConfigProvider, gsonProvider, applicationProvider));
    // The model factory receives the cached provider rather than an instance, so each get() it
    // makes yields the same VideoSupportPresenter.
    this.provideVoteProvider =
        DoubleCheck.provider(LiveVoteModuleProvideVoteControllerFactory.create(builder.liveVoteModule, videoSupportPresenterProvider));
    this.getStateProvider =
        DoubleCheck.provider(LiveVoteModuleProvideVoteStateFactory.create(builder.liveVoteModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Combines the cached model and view with three uncached adapters; applicationProvider is the
    // same adapter object already given to VideoSupportPresenterFactory.
    this.videoListPresenterProvider =
        DoubleCheck.provider(VideoListPresenterFactory.create(provideVoteProvider, getStateProvider,
            rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(SenseVideoPlayFragment2 fragment) {
    // For example, if one component injects a SenseVideoPlayFragment2 and then a
    // SenseVideoPlayFragment3, both get the same presenter because the second get() returns the
    // cached instance; two separate components give two separate presenters.
    PresenterMembersInjector.injectPresenter(fragment, videoListPresenterProvider.get());
  }

  @Override
  public void inject(SenseVideoPlayFragment3 fragment) {
    // Returns the same presenter as the other overload; only the fragment type differs.
    PresenterMembersInjector.injectPresenter(fragment, videoListPresenterProvider.get());
  }

  public static final class Builder {
    private LiveVoteModule liveVoteModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public LiveFragmentComponent2 build() {
      // Missing inputs are caught here rather than in the setters, which only reject an explicit
      // null; if a setter is called twice, the last value is kept.
      if (liveVoteModule == null) {
        throw new IllegalStateException(LiveVoteModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiveFragmentComponent2(this);
    }

    public Builder liveVoteModule(LiveVoteModule liveVoteModule) {
      // A null module throws NullPointerException at once, so a null can never reach build.
      this.liveVoteModule = Preconditions.checkNotNull(liveVoteModule);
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
      // checkNotNull turns a null from the AppComponent into a NullPointerException with this
      // message when get() runs, not at build time; the adapters below do the same for their own
      // service.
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
