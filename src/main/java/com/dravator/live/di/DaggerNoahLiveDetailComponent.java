/*
 * Wires and injects the LiveInteractPresenter for NoahLiveDetailActivity, taking the view from a
 * NoahLiveDetailModule and the application, AppConfig, Gson, error handler and AppManager from an
 * AppComponent. Builder.build checks both inputs, the constructor runs initialize once to link the
 * providers, and inject pulls the presenter from them. Objects from AppComponent are re-read on
 * every request by small adapters. The model, its LiveDetailContract.Model form, the view and the
 * presenter are cached per component.
 */
package com.dravator.live.di;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;
import com.zalbera.jjrb.mvp.model.data.live.LiveDetailModel;
import com.zalbera.jjrb.mvp.model.data.live.LiveDetailModel_Factory;

import com.google.gson.Gson;
import com.dravator.live.activity.NoahLiveDetailActivity;
import com.dravator.live.presenter.LiveInteractPresenter;
import com.dravator.live.presenter.LiveInteractPresenterFactory;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerNoahLiveDetailComponent implements NoahLiveDetailComponent {
  /**
   * Set only in initialize; later providers keep references to the earlier ones they were built
   * from.
   */
  private Provider<LiveDetailContract.View> viewProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> integrationServiceProvider;

  private Provider<LiveDetailModel> modelProvider;

  private Provider<LiveDetailContract.Model> noahLiveDetailModelProvider;

  private Provider<AppConfig> appConfigProvider;

  private Provider<Gson> gsonProvider;

  private Provider<LiveInteractPresenter> presenterProvider;

  private DaggerNoahLiveDetailComponent(
      NoahLiveDetailModule noahLiveDetailModuleParam, AppComponent appComponent) {

    initialize(noahLiveDetailModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final NoahLiveDetailModule noahLiveDetailModuleParam, final AppComponent appComponent) {

    // Adapters come first because LiveDetailModel_Factory.create stores the provider references it
    // is given at that moment; creating it before these assignments would store nulls.
    this.appConfigProvider = new AppConfigProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // DoubleCheck creates the LiveDetailModel lazily on first request and reuses it. That makes it,
    // and the presenter built on it, single per component instance.
    this.modelProvider =
        DoubleCheck.provider(
            LiveDetailModel_Factory.create(
                appConfigProvider, gsonProvider, applicationProvider));
    // Exposes the same cached LiveDetailModel under the LiveDetailContract.Model type; the
    // presenter factory depends on this binding rather than on modelProvider.
    this.noahLiveDetailModelProvider =
        DoubleCheck.provider(
            NoahLiveDetailModule_ProvideModelFactory.create(
                noahLiveDetailModuleParam, modelProvider));

    // The view provider only has to exist before presenterProvider is created; its position
    // relative to the model providers does not matter.
    this.viewProvider =
        DoubleCheck.provider(NoahLiveDetailModule_ProvideViewFactory.create(noahLiveDetailModuleParam));

    // Used only by the presenter factory, so they too only have to precede it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.integrationServiceProvider = new IntegrationServiceProvider(appComponent);
    // The first get() builds one LiveInteractPresenter from the contract-typed model, view, error
    // handler, application and AppManager.
    this.presenterProvider =
            DoubleCheck.provider(
                    LiveInteractPresenterFactory.create(
                            noahLiveDetailModelProvider,
                            viewProvider,
                            rxErrorHandlerProvider,
                            applicationProvider,
                            integrationServiceProvider));
  }

  private NoahLiveDetailActivity injectActivity(NoahLiveDetailActivity activity) {
    // Each injected activity receives presenterProvider's single instance, so reusing one
    // component for two activities would share one presenter between them.
    BaseActivityInjector.injectPresenter(activity, presenterProvider.get());
    return activity;
  }

  @Override
  public void inject(NoahLiveDetailActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private NoahLiveDetailModule noahLiveDetailModule;
      private AppComponent appComponent;

    private Builder() {}

    /**
     * If either setter was skipped, checkBuilderRequirement throws IllegalStateException naming
     * the missing type; no input is optional.
     */
    public NoahLiveDetailComponent build() {
      Preconditions.checkBuilderRequirement(noahLiveDetailModule, NoahLiveDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNoahLiveDetailComponent(noahLiveDetailModule, appComponent);
    }

    public Builder noahLiveDetailModule(NoahLiveDetailModule noahLiveDetailModule) {
      // A null module is refused at once with NullPointerException rather than surfacing later in
      // build.
      this.noahLiveDetailModule = Preconditions.checkNotNull(noahLiveDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Delegates to appComponent.appConfig() on each get() with no caching; a null from the
   * AppComponent throws NullPointerException. The remaining adapters do the same for Gson, the
   * application, the error handler and AppManager.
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
