/*
 * Builds the objects a SearchActivity needs and gives it a SearchPresenter. Builder collects a
 * SearchPageModule and an AppComponent, and the private constructor runs initialize once.
 * initialize feeds five adapters that read shared services from AppComponent into the
 * app.presenter.SearchPresenter factory and the module factories, and all of these feed
 * SearchPresenterFactory. The module-level and presenter providers are wrapped in DoubleCheck, so
 * each object is created at most once per component instance and every later get() shares it.
 */
package com.zalbera.jjrb.di.component.search;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.search.SearchPageModule;
import com.zalbera.jjrb.di.module.search.SearchPageModuleProvideModelFactory;
import com.zalbera.jjrb.di.module.search.SearchPageModuleProvideViewFactory;
import com.zalbera.jjrb.mvp.presenter.search.SearchPresenter;
import com.zalbera.jjrb.mvp.presenter.search.SearchPresenterFactory;
import com.zalbera.jjrb.mvp.ui.search.activity.SearchActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import app.search.contract.SearchContract;
import app.presenter.SearchPresenter_Factory;

/**
 * SearchActivity 的注入组件实现
 */
public final class SearchComponentImpl implements SearchComponent {
  /**
   * Set only in initialize. Unlike the memoized providers below, these five adapters are not
   * wrapped in DoubleCheck, so every get() asks AppComponent again.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private GsonProvider gsonProvider;

  private ConfigProvider configProvider;

  private IntegrationProvider integrationProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Built from SearchPageModuleProvideViewFactory with the module and searchModelProvider;
   * DoubleCheck gives one shared instance per component.
   */
  private Provider<SearchContract.Model> modelProvider;

  /**
   * Built from SearchPageModuleProvideModelFactory with the module alone, so it does not depend on
   * any other provider being ready.
   */
  private Provider<SearchContract.View2> viewProvider;

  private Provider<SearchPresenter> presenterProvider;

  /**
   * Written fully qualified because the imported SearchPresenter is a different class. It is
   * memoized, so the model factory always receives the same instance.
   */
  private Provider<app.presenter.SearchPresenter> searchModelProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field is assigned before a factory receives it, because create gets the field's current
   * value. Moving the searchModelProvider line below the modelProvider line, for example, would
   * pass null into that factory. One applicationProvider instance is handed to two factories.
   */
  private void initialize(final Builder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.searchModelProvider = DoubleCheck.provider(SearchPresenter_Factory
        .create(integrationProvider, gsonProvider, applicationProvider));

    this.modelProvider =
        DoubleCheck.provider(SearchPageModuleProvideViewFactory.create(
            builder.searchModule, searchModelProvider));

    this.viewProvider =
        DoubleCheck.provider(SearchPageModuleProvideModelFactory.create(builder.searchModule));

    // Only the presenter factory uses these two, so they can be created anywhere before the
    // presenter line.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);

    // This comes last because it needs five earlier providers. DoubleCheck defers the actual
    // construction to the first get().
    this.presenterProvider =
        DoubleCheck.provider(SearchPresenterFactory.create(modelProvider, viewProvider,
            rxErrorHandlerProvider, applicationProvider, configProvider));
  }

  /**
   * The first presenterProvider.get() is where the whole chain is built. If inject is called again
   * on the same component, the activity gets the same presenter.
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  /**
   * Private: instances come only from Builder.build(), which has already checked both inputs.
   */
  private SearchComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private SearchPageModule searchModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. For example, builder().setAppComponent(c).build() with no module
     * throws IllegalStateException with the message SearchPageModule's canonical name plus " must
     * be set". The module is checked first, so if neither input is set, the module is the one
     * reported.
     */
    public SearchComponent build() {
      if (searchModule == null) {
        throw new IllegalStateException(SearchPageModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new SearchComponentImpl(this);
    }

    /**
     * A null argument fails here with NullPointerException, so build() only has to catch a setter
     * that was never called. Calling the setter again replaces the earlier value.
     */
    public Builder setSearchModule(SearchPageModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches AppConfig from AppComponent on each get() and never at construction. A null result
   * throws NullPointerException with the message shown.
   */
  private static class IntegrationProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    IntegrationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      AppConfig appConfig = Preconditions.checkNotNull(appComponent.appConfig(),
          "Cannot return null from a non-@Nullable component method");
      return appConfig;
    }
  }

  /**
   * Same on-demand lookup as IntegrationProvider, here for Gson.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson gson = Preconditions.checkNotNull(appComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
      return gson;
    }
  }

  /**
   * Same lookup for the Application. One instance of this adapter serves both factories that need
   * it.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application application = Preconditions.checkNotNull(appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
      return application;
    }
  }

  /**
   * Same lookup for the RxErrorHandler that only the presenter factory receives.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler rxErrorHandler = Preconditions.checkNotNull(appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
      return rxErrorHandler;
    }
  }

  /**
   * Same lookup for the AppManager that only the presenter factory receives.
   */
  private static class ConfigProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager appManager = Preconditions.checkNotNull(appComponent.appManager(),
          "Cannot return null from a non-@Nullable component method");
      return appManager;
    }
  }
}
