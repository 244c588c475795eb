/*
 * Assembles the graph that injects MainActivity with an AppInitPresenter. A Builder receives a
 * MainActivityModule and an AppComponent, build() checks both, and then initialize() links the
 * providers. Adapters that forward to the AppComponent feed StartupModel, and the module wraps it
 * as the JumpModel and supplies the JumpView. AppInitPresenter_Factory joins those with the error
 * handler, Application and AppManager. One members injector is made during setup and reused for
 * each inject() call.
 */
package com.zalbera.jjrb.di.component.main;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.main.MainActivityModule;
import com.zalbera.jjrb.di.module.main.MainActivityModule_ProvideJumpModelFactory;
import com.zalbera.jjrb.di.module.main.MainActivityModule_ProvideJumpViewFactory;
import com.zalbera.jjrb.mvp.presenter.main.AppInitPresenter;
import com.zalbera.jjrb.mvp.presenter.main.AppInitPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.zalbera.jjrb.mvp.ui.MainActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.contract2.JumpContract;
import app.news.model.StartupModel;
import app.news.model.StartupModelFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies an AppInitPresenter to MainActivity, built from a MainActivityModule and an
 * AppComponent. Model, view and presenter are activity-scoped: one of each per component.
 */
public final class DaggerMainActivityComponent implements MainActivityComponent {
  /**
   * This field and the other AppComponent-backed ones hold uncached adapters; only the fields
   * wrapped in DoubleCheck keep an instance.
   */
  private Provider<AppConfig> appConfigProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Wraps StartupModelFactory, so the first get() creates StartupModel and later calls reuse it.
   */
  private Provider<StartupModel> startupModelProvider;

  /**
   * The JumpModel from the module, fed by the cached StartupModel provider.
   */
  private Provider<JumpContract.JumpModel> provideJumpModelProvider;

  /**
   * The JumpView from the module, which takes no other input.
   */
  private Provider<JumpContract.JumpView> provideJumpViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<AppInitPresenter> appInitPresenterProvider;

  /**
   * Assigned last in initialize(), because appInitPresenterProvider must already be non-null when
   * it is captured.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Private; Builder.build() is the only caller and has already rejected missing inputs.
   */
  private DaggerMainActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder, and mainActivityModule(...) and appComponent(...) must both be set
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line uses only providers assigned above it; nothing is created before the first get().
   */
  private void initialize(final Builder builder) {
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model's inputs go to the factory in this order: AppConfig, Gson, Application.
    this.startupModelProvider = DoubleCheck.provider(StartupModelFactory.create(appConfigProvider, gsonProvider, applicationProvider));
    // The module instance is captured here and in the next line, so replacing it on the builder
    // afterwards has no effect.
    this.provideJumpModelProvider = DoubleCheck.provider(MainActivityModule_ProvideJumpModelFactory.create(builder.mainActivityModule, startupModelProvider));
    this.provideJumpViewProvider = DoubleCheck.provider(MainActivityModule_ProvideJumpViewFactory.create(builder.mainActivityModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The same applicationProvider object serves both the model and the presenter, and it calls
    // application() on each get().
    this.appInitPresenterProvider = DoubleCheck.provider(AppInitPresenter_Factory.create(provideJumpModelProvider, provideJumpViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(appInitPresenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    // Every call uses the one injector and its cached presenter provider, so injections through
    // this component share one AppInitPresenter.
    mainActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainActivityModule mainActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      // checkNotNull throws NullPointerException on null at once, and calling again replaces the
      // stored module.
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Stores the reference only, and nothing is read from it yet.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainActivityComponent build() {
      // The checks run module first, and the IllegalStateException names the first input that is
      // missing.
      if (mainActivityModule == null) {
        throw new IllegalStateException(MainActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainActivityComponent(this);
    }
  }

  private static class AppConfigProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    AppConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      // A null from appConfig() throws here when StartupModel is first built.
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
      // Gson is used only for StartupModel.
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
      // Called for both the model and the presenter.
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
      // Reaches only the presenter factory.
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
      // A null AppManager fails when the presenter is first created.
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
