/*
 * Assembles the object graph that hands a FamousPresenter to a FollowListFragment. The Builder
 * collects a FamousListModule and an AppComponent, and the constructor runs initialize once.
 * initialize chains providers: five small adapters read shared objects from the AppComponent, and
 * three of them build a RecommendMediaPresenter. The module turns that into the contract Model and
 * also supplies the View2. The presenter is then built from those two plus three AppComponent
 * objects.
 */
package com.zalbera.jjrb.di.component.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.economic.FamousListModule;
import com.zalbera.jjrb.di.module.economic.FamousListModuleModelFactory;
import com.zalbera.jjrb.di.module.economic.FamousListModuleViewFactory;
import com.zalbera.jjrb.mvp.presenter.economic.FamousPresenter;
import com.zalbera.jjrb.mvp.presenter.economic.FamousPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.economic.fragment.FollowListFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;
import economic.contract.FamousListContract;
import app.economic.RecommendMediaPresenter;
import app.economic.RecommendMediaPresenterFactory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies FollowListFragment with a FamousPresenter built from one FamousListModule and one
 * AppComponent. Every object cached here is scoped to this component instance.
 */
public final class EconomicFragmentComponent implements EconomicListFragmentComponent {
  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds one RecommendMediaPresenter and every later
   * get() on this component returns that same object.
   */
  private Provider<RecommendMediaPresenter> dataProvider;

  /**
   * Holds the contract Model that the module makes from dataProvider; it is created at most once
   * per component.
   */
  private Provider<FamousListContract.Model> apiServiceProvider;

  /**
   * Holds the contract View2, which comes from the module alone and is created at most once per
   * component.
   */
  private Provider<FamousListContract.View2> cacheServiceProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private IntegrationConfigProvider integrationConfigProvider;

  /**
   * The end of the chain: its first get() builds the presenter and later calls reuse it.
   */
  private Provider<FamousPresenter> presenterProvider;

  private EconomicFragmentComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * Callers chain setModule and setAppComponent, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }


  public static final class Builder {
    private FamousListModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null is rejected here with a NullPointerException, so the null check in build only catches
     * a setter that was never called. A second call keeps the last module.
     */
    public Builder setModule(FamousListModule module){
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent){
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is checked first, so when both are missing the message names FamousListModule.
     * Each call makes a new component with its own caches, even from the same Builder.
     */
    public EconomicListFragmentComponent build() {
      if(module==null){
        throw new IllegalStateException(FamousListModule.class.getCanonicalName()+" must be set");
      }
      if(appComponent==null){
        throw new IllegalStateException(AppComponent.class.getCanonicalName()+" must be set");
      }
      return new EconomicFragmentComponent(this);
    }
  }

  /**
   * Order matters: each provider is made from ones assigned above it. For example, the Model
   * provider takes dataProvider and the presenter provider takes both module providers, so moving
   * a line up would pass a still-null field to a factory.
   */
  private void initialize(final Builder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.dataProvider = DoubleCheck.provider(RecommendMediaPresenterFactory.create(integrationProvider, gsonProvider, applicationProvider));
    this.apiServiceProvider = DoubleCheck.provider(FamousListModuleModelFactory.create(builder.module, dataProvider));
    this.cacheServiceProvider = DoubleCheck.provider(FamousListModuleViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.integrationConfigProvider = new IntegrationConfigProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(FamousPresenter_Factory.create(apiServiceProvider, cacheServiceProvider, rxErrorHandlerProvider, applicationProvider, integrationConfigProvider));
  }

  @Override
  public void inject(FollowListFragment fragment) {
    injectFollowListFragment(fragment);
  }

  /**
   * Since presenterProvider is cached, two fragments injected through one component share the same
   * FamousPresenter; a separate presenter needs a separate component.
   */
  private FollowListFragment injectFollowListFragment(FollowListFragment instance) {
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Like the other four adapters below, it keeps no copy and is not cached, so each get() asks the
   * AppComponent again. It throws a NullPointerException with the given message if the
   * AppComponent returns null.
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

  private static class IntegrationConfigProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    IntegrationConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
