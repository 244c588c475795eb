/*
 * Builds the presenter for LiveListFragment and injects it, from a LiveFragmentModule holding the
 * view and an AppComponent supplying app-wide objects. The Builder requires both inputs, the
 * constructor wires a provider graph once in initialize, and inject reads the presenter from that
 * graph. Adapter providers fetch app-wide objects from AppComponent on every request. The model,
 * its contract-typed form, the view and the presenter are each cached once per component instance
 * by DoubleCheck.
 */
package com.dravator.live.di;

import android.app.Application;

import app.live.LiveListContract;
import model.LiveListModel;
import model.LiveListModelFactory;

import com.google.gson.Gson;
import com.dravator.live.fragment.LiveListFragment;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLiveFragmentComponent implements LiveFragmentComponent {
  private Provider<LiveListContract.LiveListView> viewProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> integrationServiceProvider;

  private Provider<LiveListModel> modelProvider;

  private Provider<LiveListContract.LiveListPresenter> noahLiveFragmentModelProvider;

  private Provider<AppConfig> appConfigProvider;

  private Provider<Gson> gsonProvider;

  private Provider<com.dravator.live.presenter.LiveListPresenter> presenterProvider;

  private DaggerLiveFragmentComponent(
      LiveFragmentModule liveFragmentModuleParam, AppComponent appComponent) {

    initialize(liveFragmentModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final LiveFragmentModule liveFragmentModuleParam, final AppComponent appComponent) {

    // These adapters must be assigned before LiveListModelFactory.create, which captures the
    // provider references as they are at that call; assigning them later would hand the factory
    // null references.
    this.appConfigProvider = new AppConfigProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    this.modelProvider =
        DoubleCheck.provider(
            LiveListModelFactory.create(
                appConfigProvider, gsonProvider, applicationProvider));
    // Passes the cached LiveListModel through the module's provideModel to get the
    // LiveListContract.LiveListPresenter binding; this provider, not modelProvider, is what the
    // presenter factory receives below.
    this.noahLiveFragmentModelProvider =
        DoubleCheck.provider(
            LiveFragmentModule_ProvideModelFactory.create(
                liveFragmentModuleParam, modelProvider));

    this.viewProvider =
        DoubleCheck.provider(LiveFragmentModule_ProvideViewFactory.create(liveFragmentModuleParam));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.integrationServiceProvider = new IntegrationServiceProvider(appComponent);
    // The first get() builds the presenter from the contract-typed model, view, error handler,
    // application and AppManager; later get() calls on this component return that same instance.
    this.presenterProvider =
            DoubleCheck.provider(
                    com.dravator.live.presenter.LiveListPresenterFactory.create(
                            noahLiveFragmentModelProvider,
                            viewProvider,
                            rxErrorHandlerProvider,
                            applicationProvider,
                            integrationServiceProvider));
  }

  private LiveListFragment injectFragment(LiveListFragment instance) {
    // Injecting several fragments with one component gives them all one presenter; each build()
    // starts a fresh graph with its own presenter.
    BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(LiveListFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private LiveFragmentModule liveFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class if a setter was never called; neither
     * input has a default.
     */
    public LiveFragmentComponent build() {
      Preconditions.checkBuilderRequirement(liveFragmentModule, LiveFragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLiveFragmentComponent(liveFragmentModule, appComponent);
    }

    public Builder liveFragmentModule(LiveFragmentModule liveFragmentModule) {
      // Nulls are refused here with NullPointerException, so build only has to catch a skipped
      // setter.
      this.liveFragmentModule = Preconditions.checkNotNull(liveFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls appComponent.appConfig() on each get() without caching; a null result throws
   * NullPointerException instead of reaching the model. The four adapters below work the same way
   * for their own objects.
   */
  private static class AppConfigProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    AppConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appConfig());
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }

  private static class IntegrationServiceProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    IntegrationServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.appManager());
    }
  }
}
