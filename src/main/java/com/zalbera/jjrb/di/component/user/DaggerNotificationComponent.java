/*
 * Builds the presenter for NotificationFragment and hands it to the fragment. The Builder collects
 * an EleventhUserModule and an AppComponent, and initialize then wires a chain of providers once.
 * Adapters read AppConfig, Gson and Application from the AppComponent to make an
 * app.presenter2.NotificationPresenter, the module turns that into the notification model and
 * supplies the view, and NotificationPresenterFactory joins model, view, error handler,
 * application and app manager. Each DoubleCheck step keeps its first result, so one component
 * instance always hands out the same presenter.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import app.contract.NotificationContract;
import app.presenter2.NotificationPresenter_Factory;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.EleventhUserModule;
import com.zalbera.jjrb.di.module.user.EleventhUserModuleProvideFactory;
import com.zalbera.jjrb.di.module.user.EleventhUserModuleProxyFactory;
import com.zalbera.jjrb.mvp.presenter.user.NotificationPresenter;
import com.zalbera.jjrb.mvp.presenter.user.NotificationPresenterFactory;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.zalbera.jjrb.mvp.ui.user.fragment.NotificationFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerNotificationComponent implements NotificationComponent {
  private Provider<NotificationContract.NotificationModel> userAltModelProvider;

  private Provider<NotificationContract.NotificationView> userAltViewProvider;

  /**
   * Holds an app.presenter2.NotificationPresenter, not an API service as the name might suggest;
   * besides the module, it is the only input to the model provider.
   */
  private Provider<app.presenter2.NotificationPresenter> apiServiceProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private IntegrationConfigProvider integrationConfigProvider;

  private Provider<NotificationPresenter> userAltPresenterProvider;

  /**
   * Private, so it is reached only through Builder.build, which has already checked that the
   * module and AppComponent are both non-null.
   */
  private DaggerNotificationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These three adapter fields are declared near the end of the class but must be assigned
    // first, because the next statement passes them in.
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck caches the first get() result, so at most one of these is built per component.
    this.apiServiceProvider =
        DoubleCheck.provider(NotificationPresenter_Factory.create(integrationProvider, gsonProvider, applicationProvider));
    this.userAltModelProvider =
        DoubleCheck.provider(EleventhUserModuleProvideFactory.create(builder.userModule, apiServiceProvider));
    this.userAltViewProvider =
        DoubleCheck.provider(EleventhUserModuleProxyFactory.create(builder.userModule));
    // These adapters are not wrapped in DoubleCheck, so every get() asks the AppComponent again.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.integrationConfigProvider = new IntegrationConfigProvider(builder.appComponent);
    // Because this provider is cached, two fragments injected through the same component share one
    // presenter. Build a new component for a fresh presenter.
    this.userAltPresenterProvider = DoubleCheck.provider(NotificationPresenterFactory.create(userAltModelProvider, userAltViewProvider,
        rxErrorHandlerProvider, applicationProvider, integrationConfigProvider))
    ;
  }

  private NotificationFragment injectFragment(NotificationFragment instance) {
    // get() builds the whole chain on the first call, so any null from the AppComponent surfaces
    // here as a NullPointerException, not at build time.
    PresenterMembersInjector.injectPresenter(instance, userAltPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(NotificationFragment fragment) {
    injectFragment(fragment);
  }

  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  public static final class Builder {
    private EleventhUserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts are required. For example, if appComponent(...) was never called, this throws
     * IllegalStateException with the message "com.dravator.xinhuasdk.di.component.AppComponent
     * must be set".
     */
    public NotificationComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(EleventhUserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException. Calling it again replaces the earlier
     * module.
     */
    public Builder notificationModule(EleventhUserModule module) {
      this.userModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() calls appConfig() afresh, and a null result becomes a NullPointerException carrying
   * the message shown.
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
