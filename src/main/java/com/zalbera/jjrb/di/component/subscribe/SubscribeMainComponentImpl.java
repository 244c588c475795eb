/*
 * Builds the graph that gives SubscribeMainActivity a SubscribeDetailPresenter, from a
 * FourthSubscribeModule and an AppComponent. The Builder refuses to build without both, the
 * private constructor wires providers once through initialize, and inject fetches the presenter
 * and passes it to BaseActivityInjector.injectPresenter. A DoubleCheck over
 * app.subscribe2.SubscribeDetailPresenterFactory feeds the module's model binding. In
 * SubscribeDetailPresenterFactory that binding joins the module's view binding, RxErrorHandler,
 * Application and AppManager. Factory-made values exist once per component; the AppComponent
 * adapters ask AppComponent again on each get().
 */
package com.zalbera.jjrb.di.component.subscribe;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.subscribe.FourthSubscribeModule;
import com.zalbera.jjrb.di.module.subscribe.FourthSubscribeModuleProvideFactory;
import com.zalbera.jjrb.di.module.subscribe.FourthSubscribeModuleGetDelegateFactory;
import com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeDetailPresenter;
import com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeDetailPresenterFactory;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import app.subscribe.SubscribeDetailContract;

/**
 * SubscribeMainActivity 的注入组件实现
 */
public final class SubscribeMainComponentImpl implements SubscribeMainComponent {
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private GsonProvider gsonProvider;

  /**
   * Returns appComponent.appManager() and is passed as the presenter factory's last argument.
   */
  private ConfigProvider configProvider;

  private IntegrationProvider integrationProvider;

  private ApplicationProvider applicationProvider;

  private Provider<SubscribeDetailContract.SubscribeDetailModel> modelProvider;

  private Provider<SubscribeDetailContract.SubscribeDetailView> viewProvider;

  private Provider<SubscribeDetailPresenter> presenterProvider;

  /**
   * Feeds FourthSubscribeModule's model binding; DoubleCheck makes it at most once, on the first
   * request that reaches it.
   */
  private Provider<app.subscribe2.SubscribeDetailPresenter> subscribeDetailModelProvider;

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each provider is made before the factories that take it.
   */
  private void initialize(final Builder builder) {
    // Nothing is fetched from AppComponent here; each adapter only keeps the reference until its
    // get() is called.
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.subscribeDetailModelProvider =
        DoubleCheck.provider(app.subscribe2.SubscribeDetailPresenterFactory.create(
            integrationProvider, gsonProvider, applicationProvider));

    // Uses the module captured from the Builder at this moment, with subscribeDetailModelProvider
    // already assigned above it.
    this.modelProvider =
        DoubleCheck.provider(FourthSubscribeModuleProvideFactory.create(
            builder.fourthSubscribeModule, subscribeDetailModelProvider));

    // The view binding takes no provider, only the module, and its first result is reused
    // afterwards.
    this.viewProvider =
        DoubleCheck.provider(FourthSubscribeModuleGetDelegateFactory.create(
            builder.fourthSubscribeModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);

    // Example: if inject runs twice on one component, both activities receive the same
    // SubscribeDetailPresenter; a new component built from a new Builder yields a different one.
    this.presenterProvider =
        DoubleCheck.provider(SubscribeDetailPresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider,
            applicationProvider, configProvider));
  }

  /**
   * presenterProvider.get() builds model, view and presenter on first use and returns the kept
   * presenter after that; the activity goes back to inject unchanged, where the return value is
   * dropped.
   */
  private SubscribeMainActivity injectSubscribeMainActivity(SubscribeMainActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(SubscribeMainActivity activity) {
    injectSubscribeMainActivity(activity);
  }

  /**
   * Private, so the Builder is the only way in and its checks always run first.
   */
  private SubscribeMainComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private FourthSubscribeModule fourthSubscribeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each missing input fails with IllegalStateException naming its class, with the module
     * checked first, so when neither is set the module message is the one seen.
     */
    public SubscribeMainComponent build() {
      if (fourthSubscribeModule == null) {
        throw new IllegalStateException(FourthSubscribeModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new SubscribeMainComponentImpl(this);
    }

    /**
     * NullPointerException on null keeps null out of the Builder, so build() only sees null for a
     * setter never called.
     */
    public Builder fourthSubscribeModule(FourthSubscribeModule fourthSubscribeModule) {
      this.fourthSubscribeModule = Preconditions.checkNotNull(fourthSubscribeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapters like this one call AppComponent on every get(); a null answer stops with a
   * NullPointerException carrying the message below rather than flowing into a factory.
   */
  private static class IntegrationProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    IntegrationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.appConfig(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
