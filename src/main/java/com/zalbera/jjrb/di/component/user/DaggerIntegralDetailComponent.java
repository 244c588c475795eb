/*
 * Builds the objects that give IntegralDetailActivity its UserCenterPresenter. A Builder collects
 * a UserModule2 and an AppComponent, and initialize then chains the providers. Five adapters read
 * shared objects from the AppComponent. An IntegralPresenter is made from three of them, and the
 * module turns it into an IntegralModel and also supplies an IntegralView. The presenter is built
 * from those plus the error handler, application and app manager. Nothing is created until inject
 * first asks for the presenter.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.UserModule2;
import com.zalbera.jjrb.di.module.user.UserModule_ProvideUserFactory;
import com.zalbera.jjrb.di.module.user.UserRootModuleGetDelegateFactory;
import com.zalbera.jjrb.mvp.presenter.user.UserCenterPresenter;
import com.zalbera.jjrb.mvp.presenter.user.UserCenterPresenterFactory;
import com.zalbera.jjrb.mvp.ui.user.activity.IntegralDetailActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.contract.IntegralContract.IntegralModel;
import app.contract.IntegralContract.IntegralView;
import app.presenter2.IntegralPresenter;
import app.presenter2.IntegralPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerIntegralDetailComponent implements IntegralDetailComponent {
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ConfigProvider configProvider;

  private ApplicationProvider applicationProvider;

  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  /**
   * Each Provider field below is wrapped in DoubleCheck: its first get builds the object, and
   * every later get on this component returns that same instance.
   */
  private Provider<IntegralPresenter> integralDetailModel;

  private Provider<IntegralModel> integralDetailApiService;

  private Provider<IntegralView> integralDetailCacheService;

  private Provider<UserCenterPresenter> integralDetailPresenter;

  private DaggerIntegralDetailComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters here because each factory keeps the provider objects it is handed. A field must
   * be assigned before the line that passes it on, or the factory would receive null and fail on
   * first use.
   */
  private void initialize(final Builder builder) {

    this.integrationProvider = new IntegrationProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // The AppComponent adapters are not wrapped, so they call the AppComponent again on each get.
    // Only the objects built in this method are held once.
    this.integralDetailModel =
        DoubleCheck.provider(
                IntegralPresenterFactory.create(
                        integrationProvider, gsonProvider, applicationProvider));

    // The module's factory is fed the IntegralPresenter provider just above, so that provider must
    // already exist.
    this.integralDetailApiService =
        DoubleCheck.provider(
                UserModule_ProvideUserFactory.create(builder.module, integralDetailModel));

    this.integralDetailCacheService =
        DoubleCheck.provider(UserRootModuleGetDelegateFactory.create(builder.module));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.configProvider = new ConfigProvider(builder.appComponent);

    // This comes last because it needs five providers set above. A first get pulls the model, the
    // view and the AppComponent objects in turn.
    this.integralDetailPresenter =
        DoubleCheck.provider(UserCenterPresenterFactory.create(integralDetailApiService,
                    integralDetailCacheService,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    configProvider));
  }

  @Override
  public void inject(IntegralDetailActivity integralDetailActivity) {
    injectIntegralDetailActivity(integralDetailActivity);
  }

  /**
   * Because the presenter provider caches, injecting a second activity through the same component
   * hands it the same presenter instance.
   */
  private IntegralDetailActivity injectIntegralDetailActivity(
          IntegralDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, integralDetailPresenter.get());
    return instance;
  }

  /**
   * Both values are required. Each setter rejects null at once, while build checks for unset
   * values only when called, so the setters may be called in any order.
   */
  public static final class Builder {
    private UserModule2 module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: calling build after initialize but without module throws IllegalStateException
     * naming UserModule2, and no component is made.
     */
    public IntegralDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(
                UserModule2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntegralDetailComponent(this);
    }

    public Builder module(UserModule2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * This only stores the AppComponent. Nothing is read from it until an adapter's get runs.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter's get calls the matching AppComponent method and turns a null result into a
   * NullPointerException carrying the given message.
   */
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

  private static class ConfigProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same Application provider is handed to both the IntegralPresenter and the
   * UserCenterPresenter factories.
   */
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

  /**
   * The Gson goes only to the IntegralPresenter factory.
   */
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
}
