/*
 * Injects SystemNoticeFragment with a ReporterPresenter2. The Builder takes a TenthUserModule and
 * an AppComponent. Provider adapters pull AppConfig, Gson, Application, RxErrorHandler and
 * AppManager from the AppComponent, and the first three build a ReporterNoticePresenter. The
 * module turns that into the SystemNoticeModel and provides the SystemNoticeView.
 * ReporterPresenterFactory2 then combines model, view, error handler, application and app manager.
 * Every DoubleCheck provider remembers its first result, so the component serves one presenter for
 * its lifetime.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import app.contract.SystemNoticeContract;
import app.presenter2.ReporterNoticePresenter;
import app.presenter2.ReporterNoticePresenter_Factory;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.TenthUserModule;
import com.zalbera.jjrb.di.module.user.TenthUserModuleProvideFactory;
import com.zalbera.jjrb.di.module.user.TenthUserModuleProxyFactory;
import com.zalbera.jjrb.mvp.presenter.user.ReporterPresenter2;
import com.zalbera.jjrb.mvp.presenter.user.ReporterPresenterFactory2;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.zalbera.jjrb.mvp.ui.user.fragment.SystemNoticeFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSystemNoticeComponent implements SystemNoticeComponent {
  /**
   * Holds a ReporterNoticePresenter, whatever the field name says; it is the input the
   * TenthUserModule model factory receives.
   */
  private Provider<ReporterNoticePresenter> apiServiceProvider;

  private Provider<SystemNoticeContract.SystemNoticeModel> userModelProvider;

  private Provider<SystemNoticeContract.SystemNoticeView> userViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private IntegrationConfigProvider integrationConfigProvider;

  private Provider<ReporterPresenter2> userPresenterProvider;

  /**
   * Reached only from Builder.build, after both required parts are checked.
   */
  private DaggerSystemNoticeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Declared further down the class, yet assigned first because the next factory call needs
    // them.
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Cached by DoubleCheck: later get() calls return the first instance.
    this.apiServiceProvider =
        DoubleCheck.provider(ReporterNoticePresenter_Factory.create(integrationProvider, gsonProvider, applicationProvider));
    this.userModelProvider =
        DoubleCheck.provider(TenthUserModuleProvideFactory.create(builder.userModule, apiServiceProvider));
    this.userViewProvider =
        DoubleCheck.provider(TenthUserModuleProxyFactory.create(builder.userModule));
    // Left uncached, so each get() queries the AppComponent anew.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.integrationConfigProvider = new IntegrationConfigProvider(builder.appComponent);
    // Caching here means every fragment injected through the same component shares one
    // ReporterPresenter2.
    this.userPresenterProvider = DoubleCheck.provider(ReporterPresenterFactory2.create(userModelProvider, userViewProvider,
            rxErrorHandlerProvider, applicationProvider, integrationConfigProvider))
    ;
  }

  private SystemNoticeFragment injectFragment(SystemNoticeFragment instance) {
    // The first get() constructs the chain from the AppComponent outward; a null accessor result
    // fails here.
    PresenterMembersInjector.injectPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(SystemNoticeFragment fragment) {
    injectFragment(fragment);
  }

  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  public static final class Builder {
    private TenthUserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming whichever part was not set, module first. For example, a
     * missing module gives "...TenthUserModule must be set".
     */
    public SystemNoticeComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(TenthUserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSystemNoticeComponent(this);
    }

    /**
     * Null is rejected immediately with a NullPointerException; calling it again replaces the
     * module.
     */
    public Builder systemNoticeModule(TenthUserModule module) {
      this.userModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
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

  /**
   * Despite its name it yields the AppManager, read from the AppComponent on each get() and
   * null-checked.
   */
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
