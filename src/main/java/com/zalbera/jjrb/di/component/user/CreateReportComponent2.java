/*
 * Hand-built injector that gives a CreateReportActivity its CreateReportPresenter. The Builder
 * collects a ThirdUserModule and an AppComponent, and the private constructor passes the Builder
 * to initialize. initialize chains the providers: the AppComponent adapters feed a ReportPresenter
 * provider, which together with the module feeds the model provider. The module alone feeds the
 * view provider, and all of them, plus the error handler and AppManager, feed the presenter
 * provider. No object is built until inject calls presenterProvider.get().
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import app.contract.CreateReportContract;
import app.presenter2.ReportPresenter;
import app.presenter2.ReportPresenter_Factory;
import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.ThirdUserModule;
import com.zalbera.jjrb.di.module.user.ThirdUserModuleProvideFactory;
import com.zalbera.jjrb.di.module.user.ThirdUserModuleProxyFactory;
import com.zalbera.jjrb.mvp.presenter.user.CreateReportPresenter;
import com.zalbera.jjrb.mvp.presenter.user.UserPresenterFactory;
import com.zalbera.jjrb.mvp.ui.user.activity.CreateReportActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CreateReportComponent2 implements CreateReportComponent {
  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  /**
   * Despite its name, this supplies the contract's model. It is built from the module and
   * modelProvider.
   */
  private Provider<CreateReportContract.CreateReportModel> repositoryProvider;

  /**
   * Supplies the contract's view, taken from the module alone. The field name does not match the
   * type.
   */
  private Provider<CreateReportContract.CreateReportView> serviceProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private ExtraIntegrationProvider extraIntegrationProvider;

  private Provider<CreateReportPresenter> presenterProvider;

  /**
   * Holds a ReportPresenter that is never injected into the activity. repositoryProvider is its
   * only consumer.
   */
  private Provider<ReportPresenter> modelProvider;

  private CreateReportComponent2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of steps matters because each provider is passed by reference into the next factory.
   * modelProvider must be set before repositoryProvider. The repository, view, error handler and
   * AppManager providers must be set before presenterProvider, or a factory would receive a
   * still-null field. Only wrappers are created here, so no AppComponent method runs yet.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.integrationProvider = new IntegrationProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // DoubleCheck keeps the first instance returned, so this component creates at most one
    // ReportPresenter.
    this.modelProvider =
        DoubleCheck.provider(
            ReportPresenter_Factory.create(
                integrationProvider, gsonProvider, applicationProvider));

    this.repositoryProvider =
        DoubleCheck.provider(
            ThirdUserModuleProvideFactory.create(builder.module, modelProvider));

    this.serviceProvider =
        DoubleCheck.provider(ThirdUserModuleProxyFactory.create(builder.module));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.extraIntegrationProvider = new ExtraIntegrationProvider(builder.appComponent);

    this.presenterProvider =
        DoubleCheck.provider(
            UserPresenterFactory.create(
                repositoryProvider,
                serviceProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                extraIntegrationProvider));
  }

  private CreateReportActivity injectCreateReportActivity(CreateReportActivity instance) {
    // presenterProvider is double-checked, so activities injected through the same component share
    // one presenter. Building a new component gives a new presenter.
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(CreateReportActivity createReportActivity) {
    injectCreateReportActivity(createReportActivity);
  }

  public static final class Builder {
    private ThirdUserModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing one fails here with an IllegalStateException that names
     * its class, before initialize reads it.
     */
    public CreateReportComponent build() {
      if (module == null) {
        throw new IllegalStateException(ThirdUserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new CreateReportComponent2(this);
    }

    public Builder thirdUserModule(ThirdUserModule module) {
      // Passing null throws a NullPointerException at once, so build() only ever sees unset
      // fields, never explicit nulls.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder configure(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads AppConfig from the AppComponent on every get() without caching, and throws a
   * NullPointerException if the result is null. The four adapters below follow the same pattern
   * for their own types.
   */
  private static class IntegrationProvider implements Provider<AppConfig> {
    private final AppComponent component;

    IntegrationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(
          component.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent component;

    GsonProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    ApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;

    RxErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppManager, not an integration object.
   */
  private static class ExtraIntegrationProvider implements Provider<AppManager> {
    private final AppComponent component;

    ExtraIntegrationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          component.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
