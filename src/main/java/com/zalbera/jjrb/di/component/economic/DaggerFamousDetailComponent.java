/*
 * Builds the dependency graph that gives FamousDetailActivity its presenter from
 * com.zalbera.jjrb.mvp.presenter.economic. The builder takes a FamousDetailModule and an
 * AppComponent, and build() checks both before initialize links the providers. A cached
 * app.economic FamousDetailPresenter made from app config, Gson and the application feeds the
 * module's model factory. The model, the view, the error handler, the application and the app
 * manager then feed the activity presenter. DoubleCheck creates each cached object on first
 * request and reuses it for the component's life, while the AppComponent bridges query it on every
 * request.
 */
package com.zalbera.jjrb.di.component.economic;

import android.app.Application;

import com.google.gson.Gson;
import app.economic.FamousDetailPresenter;
import app.economic.FamousDetailPresenterFactory;
import com.zalbera.jjrb.di.module.economic.FamousDetailModule;
import com.zalbera.jjrb.di.module.economic.FamousDetailModuleModelFactory;
import com.zalbera.jjrb.di.module.economic.FamousDetailModuleViewFactory;
import com.zalbera.jjrb.mvp.ui.economic.activity.FamousDetailActivity;
import economic.contract.FamousDetailContract;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires FamousDetailActivity. Two unrelated classes are both named FamousDetailPresenter, so the
 * one in com.zalbera.jjrb.mvp.presenter.economic is always written fully qualified.
 */
public final class DaggerFamousDetailComponent implements FamousDetailComponent {
  /**
   * Consumed only by the model factory in initialize; never injected directly.
   */
  private Provider<FamousDetailPresenter> presenterProvider;

  /**
   * Model from FamousDetailModule, built from the cached app.economic presenter.
   */
  private Provider<FamousDetailContract.Model> famousModuleProvider;

  /**
   * View object from the same FamousDetailModule; one per component.
   */
  private Provider<FamousDetailContract.View2> famousViewProvider;

  /**
   * Uncached bridge; each get() calls the AppComponent again.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private AppLifecycleProvider appLifecycleProvider;

  /**
   * Holds the com.zalbera.jjrb.mvp.presenter.economic type, not the imported app.economic one.
   */
  private Provider<com.zalbera.jjrb.mvp.presenter.economic.FamousDetailPresenter> famousPresenterProvider;

  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  /**
   * Private, so instances come only from build(), after both inputs are checked.
   */
  private DaggerFamousDetailComponent(DaggerFamousDetailComponentBuilder builder) {

    initialize(builder);
  }

  /**
   * Call famousDetailModule(...) and appComponent(...) on the returned builder, then build().
   */
  public static DaggerFamousDetailComponentBuilder builder() {
    return new DaggerFamousDetailComponentBuilder();
  }

  /**
   * Assignment order follows dependencies: a factory given a field that is still null would
   * receive null, so every provider is set before it is passed on. Nothing is instantiated until
   * the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DaggerFamousDetailComponentBuilder builder) {

    this.integrationProvider = new IntegrationProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    // applicationProvider is used twice: by the app.economic presenter factory and by the activity
    // presenter factory.
    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // This is the app.economic presenter (the model), cached once per component for the model.
    this.presenterProvider =
        DoubleCheck.provider(
            FamousDetailPresenterFactory.create(
                integrationProvider, gsonProvider, applicationProvider));

    // Relies on presenterProvider being assigned just above; model and view both come from the
    // builder's single FamousDetailModule.
    this.famousModuleProvider =
        DoubleCheck.provider(FamousDetailModuleModelFactory.create(builder.famousDetailModule, presenterProvider));

    this.famousViewProvider =
        DoubleCheck.provider(FamousDetailModuleViewFactory.create(builder.famousDetailModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.appLifecycleProvider = new AppLifecycleProvider(builder.appComponent);

    // The factory is written fully qualified because the imported FamousDetailPresenterFactory is
    // the app.economic one; this provider is assigned last because it takes five providers set
    // above.
    this.famousPresenterProvider =
        DoubleCheck.provider(
            com.zalbera.jjrb.mvp.presenter.economic.FamousDetailPresenterFactory.create(
                famousModuleProvider,
                famousViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appLifecycleProvider));
  }

  /**
   * Delegates to injectActivity and discards the activity it returns.
   */
  @Override
  public void inject(FamousDetailActivity famousDetailActivity) {
    injectActivity(famousDetailActivity);
  }

  /**
   * The cast names the full package to avoid the imported app.economic class with the same simple
   * name.
   */
  private FamousDetailActivity injectActivity(FamousDetailActivity instance) {
    // The first get() creates the presenter and the cached objects it needs, and later calls
    // return the same object; a second activity injected by this component gets the same
    // presenter.
    BaseActivityInjector.injectPresenter(instance, (com.zalbera.jjrb.mvp.presenter.economic.FamousDetailPresenter) famousPresenterProvider.get());

    return instance;
  }

  /**
   * Setters may be called in any order and repeatedly; the last value wins.
   */
  public static final class DaggerFamousDetailComponentBuilder {
    private FamousDetailModule famousDetailModule;

    private AppComponent appComponent;

    private DaggerFamousDetailComponentBuilder() {
    }

    /**
     * Checks the module before the AppComponent and throws IllegalStateException naming the
     * missing class; each successful call yields a new component with its own cached objects.
     */
    public FamousDetailComponent build() {
      if (famousDetailModule == null) {
        throw new IllegalStateException(FamousDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFamousDetailComponent(this);
    }

    public DaggerFamousDetailComponentBuilder famousDetailModule(
        FamousDetailModule famousDetailModule) {
      // Null is rejected at once with NullPointerException, so build() only fails for a setter
      // that was never called.
      this.famousDetailModule = Preconditions.checkNotNull(famousDetailModule);
      return this;
    }

    public DaggerFamousDetailComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each bridge class below wraps one AppComponent method, re-reads it on every get(), and turns a
   * null result into a NullPointerException with the shown message.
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
