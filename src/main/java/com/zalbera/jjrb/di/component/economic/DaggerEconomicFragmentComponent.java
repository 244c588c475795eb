/*
 * Builds the dependency graph that gives FamousListFragment and FamousSearchFragment a
 * BannerPresenter. The builder gathers a BannerModule and an AppComponent, and build() checks both
 * before initialize links the providers. A FamousListPresenter made from app config, Gson and the
 * application feeds the module's model, and the model, the view, the error handler, the
 * application and the app manager feed the BannerPresenter. Because that presenter sits behind
 * DoubleCheck, both fragment types injected through one component receive the same instance. The
 * class implements no component interface, so callers work with the concrete type that build()
 * returns.
 */
package com.zalbera.jjrb.di.component.economic;

import android.app.Application;

import com.google.gson.Gson;
import app.economic.FamousListPresenter;
import app.economic.FamousListPresenterFactory;
import com.zalbera.jjrb.di.module.economic.BannerModule;
import com.zalbera.jjrb.di.module.economic.BannerModuleModelFactory;
import com.zalbera.jjrb.di.module.economic.BannerModuleViewFactory;
import com.zalbera.jjrb.mvp.presenter.economic.BannerPresenter;
import com.zalbera.jjrb.mvp.presenter.economic.BannerPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.economic.fragment.FamousListFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.zalbera.jjrb.mvp.ui.search.fragment.FamousSearchFragment;
import economic.contract.BannerContract;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEconomicFragmentComponent {
  /**
   * Cached FamousListPresenter used only as input to the BannerModule model factory.
   */
  private Provider<FamousListPresenter> presenterProvider;

  /**
   * Model produced by BannerModule from the cached FamousListPresenter.
   */
  private Provider<BannerContract.Model> fragmentModuleProvider;

  /**
   * View object from the same BannerModule; one instance per component.
   */
  private Provider<BannerContract.View2> fragmentViewProvider;

  /**
   * Uncached bridge; each get() calls the matching AppComponent method again.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private AppLifecycleProvider appLifecycleProvider;

  /**
   * Presenter shared by both inject methods; created on the first injection of either fragment
   * type.
   */
  private Provider<BannerPresenter> fragmentPresenterProvider;

  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  /**
   * Reached only through build(), after both inputs are checked.
   */
  private DaggerEconomicFragmentComponent(DaggerEconomicFragmentComponentBuilder builder) {

    initialize(builder);
  }

  public static DaggerEconomicFragmentComponentBuilder builder() {
    return new DaggerEconomicFragmentComponentBuilder();
  }

  /**
   * Assignment order follows dependencies. A field still null when passed to a factory would be
   * passed as null, so presenterProvider comes before fragmentModuleProvider, and all five inputs
   * come before fragmentPresenterProvider. Nothing is instantiated here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DaggerEconomicFragmentComponentBuilder builder) {

    this.integrationProvider = new IntegrationProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // The three AppComponent bridges must already exist; applicationProvider is reused later by
    // the BannerPresenter factory.
    this.presenterProvider =
        DoubleCheck.provider(
            FamousListPresenterFactory.create(
                integrationProvider, gsonProvider, applicationProvider));

    // Model and view both come from the single BannerModule set on the builder.
    this.fragmentModuleProvider =
        DoubleCheck.provider(BannerModuleModelFactory.create(builder.fragmentModule, presenterProvider));

    this.fragmentViewProvider =
        DoubleCheck.provider(BannerModuleViewFactory.create(builder.fragmentModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.appLifecycleProvider = new AppLifecycleProvider(builder.appComponent);

    // Last assignment, because it depends on every provider above.
    this.fragmentPresenterProvider =
        DoubleCheck.provider(
            BannerPresenter_Factory.create(
                fragmentModuleProvider,
                fragmentViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appLifecycleProvider));
  }

  /**
   * Injects the search fragment; it receives the very BannerPresenter object that a
   * FamousListFragment injected by this component receives.
   */
  public void inject(FamousSearchFragment famousSearchFragment) {
    fillSearchFragment(famousSearchFragment);
  }

  /**
   * Named differently from inject(...) but does the same work for FamousListFragment.
   */
  public void injectFragment(
      FamousListFragment famousListFragment) {
    fillEconomicFragment(famousListFragment);
  }

  /**
   * The first get() on the cached provider creates the presenter and the cached objects it needs,
   * and later calls reuse them. The result is stored into the fragment, and the same fragment is
   * returned.
   */
  private FamousListFragment fillEconomicFragment(
      FamousListFragment instance) {
    PresenterMembersInjector.injectPresenter(instance, (BannerPresenter) fragmentPresenterProvider.get());

    return instance;
  }

  /**
   * Same steps as fillEconomicFragment, applied to the search fragment type.
   */
  private FamousSearchFragment fillSearchFragment(FamousSearchFragment instance) {
    PresenterMembersInjector.injectPresenter(instance, (BannerPresenter) fragmentPresenterProvider.get());

    return instance;
  }

  /**
   * Setters may be called in any order and repeatedly; the last value wins.
   */
  public static final class DaggerEconomicFragmentComponentBuilder {
    private BannerModule fragmentModule;

    private AppComponent appComponent;

    private DaggerEconomicFragmentComponentBuilder() {
    }

    /**
     * Checks the module before the AppComponent and throws IllegalStateException naming whichever
     * is unset; each successful call yields a new component with its own cached objects.
     */
    public DaggerEconomicFragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(BannerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEconomicFragmentComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so build() only fails for a setter that was
     * never called.
     */
    public DaggerEconomicFragmentComponentBuilder bannerModule(BannerModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public DaggerEconomicFragmentComponentBuilder appComponent(AppComponent appComponent) {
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
