/*
 * Builds the UserInfoPresenter that MailActivity receives on inject. The Builder takes a
 * SixthUserModule and an AppComponent, and initialize links the providers. AppComponent adapters
 * feed a UserProductPresenter, which the module turns into a UserInfoModel, while a second module
 * factory supplies a UserInfoView. These, with the error handler, application and app manager, go
 * into the presenter factory. Every DoubleCheck-wrapped provider keeps one instance per component
 * once first asked.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.SixthUserModule;
import com.zalbera.jjrb.di.module.user.SixthUserModuleProvideFactory;
import com.zalbera.jjrb.di.module.user.SixthUserModuleProxyFactory;
import com.zalbera.jjrb.mvp.presenter.user.UserInfoPresenter;
import com.zalbera.jjrb.mvp.presenter.user.UserInfoPresenterFactory;
import com.zalbera.jjrb.mvp.ui.user.activity.MailActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.contract.UserInfoContract.UserInfoModel;
import app.contract.UserInfoContract.UserInfoView;
import app.presenter2.UserProductPresenter;
import app.presenter2.UserProductPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMailComponent implements MailActivityComponent {
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ConfigProvider configProvider;

  private ApplicationProvider applicationProvider;

  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  /**
   * These four providers are cached per component. A second MailActivity injected through the same
   * component gets the same presenter and the same objects behind it.
   */
  private Provider<UserProductPresenter> mailModel;

  private Provider<UserInfoModel> mailApiService;

  private Provider<UserInfoView> mailCacheService;

  private Provider<UserInfoPresenter> mailPresenter;

  private DaggerMailComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory holds the provider references it is given, so the assignment order follows the
   * dependencies. Moving a line above the one that sets its input would pass null into the
   * factory.
   */
  private void initialize(final Builder builder) {

    this.integrationProvider = new IntegrationProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Three AppComponent adapters go in here. They ask the AppComponent each time they are read,
    // but DoubleCheck makes this step run at most once.
    this.mailModel = DoubleCheck.provider(UserProductPresenterFactory.create(
            integrationProvider, gsonProvider, applicationProvider));

    // This depends on both the module from the Builder and mailModel, which was assigned just
    // above.
    this.mailApiService =
        DoubleCheck.provider(SixthUserModuleProvideFactory.create(builder.module, mailModel));

    // Only the module is used for the view; nothing from the AppComponent is needed.
    this.mailCacheService = DoubleCheck.provider(SixthUserModuleProxyFactory.create(builder.module));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.configProvider = new ConfigProvider(builder.appComponent);

    // This is the root of the chain. A single get here triggers creation of the model and view
    // providers' objects if they have not been built yet.
    this.mailPresenter = DoubleCheck.provider(UserInfoPresenterFactory.create(mailApiService,
                    mailCacheService,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    configProvider));
  }

  @Override
  public void inject(MailActivity mailActivity) {
    injectMailActivity(mailActivity);
  }

  /**
   * The presenter is handed to the activity through BaseActivityInjector rather than set on it
   * directly.
   */
  private MailActivity injectMailActivity(MailActivity instance) {
    BaseActivityInjector.injectPresenter(instance, mailPresenter.get());
    return instance;
  }

  /**
   * The Builder is reachable only through builder(), since its constructor is private.
   */
  public static final class Builder {
    private SixthUserModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module is reported before a missing AppComponent. If both are unset, the exception
     * names SixthUserModule.
     */
    public MailActivityComponent build() {
      if (module == null) {
        throw new IllegalStateException(SixthUserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMailComponent(this);
    }

    /**
     * Passing null here throws NullPointerException at once instead of waiting for build.
     */
    public Builder module(SixthUserModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The adapters below each delegate get to one AppComponent method. A null result becomes a
   * NullPointerException with a fixed message, so a missing shared object surfaces when the
   * presenter is first built.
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
   * The Application feeds both the UserProductPresenter and the UserInfoPresenter factories.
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
   * Gson is consumed only by the UserProductPresenter factory.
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
