/*
 * Wires a PointsPresenter into PointsDetailActivity. The Builder gathers a UserSecondModule and an
 * AppComponent, and initialize chains the providers. AppComponent adapters feed a
 * PointRulePresenter, the module derives a PointsTaskModel from it and separately supplies a
 * PointsTaskView, and both join the error handler, application and app manager in the presenter
 * factory. Objects come into being only on the first get, which inject triggers, and each
 * DoubleCheck-wrapped one then stays fixed for this component.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.UserSecondDelegateFactory;
import com.zalbera.jjrb.di.module.user.UserSecondModule;
import com.zalbera.jjrb.di.module.user.UserSecondSubscriptionFactory;
import com.zalbera.jjrb.mvp.presenter.user.PointsPresenter;
import com.zalbera.jjrb.mvp.presenter.user.PointsPresenterFactory;
import com.zalbera.jjrb.mvp.ui.user.activity.PointsDetailActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.contract.PointsTaskContract.PointsTaskModel;
import app.contract.PointsTaskContract.PointsTaskView;
import app.presenter2.PointRulePresenter;
import app.presenter2.PointRulePresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPointsDetailComponent implements PointsDetailComponent {
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ConfigProvider configProvider;

  private ApplicationProvider applicationProvider;

  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  /**
   * The four providers below are DoubleCheck-wrapped, so each yields one cached instance for the
   * life of this component.
   */
  private Provider<PointRulePresenter> pointsDetailModel;

  private Provider<PointsTaskModel> pointsDetailApiService;

  private Provider<PointsTaskView> pointsDetailCacheService;

  private Provider<PointsPresenter> pointsDetailPresenter;

  private DaggerPointsDetailComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows the dependencies. pointsDetailModel must exist before the
   * subscription factory captures it, and all four inputs plus the application must exist before
   * the presenter factory.
   */
  private void initialize(final Builder builder) {

    this.integrationProvider = new IntegrationProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // This takes the AppConfig, Gson and Application adapters. The adapters themselves are not
    // cached, but this wrapper builds the result only once.
    this.pointsDetailModel =
        DoubleCheck.provider(
                PointRulePresenterFactory.create(
                        integrationProvider, gsonProvider, applicationProvider));

    // The module turns the cached PointRulePresenter into the PointsTaskModel. The Builder's
    // module is read here, after build has already proved it non-null.
    this.pointsDetailApiService =
        DoubleCheck.provider(
                UserSecondSubscriptionFactory.create(builder.module, pointsDetailModel));

    // The view comes from the module alone, with no AppComponent input.
    this.pointsDetailCacheService =
        DoubleCheck.provider(UserSecondDelegateFactory.create(builder.module));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.configProvider = new ConfigProvider(builder.appComponent);

    // Five inputs, all assigned above. The error handler and app manager adapters are created just
    // before this line, as only this factory uses them.
    this.pointsDetailPresenter =
        DoubleCheck.provider(
                PointsPresenterFactory.create(
                        pointsDetailApiService,
                        pointsDetailCacheService,
                        rxErrorHandlerProvider,
                        applicationProvider,
                        configProvider));
  }

  @Override
  public void inject(PointsDetailActivity pointsDetailActivity) {
    injectPointsDetailActivity(pointsDetailActivity);
  }

  /**
   * The presenter comes from a cached provider, so repeated injections through this component
   * share one PointsPresenter.
   */
  private PointsDetailActivity injectPointsDetailActivity(PointsDetailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, pointsDetailPresenter.get());
    return instance;
  }

  /**
   * Each setter rejects null at once, while build reports a value that was never set.
   */
  public static final class Builder {
    private UserSecondModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: with userSecondModule set but initialize never called, this throws
     * IllegalStateException naming AppComponent.
     */
    public PointsDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(UserSecondModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPointsDetailComponent(this);
    }

    /**
     * Unlike the other setters this one is named userSecondModule; it still only stores the
     * module.
     */
    public Builder userSecondModule(UserSecondModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter keeps the AppComponent and reads from it on every get. A null result is turned
   * into a NullPointerException with a fixed message.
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

  /**
   * This adapter returns the AppManager; the AppConfig comes from IntegrationProvider.
   */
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

  /**
   * The AppConfig reaches only the PointRulePresenter factory.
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

  /**
   * Gson is likewise used only by the PointRulePresenter factory.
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
