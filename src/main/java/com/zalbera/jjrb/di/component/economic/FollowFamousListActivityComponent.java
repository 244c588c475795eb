/*
 * Wires a FamousListPresenter into a FollowFamousListActivity, using one FamousFollowListModule
 * and one AppComponent. Building runs initialize, which links providers in dependency order. Five
 * adapters read AppConfig, Gson, Application, RxErrorHandler and AppManager from the AppComponent.
 * The first three build a FollowedFamousPresenter, which the module turns into the contract Model
 * beside its View2. The presenter factory then combines Model, View2, error handler, Application
 * and AppManager.
 */
package com.zalbera.jjrb.di.component.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.economic.FamousFollowListModule;
import com.zalbera.jjrb.di.module.economic.FamousFollowListModuleModelFactory;
import com.zalbera.jjrb.di.module.economic.FamousFollowListModuleViewFactory;
import com.zalbera.jjrb.mvp.presenter.economic.FamousListPresenter;
import com.zalbera.jjrb.mvp.presenter.economic.FamousListPresenterFactory;
import com.zalbera.jjrb.mvp.ui.economic.activity.FollowFamousListActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;
import economic.contract.FamousFollowListContract;
import app.economic.FollowedFamousPresenter;
import app.economic.FollowedFamousPresenterFactory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the FamousListPresenter graph for FollowFamousListActivity from one
 * FamousFollowListModule and one AppComponent. The cached objects live as long as this component
 * instance.
 */
public final class FollowFamousListActivityComponent implements FollowFamousListComponent {
  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Under DoubleCheck only one FollowedFamousPresenter is ever created per component, on the first
   * get(); further calls return it.
   */
  private Provider<FollowedFamousPresenter> dataProvider;

  /**
   * The contract Model the module derives from dataProvider, created once per component.
   */
  private Provider<FamousFollowListContract.Model> apiServiceProvider;

  /**
   * The contract View2, taken from the module with no other input and created once per component.
   */
  private Provider<FamousFollowListContract.View2> cacheServiceProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private IntegrationConfigProvider integrationConfigProvider;

  /**
   * Returns the same FamousListPresenter from its first get() onward for the life of this
   * component.
   */
  private Provider<FamousListPresenter> presenterProvider;

  private FollowFamousListActivityComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }


  public static final class Builder {
    private FamousFollowListModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws a NullPointerException immediately, so build only has to catch the case
     * where this was never called; the last module set wins.
     */
    public Builder setModule(FamousFollowListModule module){
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent){
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * When both inputs are missing, the exception names FamousFollowListModule because it is
     * checked first. A Builder may build several times, and each component gets independent
     * caches.
     */
    public FollowFamousListComponent build() {
      if(module==null){
        throw new IllegalStateException(FamousFollowListModule.class.getCanonicalName()+" must be set");
      }
      if(appComponent==null){
        throw new IllegalStateException(AppComponent.class.getCanonicalName()+" must be set");
      }
      return new FollowFamousListActivityComponent(this);
    }
  }

  /**
   * Each assignment uses fields set above it: dataProvider feeds the Model provider, and the Model
   * and View2 providers feed the presenter provider. Reordering would hand a null field to a
   * factory.
   */
  private void initialize(final Builder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.dataProvider = DoubleCheck.provider(FollowedFamousPresenterFactory.create(integrationProvider, gsonProvider, applicationProvider));
    this.apiServiceProvider = DoubleCheck.provider(FamousFollowListModuleModelFactory.create(builder.module, dataProvider));
    this.cacheServiceProvider = DoubleCheck.provider(FamousFollowListModuleViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.integrationConfigProvider = new IntegrationConfigProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(FamousListPresenterFactory.create(apiServiceProvider, cacheServiceProvider, rxErrorHandlerProvider, applicationProvider, integrationConfigProvider));
  }

  @Override
  public void inject(FollowFamousListActivity activity) {
    injectFollowFamousListActivity(activity);
  }

  /**
   * Because the presenter is cached, two activities injected through one component receive the
   * same FamousListPresenter; a new component is needed for a new one.
   */
  private FollowFamousListActivity injectFollowFamousListActivity(FollowFamousListActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Applies to all five adapters: nothing is stored, every get() re-queries the AppComponent, and
   * a null result throws a NullPointerException with the given message.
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
