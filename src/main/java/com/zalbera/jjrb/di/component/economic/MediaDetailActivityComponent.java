/*
 * Creates the presenter graph for MediaDetailActivity and injects a FollowPresenter into it. The
 * Builder requires a FamousMediaModule and an AppComponent, and its build runs the private
 * constructor, which fills every provider field via initialize. Five adapters read shared objects
 * from the AppComponent, and three of them build a MediaInfoPresenter. The module turns that into
 * the contract Model and also supplies the View2. EconomicPresenterFactory then makes the
 * FollowPresenter from those two and three further AppComponent objects.
 */
package com.zalbera.jjrb.di.component.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.economic.FamousMediaModule;
import com.zalbera.jjrb.di.module.economic.FamousMediaModuleModelFactory;
import com.zalbera.jjrb.di.module.economic.FamousMediaModuleViewFactory;
import com.zalbera.jjrb.mvp.presenter.economic.EconomicPresenterFactory;
import com.zalbera.jjrb.mvp.presenter.economic.FollowPresenter;
import com.zalbera.jjrb.mvp.ui.economic.activity.MediaDetailActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;
import economic.contract.FamousMediaContract;
import app.economic.MediaInfoPresenter;
import app.economic.MediaInfoPresenterFactory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies MediaDetailActivity with a FollowPresenter built from one FamousMediaModule and one
 * AppComponent. Cached objects are scoped to this component instance.
 */
public final class MediaDetailActivityComponent implements MediaDetailComponent {
  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * DoubleCheck caches the MediaInfoPresenter: it is made on the first get() and reused by all
   * later calls on this component.
   */
  private Provider<MediaInfoPresenter> dataProvider;

  /**
   * Contract Model from the module, made from dataProvider and held once per component.
   */
  private Provider<FamousMediaContract.Model> apiServiceProvider;

  /**
   * Contract View2 from the module alone, held once per component.
   */
  private Provider<FamousMediaContract.View2> cacheServiceProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private IntegrationConfigProvider integrationConfigProvider;

  /**
   * Produces a FollowPresenter through EconomicPresenterFactory; after the first get() the same
   * instance is returned.
   */
  private Provider<FollowPresenter> presenterProvider;

  private MediaDetailActivityComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }


  public static final class Builder {
    private FamousMediaModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws a NullPointerException right away, leaving build's check for the
     * never-set case; repeating the call overwrites the module.
     */
    public Builder setModule(FamousMediaModule module){
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent){
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * FamousMediaModule is checked first, so its name appears when both are absent. Each
     * successful call gives a separate component with its own caches.
     */
    public MediaDetailComponent build() {
      if(module==null){
        throw new IllegalStateException(FamousMediaModule.class.getCanonicalName()+" must be set");
      }
      if(appComponent==null){
        throw new IllegalStateException(AppComponent.class.getCanonicalName()+" must be set");
      }
      return new MediaDetailActivityComponent(this);
    }
  }

  /**
   * The sequence follows the dependencies: dataProvider before the Model provider, and both module
   * providers before the presenter provider. Moving a line earlier would pass a field that is
   * still null.
   */
  private void initialize(final Builder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.dataProvider = DoubleCheck.provider(MediaInfoPresenterFactory.create(integrationProvider, gsonProvider, applicationProvider));
    this.apiServiceProvider = DoubleCheck.provider(FamousMediaModuleModelFactory.create(builder.module, dataProvider));
    this.cacheServiceProvider = DoubleCheck.provider(FamousMediaModuleViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.integrationConfigProvider = new IntegrationConfigProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(EconomicPresenterFactory.create(apiServiceProvider, cacheServiceProvider, rxErrorHandlerProvider, applicationProvider, integrationConfigProvider));
  }

  @Override
  public void inject(MediaDetailActivity activity) {
    injectMediaDetailActivity(activity);
  }

  /**
   * The FollowPresenter passed in is the component's cached one, so two activities injected by the
   * same component share it.
   */
  private MediaDetailActivity injectMediaDetailActivity(MediaDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Neither this adapter nor the four below it caches anything; every get() asks the AppComponent
   * again and throws a NullPointerException with the given message if the value is null.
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
