/*
 * Supplies a UserInfoActivity with its presenter by building a chain of providers. Values held by
 * the AppComponent (AppConfig, Gson, Application, RxErrorHandler, AppManager) are adapted into
 * Provider objects. Those feed factories that produce a UserPresenter, then a LoginModel and
 * LoginView from the SettingsModule, and finally a UserLoginPresenter. The Builder must receive
 * both a SettingsModule and an AppComponent before build, and initialize creates every provider
 * once in dependency order. The DoubleCheck-wrapped providers cache their first result, so
 * repeated inject calls on one component share those instances.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import app.contract.LoginContract;
import app.presenter2.UserPresenter;
import app.presenter2.UserPresenter_Factory;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.SettingsModule;
import com.zalbera.jjrb.di.module.user.UserItemFactory;
import com.zalbera.jjrb.di.module.user.UserItemModuleGetDelegateFactory;
import com.zalbera.jjrb.mvp.presenter.user.ProfilePresenterFactory;
import com.zalbera.jjrb.mvp.presenter.user.UserLoginPresenter;
import com.zalbera.jjrb.mvp.ui.user.activity.UserInfoActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUserInfoActivityComponent implements UserInfoComponent {
  private Provider<LoginContract.LoginModel> userInfoModelProvider;

  private Provider<LoginContract.LoginView> userInfoViewProvider;

  private Provider<UserPresenter> apiServiceProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private IntegrationConfigProvider integrationConfigProvider;

  private Provider<UserLoginPresenter> userInfoPresenterProvider;

  /**
   * Pulls the presenter from the cached provider and hands it to BaseActivityInjector, which
   * places it on the activity; the same instance is returned so the call can be chained.
   */
  private UserInfoActivity injectActivity(UserInfoActivity instance) {
    BaseActivityInjector.injectPresenter(instance, userInfoPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(UserInfoActivity activity) {
    injectActivity(activity);
  }

  /**
   * Kept private so an instance can only come from Builder.build, after both required inputs have
   * been checked.
   */
  private DaggerUserInfoActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each factory receives provider fields assigned earlier in this
   * method. For example, apiServiceProvider needs the three AppComponent adapters, and
   * userInfoModelProvider needs apiServiceProvider; reordering would hand a factory a field that
   * is still null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck makes this UserPresenter a single instance for the component, which is then
    // shared by the model provider below.
    this.apiServiceProvider =
        DoubleCheck.provider(UserPresenter_Factory.create(integrationProvider, gsonProvider, applicationProvider));
    this.userInfoModelProvider =
        DoubleCheck.provider(UserItemFactory.create(builder.userModule, apiServiceProvider));
    this.userInfoViewProvider =
        DoubleCheck.provider(UserItemModuleGetDelegateFactory.create(builder.userModule));
    // These two adapters are not wrapped, so each get call asks the AppComponent again instead of
    // caching a value.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.integrationConfigProvider = new IntegrationConfigProvider(builder.appComponent);
    // Combines the SettingsModule's model and view with the error handler, Application and
    // AppManager from AppComponent. Because it is wrapped, every inject on this component receives
    // the same presenter.
    this.userInfoPresenterProvider = DoubleCheck.provider(ProfilePresenterFactory.create(userInfoModelProvider, userInfoViewProvider,
        rxErrorHandlerProvider, applicationProvider, integrationConfigProvider))
        ;
  }

  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Collects the two required inputs. The setters reject null immediately through checkNotNull,
   * and build throws IllegalStateException naming whichever input was never set.
   */
  public static final class Builder {
    private SettingsModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public UserInfoComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(SettingsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserInfoActivityComponent(this);
    }

    public Builder settingsModule(SettingsModule module) {
      this.userModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This adapter and the four below each turn one AppComponent accessor into a Provider. Because
   * the accessor is not marked nullable, a null return fails with NullPointerException instead of
   * being passed on.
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
