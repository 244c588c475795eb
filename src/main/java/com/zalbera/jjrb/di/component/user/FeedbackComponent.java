/*
 * Manual injector that supplies an OperatePresenter to a FeedbackActivity. Builder.build requires
 * a FourthUserModule and an AppComponent, then initialize lays out the provider chain.
 * AppComponent adapters feed a FeedbackPresenter provider, and that provider plus the module
 * produce the model. The module alone produces the view, and model, view, error handler,
 * Application and AppManager together produce the presenter. Object creation is lazy and starts at
 * inject. The DoubleCheck wrappers hold one instance per component.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import app.contract.OperateContract;
import app.presenter2.FeedbackPresenter;
import app.presenter2.FeedbackPresenter_Factory;
import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.FourthUserModule;
import com.zalbera.jjrb.di.module.user.FourthUserModuleProvideFactory;
import com.zalbera.jjrb.di.module.user.FourthUserModuleProxyFactory;
import com.zalbera.jjrb.mvp.presenter.user.OperatePresenter;
import com.zalbera.jjrb.mvp.presenter.user.PresenterFactory;
import com.zalbera.jjrb.mvp.ui.user.activity.FeedbackActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackComponent implements FeedbackActivityComponent {
  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  /**
   * The name says repository, but this supplies OperateContract's model, built from the module and
   * modelProvider.
   */
  private Provider<OperateContract.OperateModel> repositoryProvider;

  /**
   * The name says service, but this supplies OperateContract's view, taken from the module.
   */
  private Provider<OperateContract.OperateView> serviceProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private ExtraIntegrationProvider extraIntegrationProvider;

  private Provider<OperatePresenter> presenterProvider;

  /**
   * Supplies a FeedbackPresenter that only repositoryProvider consumes. The activity receives
   * OperatePresenter instead.
   */
  private Provider<FeedbackPresenter> modelProvider;

  private FeedbackComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment passes the fields already set into a factory, so the order of these lines is a
   * dependency order. Moving modelProvider below repositoryProvider, or presenterProvider above
   * its inputs, would pass null. The adapters only store the AppComponent, so nothing is fetched
   * from it here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.integrationProvider = new IntegrationProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.modelProvider =
        DoubleCheck.provider(
            FeedbackPresenter_Factory.create(
                integrationProvider, gsonProvider, applicationProvider));

    this.repositoryProvider =
        DoubleCheck.provider(
            FourthUserModuleProvideFactory.create(builder.module, modelProvider));

    this.serviceProvider =
        DoubleCheck.provider(FourthUserModuleProxyFactory.create(builder.module));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.extraIntegrationProvider = new ExtraIntegrationProvider(builder.appComponent);

    // The five arguments are handed to PresenterFactory in this order. The repository and view
    // providers are already memoized.
    this.presenterProvider =
        DoubleCheck.provider(
            PresenterFactory.create(
                repositoryProvider,
                serviceProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                extraIntegrationProvider));
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    // Every inject call on the same component receives the same OperatePresenter instance, because
    // DoubleCheck caches it on the first get().
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    injectFeedbackActivity(feedbackActivity);
  }

  public static final class Builder {
    private FourthUserModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with an IllegalStateException naming the first missing input: the module is checked
     * before the AppComponent.
     */
    public FeedbackActivityComponent build() {
      if (module == null) {
        throw new IllegalStateException(FourthUserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FeedbackComponent(this);
    }

    public Builder fourthUserModule(FourthUserModule module) {
      // Rejects null immediately with a NullPointerException. Calling it twice keeps the last
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder configure(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Makes no copy and no cache: each get() asks the AppComponent again. A null result raises a
   * NullPointerException with the message below. The other adapters in this class behave the same
   * way.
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
   * Supplies the AppManager, whatever the class name suggests.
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
