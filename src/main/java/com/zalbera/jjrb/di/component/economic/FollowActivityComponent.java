/*
 * Builds and caches the ChannelPresenter graph and injects it into a FollowActivity. The Builder
 * takes a FamousChannelModule and an AppComponent, and the private constructor wires every
 * provider field through initialize. Five adapters expose AppComponent objects, three of which
 * feed a GroupListPresenter. The module wraps that as the contract Model and supplies the View2.
 * The presenter is made from the Model, the View2, the error handler, the Application and the
 * AppManager.
 */
package com.zalbera.jjrb.di.component.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.economic.FamousChannelModule;
import com.zalbera.jjrb.di.module.economic.FamousChannelModuleModelFactory;
import com.zalbera.jjrb.di.module.economic.FamousChannelModuleViewFactory;
import com.zalbera.jjrb.mvp.presenter.economic.ChannelPresenter;
import com.zalbera.jjrb.mvp.presenter.economic.ChannelPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.economic.activity.FollowActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;
import economic.contract.FamousChannelContract;
import app.economic.GroupListPresenter;
import app.economic.GroupListPresenterFactory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the FollowActivity presenter graph from one FamousChannelModule and one AppComponent. Each
 * component instance keeps its own cached objects.
 */
public final class FollowActivityComponent implements FollowComponent {
  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * DoubleCheck makes the first get() create the GroupListPresenter and later calls on this
   * component return that instance.
   */
  private Provider<GroupListPresenter> dataProvider;

  /**
   * The contract Model built by the module from dataProvider, kept as one instance per component.
   */
  private Provider<FamousChannelContract.Model> apiServiceProvider;

  /**
   * The contract View2, supplied only by the module and kept as one instance per component.
   */
  private Provider<FamousChannelContract.View2> cacheServiceProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private IntegrationConfigProvider integrationConfigProvider;

  /**
   * The first get() creates the ChannelPresenter; any later get() on the same component returns it
   * again.
   */
  private Provider<ChannelPresenter> presenterProvider;

  private FollowActivityComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }


  public static final class Builder {
    private FamousChannelModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null fails here at once with a NullPointerException; build's null check therefore only
     * catches a setter that was skipped. Calling again replaces the earlier module.
     */
    public Builder setModule(FamousChannelModule module){
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent){
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * FamousChannelModule is checked before AppComponent, so that is the message when neither was
     * set. Every call yields a fresh component with separate caches, even if the module instance
     * is shared.
     */
    public FollowComponent build() {
      if(module==null){
        throw new IllegalStateException(FamousChannelModule.class.getCanonicalName()+" must be set");
      }
      if(appComponent==null){
        throw new IllegalStateException(AppComponent.class.getCanonicalName()+" must be set");
      }
      return new FollowActivityComponent(this);
    }
  }

  /**
   * Steps must stay in this order, since each factory receives fields set on earlier lines. For
   * example, dataProvider has to exist before the Model provider, and both module providers before
   * the presenter provider; otherwise a null field is passed along.
   */
  private void initialize(final Builder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.dataProvider = DoubleCheck.provider(GroupListPresenterFactory.create(integrationProvider, gsonProvider, applicationProvider));
    this.apiServiceProvider = DoubleCheck.provider(FamousChannelModuleModelFactory.create(builder.module, dataProvider));
    this.cacheServiceProvider = DoubleCheck.provider(FamousChannelModuleViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.integrationConfigProvider = new IntegrationConfigProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(ChannelPresenter_Factory.create(apiServiceProvider, cacheServiceProvider, rxErrorHandlerProvider, applicationProvider, integrationConfigProvider));
  }

  @Override
  public void inject(FollowActivity activity) {
    injectFollowActivity(activity);
  }

  /**
   * The presenter handed over is the cached one, so injecting a second FollowActivity with this
   * component gives it the same ChannelPresenter.
   */
  private FollowActivity injectFollowActivity(FollowActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * None of the five adapters caches its value: each get() calls the AppComponent again and throws
   * a NullPointerException with the given message on a null result.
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
