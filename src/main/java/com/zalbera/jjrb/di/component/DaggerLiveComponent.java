/*
 * Builds the dependency graph that gives a LiveListFragment its LiveListPresenter. The builder
 * collects a LivePlayerModule and an AppComponent, build() checks both, and the constructor runs
 * initialize, which chains providers together. A LiveHomePresenter made from app config, Gson and
 * the application feeds the module's model factory. The model, the view, the error handler, the
 * application and the app manager then feed the list presenter. Objects wrapped in DoubleCheck are
 * created on first request and reused for the life of the component, while the AppComponent
 * bridges query it again on every request.
 */
package com.zalbera.jjrb.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.live.LivePlayerModule;
import com.zalbera.jjrb.di.module.live.LivePlayerModuleProvidePlayerControllerFactory;
import com.zalbera.jjrb.di.module.live.LivePlayerModuleProvidePlayerStateFactory;
import com.zalbera.jjrb.mvp.presenter.live.LiveListPresenter;
import com.zalbera.jjrb.mvp.presenter.live.LiveListPresenterFactory;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveListFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;
import app.live.presenter.LiveHomePresenter;
import app.live.presenter.LiveHomePresenterFactory;
import live.mvp.LiveListContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLiveComponent implements LiveComponent {
  /**
   * Cached LiveHomePresenter whose only consumer is the LivePlayerModule model factory; it is
   * never injected directly.
   */
  private Provider<LiveHomePresenter> presenterProvider;

  /**
   * Model built by the LivePlayerModule from the cached LiveHomePresenter; created on first
   * request, then reused.
   */
  private Provider<LiveListContract.LiveListModel> liveModuleProvider;

  /**
   * View object supplied by the same LivePlayerModule instance; one per component.
   */
  private Provider<LiveListContract.LiveListView> liveViewProvider;

  /**
   * These bridge providers are not cached: each get() asks the AppComponent again.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private AppLifecycleProvider appLifecycleProvider;

  /**
   * End of the provider chain; every fragment injected by this component receives this same
   * presenter object.
   */
  private Provider<LiveListPresenter> livePresenterProvider;

  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  /**
   * Private, so instances come only from build(), after both inputs have been checked.
   */
  private DaggerLiveComponent(DaggerLiveComponentBuilder builder) {

    initialize(builder);
  }

  /**
   * Call livePlayerModule(...) and appComponent(...) on the returned builder, then build().
   */
  public static DaggerLiveComponentBuilder builder() {
    return new DaggerLiveComponentBuilder();
  }

  /**
   * Assigns providers in dependency order. Java passes the field's current value, so a factory
   * given a field that is still null would hold null and fail on its first get(). No presenter,
   * model or view is created here; creation waits for the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DaggerLiveComponentBuilder builder) {

    this.integrationProvider = new IntegrationProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Must come before liveModuleProvider, which receives it as input.
    this.presenterProvider =
        DoubleCheck.provider(LiveHomePresenterFactory.create(integrationProvider, gsonProvider, applicationProvider));

    this.liveModuleProvider =
        DoubleCheck.provider(
            LivePlayerModuleProvidePlayerControllerFactory.create(
                builder.liveModule, presenterProvider));

    this.liveViewProvider =
        DoubleCheck.provider(LivePlayerModuleProvidePlayerStateFactory.create(builder.liveModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.appLifecycleProvider = new AppLifecycleProvider(builder.appComponent);

    // Assigned last because it consumes five providers set above; applicationProvider is used both
    // here and by the LiveHomePresenter factory.
    this.livePresenterProvider =
        DoubleCheck.provider(
            LiveListPresenterFactory.create(
                liveModuleProvider,
                liveViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appLifecycleProvider));
  }

  /**
   * Delegates to injectLiveFragment and discards the fragment it returns.
   */
  @Override
  public void inject(LiveListFragment liveListFragment) {
    injectLiveFragment(liveListFragment);
  }

  /**
   * The first get() builds the presenter together with the cached objects it depends on, and later
   * calls return that same presenter. PresenterMembersInjector stores it into the fragment, and
   * the method returns the same fragment it was given.
   */
  private LiveListFragment injectLiveFragment(LiveListFragment instance) {
    PresenterMembersInjector.injectPresenter(instance, (LiveListPresenter) livePresenterProvider.get());

    return instance;
  }

  /**
   * Setters may be called in any order and more than once; the last value wins.
   */
  public static final class DaggerLiveComponentBuilder {
    private LivePlayerModule liveModule;

    private AppComponent appComponent;

    private DaggerLiveComponentBuilder() {
    }

    /**
     * Checks the module first, then the AppComponent, throwing IllegalStateException with the
     * missing class name; each successful call returns a new component with its own cached
     * objects.
     */
    public LiveComponent build() {
      if (liveModule == null) {
        throw new IllegalStateException(LivePlayerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiveComponent(this);
    }

    /**
     * Preconditions rejects null at once with NullPointerException, so build() only finds null
     * when this setter was never called.
     */
    public DaggerLiveComponentBuilder livePlayerModule(LivePlayerModule liveModule) {
      this.liveModule = Preconditions.checkNotNull(liveModule);
      return this;
    }

    public DaggerLiveComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads rxErrorHandler() from the AppComponent on every get() and turns a null result into a
   * NullPointerException carrying the shown message; the four bridge classes below follow the same
   * pattern for their own AppComponent method.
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
