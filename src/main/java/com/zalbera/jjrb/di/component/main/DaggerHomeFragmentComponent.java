/*
 * Builds the graph that injects HomeFragment with a BriveZaPresenter. The Builder takes a
 * HomeFragmentModule and an AppComponent, the latter through a setter named initialize, and
 * build() checks both. The component's own initialize() then links the providers. Adapters over
 * the AppComponent feed BriveZaModel, the module adapts it to the contract model and supplies the
 * view, and BriveZaPresenter_Factory combines these with the error handler, Application and
 * AppManager. The members injector is made once during setup and reused by every inject() call.
 */
package com.zalbera.jjrb.di.component.main;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.main.HomeFragmentModule;
import com.zalbera.jjrb.di.module.main.HomeFragmentModule_ProvideBriveZaModelFactory;
import com.zalbera.jjrb.di.module.main.HomeFragmentModule_ProvideBriveZaViewFactory;
import com.zalbera.jjrb.mvp.presenter.main.BriveZaPresenter;
import com.zalbera.jjrb.mvp.presenter.main.BriveZaPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.main.fragment.HomeFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.HomeFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.contract2.BriveZaContract;
import app.news.model.BriveZaModel;
import app.news.model.BriveZaModelFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the e-paper tab: BriveZaModel and the fragment itself (through HomeFragmentModule) into one
 * BriveZaPresenter per component.
 */
public final class DaggerHomeFragmentComponent implements HomeFragmentComponent {
  /**
   * The three adapters below, together with the two declared later, forward to the AppComponent on
   * each get() and keep nothing themselves.
   */
  private AppConfigProvider appConfigProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Cached, so BriveZaModelFactory runs at most once per component.
   */
  private Provider<BriveZaModel> briveZaModelProvider;

  /**
   * The contract-typed model from the module, built over the cached briveZaModelProvider.
   */
  private Provider<BriveZaContract.BriveZaModel> provideBriveZaModelProvider;

  /**
   * Comes from the module alone and needs nothing from the AppComponent.
   */
  private Provider<BriveZaContract.BriveZaView> provideBriveZaViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * One presenter per component, and every fragment injected through this component draws on it.
   */
  private Provider<BriveZaPresenter> briveZaPresenterProvider;

  /**
   * Built at the end of initialize(), after the presenter provider it wraps exists; built any
   * earlier, it would capture a null field.
   */
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  /**
   * Called only from Builder.build(), after both inputs have been checked.
   */
  private DaggerHomeFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder, and homeFragmentModule(...) and initialize(...) must both be called
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built before the factories that take it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.briveZaModelProvider =
        DoubleCheck.provider(
            BriveZaModelFactory.create(appConfigProvider, gsonProvider, applicationProvider));
    // builder.homeFragmentModule is handed to each module factory here, so changing the builder
    // later does not affect this component.
    this.provideBriveZaModelProvider =
        DoubleCheck.provider(
            HomeFragmentModule_ProvideBriveZaModelFactory.create(
                builder.homeFragmentModule, briveZaModelProvider));
    this.provideBriveZaViewProvider =
        DoubleCheck.provider(
            HomeFragmentModule_ProvideBriveZaViewFactory.create(builder.homeFragmentModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The factory takes the presenter's inputs in this order: contract model, view, error handler,
    // Application, AppManager.
    this.briveZaPresenterProvider =
        DoubleCheck.provider(
            BriveZaPresenter_Factory.create(
                provideBriveZaModelProvider,
                provideBriveZaViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(briveZaPresenterProvider);
  }

  @Override
  public void inject(HomeFragment fragment) {
    // Reuses the injector made in initialize(), so repeated calls work with the same cached
    // presenter provider.
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HomeFragmentModule homeFragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public HomeFragmentComponent build() {
      // The module is checked before the AppComponent, so when both are missing the message names
      // HomeFragmentModule.
      if (homeFragmentModule == null) {
        throw new IllegalStateException(HomeFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeFragmentComponent(this);
    }

    public Builder homeFragmentModule(HomeFragmentModule homeFragmentModule) {
      // checkNotNull throws NullPointerException on null right away, and a second call overrides
      // the first.
      this.homeFragmentModule = Preconditions.checkNotNull(homeFragmentModule);
      return this;
    }

    /** Sets the AppComponent this component depends on. */
    public Builder initialize(AppComponent appComponent) {
      // Only stores the reference, and none of its methods are called until a provider's get()
      // runs.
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
      // A null from appConfig() throws here when the model is first built, not in build().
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
      // Gson reaches only BriveZaModelFactory.
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Shared by the model factory and the presenter factory.
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Used only by the presenter factory.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // A null AppManager is reported when the presenter is first created.
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
