/*
 * Assembles the objects behind MoreSubscribeComponent and injects a SubscribeTypePresenter into a
 * MoreSubscribeActivity. Builder holds a SubscribeModule and an AppComponent, and build() rejects
 * a missing one before the private constructor runs initialize. Adapters over AppComponent supply
 * AppConfig, Gson, Application, RxErrorHandler and AppManager. These flow into
 * app.subscribe2.SubscribeTypePresenterFactory, then into the SubscribeModule factories, and
 * finally into SubscribeTypePresenterFactory. Everything above the adapters is wrapped in
 * DoubleCheck, so it is built once per component, on first use.
 */
package com.zalbera.jjrb.di.component.subscribe;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.subscribe.SubscribeModule;
import com.zalbera.jjrb.di.module.subscribe.SubscribeModuleGetDelegateFactory;
import com.zalbera.jjrb.di.module.subscribe.SubscribeModuleProvideSubscriptionFactory;
import com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeTypePresenter;
import com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeTypePresenterFactory;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.MoreSubscribeActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.subscribe.SubscribeTypeContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * MoreSubscribeActivity 的注入组件实现
 */
public final class MoreSubscribeComponentImpl implements MoreSubscribeComponent {
  /**
   * Plain adapters set up in initialize. They are not memoized, so each get() re-reads
   * AppComponent.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private GsonProvider gsonProvider;

  private ConfigProvider configProvider;

  private IntegrationProvider integrationProvider;

  private ApplicationProvider applicationProvider;

  /**
   * From SubscribeModuleProvideSubscriptionFactory with moreSubscribeModule and
   * moreSubscribeModelProvider; one shared instance per component.
   */
  private Provider<SubscribeTypeContract.SubscribeTypeModel> modelProvider;

  /**
   * From SubscribeModuleGetDelegateFactory with the module only, so it has no provider
   * dependencies.
   */
  private Provider<SubscribeTypeContract.SubscribeTypeView> viewProvider;

  private Provider<SubscribeTypePresenter> presenterProvider;

  /**
   * Uses the fully qualified app.subscribe2 type because the imported SubscribeTypePresenter names
   * a different class. It is memoized, so the model factory gets one instance.
   */
  private Provider<app.subscribe2.SubscribeTypePresenter> moreSubscribeModelProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependency order. create receives each field's value at call time, so
   * assigning moreSubscribeModelProvider after modelProvider, for instance, would give that
   * factory null.
   */
  private void initialize(final Builder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Needs the three adapters created just above; applicationProvider is also reused later by the
    // presenter factory.
    this.moreSubscribeModelProvider = DoubleCheck.provider(app.subscribe2.SubscribeTypePresenterFactory.create(
        integrationProvider, gsonProvider, applicationProvider));

    this.modelProvider =
        DoubleCheck.provider(SubscribeModuleProvideSubscriptionFactory.create(
            builder.moreSubscribeModule, moreSubscribeModelProvider));

    this.viewProvider =
        DoubleCheck.provider(SubscribeModuleGetDelegateFactory.create(
            builder.moreSubscribeModule));

    // Used only by the presenter factory, so these can be created late.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);

    // Built last from five providers. Under DoubleCheck the presenter is constructed on the first
    // get() and reused afterwards.
    this.presenterProvider =
        DoubleCheck.provider(SubscribeTypePresenterFactory.create(modelProvider, viewProvider,
            rxErrorHandlerProvider, applicationProvider, configProvider));
  }

  /**
   * This get() is what first constructs the chain. A repeated inject on this component passes the
   * same presenter again.
   */
  private MoreSubscribeActivity injectMoreSubscribeActivity(MoreSubscribeActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MoreSubscribeActivity activity) {
    injectMoreSubscribeActivity(activity);
  }

  /**
   * Private so that instances come only from Builder.build(), after both checks pass.
   */
  private MoreSubscribeComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private SubscribeModule moreSubscribeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().setMoreSubscribeModule(m).build() with no AppComponent throws
     * IllegalStateException with AppComponent's canonical name followed by " must be set". With
     * neither set, the SubscribeModule check fires first.
     */
    public MoreSubscribeComponent build() {
      if (moreSubscribeModule == null) {
        throw new IllegalStateException(SubscribeModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new MoreSubscribeComponentImpl(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so build() sees null only when the setter
     * was never called. Calling the setter twice keeps the last value.
     */
    public Builder setMoreSubscribeModule(SubscribeModule moreSubscribeModule) {
      this.moreSubscribeModule = Preconditions.checkNotNull(moreSubscribeModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads AppConfig from AppComponent on each get() rather than at construction. A null result
   * fails with NullPointerException carrying the shown message.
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
   * Same on-demand pattern as IntegrationProvider, for Gson.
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
   * Same pattern for the Application, which is shared by two factories.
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
   * Same pattern for the RxErrorHandler given to the presenter factory.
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
   * Same pattern for the AppManager given to the presenter factory.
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
