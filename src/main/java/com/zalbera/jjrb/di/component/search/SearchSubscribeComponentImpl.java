/*
 * Wires the dependencies of a SearchSubscribeActivity and injects its SubscribePresenter. Builder
 * gathers a SearchListModule and an AppComponent and refuses to build without either; the private
 * constructor then runs initialize once. Five small adapters read shared services from
 * AppComponent on demand. Their results go into the app.presenter.SubscribePresenter factory and
 * the SearchListModule factories, which in turn feed SubscribePresenterFactory. The module and
 * presenter providers are wrapped in DoubleCheck, so repeated inject calls on one component
 * receive the same presenter.
 */
package com.zalbera.jjrb.di.component.search;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.search.SearchListModule;
import com.zalbera.jjrb.di.module.search.SearchListModuleProvideModelFactory;
import com.zalbera.jjrb.di.module.search.SearchListModuleProvideViewFactory;
import com.zalbera.jjrb.mvp.presenter.search.SubscribePresenter;
import com.zalbera.jjrb.mvp.presenter.search.SubscribePresenterFactory;
import com.zalbera.jjrb.mvp.ui.search.activity.SearchSubscribeActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import app.search.contract.SubscribeContract;
import app.presenter.SubscribePresenter_Factory;

/**
 * SearchSubscribeActivity 的注入组件实现
 */
public final class SearchSubscribeComponentImpl implements SearchSubscribeComponent {
  /**
   * Assigned only in initialize. These five adapters do no caching of their own, so each get()
   * goes back to AppComponent.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private GsonProvider gsonProvider;

  private ConfigProvider configProvider;

  private IntegrationProvider integrationProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Made from SearchListModuleProvideViewFactory with searchSubscribeModule and
   * searchSubscribeModelProvider; memoized per component.
   */
  private Provider<SubscribeContract.Model> modelProvider;

  /**
   * Made from SearchListModuleProvideModelFactory with the module alone, so it needs no other
   * provider built first.
   */
  private Provider<SubscribeContract.View2> viewProvider;

  private Provider<SubscribePresenter> presenterProvider;

  /**
   * Holds app.presenter.SubscribePresenter, which is written fully qualified because the imported
   * SubscribePresenter is a different class. It is memoized, so the model factory sees one
   * instance.
   */
  private Provider<app.presenter.SubscribePresenter> searchSubscribeModelProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field is set before any factory receives it, because create takes the field's current
   * value; reordering these lines could pass null into a factory. The three adapters are created
   * first because the next factory consumes all of them.
   */
  private void initialize(final Builder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.searchSubscribeModelProvider = DoubleCheck.provider(SubscribePresenter_Factory
        .create(integrationProvider, gsonProvider, applicationProvider));

    this.modelProvider =
        DoubleCheck.provider(SearchListModuleProvideViewFactory.create(
            builder.searchSubscribeModule,
            searchSubscribeModelProvider));

    this.viewProvider =
        DoubleCheck.provider(SearchListModuleProvideModelFactory.create(
            builder.searchSubscribeModule));

    // Only the presenter factory uses these two, so they just need to exist before the presenter
    // line.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);

    // This comes last because it depends on all five earlier providers. No presenter exists yet,
    // because DoubleCheck waits for the first get().
    this.presenterProvider =
        DoubleCheck.provider(SubscribePresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider,
            applicationProvider, configProvider));
  }

  /**
   * The first presenterProvider.get() builds the graph. BaseActivityInjector then hands the
   * presenter to the activity, and later calls reuse that instance.
   */
  private SearchSubscribeActivity injectSearchSubscribeActivity(SearchSubscribeActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchSubscribeActivity activity) {
    injectSearchSubscribeActivity(activity);
  }

  /**
   * Reachable only through Builder.build(), so initialize always sees both inputs set.
   */
  private SearchSubscribeComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private SearchListModule searchSubscribeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().setSearchSubscribeModule(m).build() without setAppComponent throws
     * IllegalStateException with the message AppComponent's canonical name plus " must be set".
     * The module is checked before the AppComponent.
     */
    public SearchSubscribeComponent build() {
      if (searchSubscribeModule == null) {
        throw new IllegalStateException(SearchListModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new SearchSubscribeComponentImpl(this);
    }

    /**
     * Null is rejected here with NullPointerException, which leaves build() to catch only a setter
     * that was never called.
     */
    public Builder setSearchSubscribeModule(SearchListModule searchSubscribeModule) {
      this.searchSubscribeModule = Preconditions.checkNotNull(searchSubscribeModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches AppConfig from AppComponent on every get(), never at construction. A null result
   * throws NullPointerException carrying the message shown.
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
   * Same on-demand lookup as IntegrationProvider, for Gson.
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
   * Same lookup for the Application. This single adapter is passed to two factories.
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
   * Same lookup for the RxErrorHandler passed to the presenter factory.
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
   * Same lookup for the AppManager passed to the presenter factory.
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
