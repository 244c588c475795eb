/*
 * Wires and injects the presenter for PushListFragment. The Builder needs a UserFourthModule and
 * an AppComponent. Adapter providers read AppConfig, Gson, Application, RxErrorHandler and
 * AppManager from the AppComponent. From the first three an app.presenter2.PushListPresenter is
 * made, and UserFourthSubscriptionFactory turns it into the PushListModel.
 * UserFourthDelegateFactory supplies the PushListView, and PushListPresenterFactory2 combines
 * these with the error handler, application and app manager. Every DoubleCheck-wrapped provider
 * caches its first value, so the presenter is shared across injections made through one component.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.UserFourthDelegateFactory;
import com.zalbera.jjrb.di.module.user.UserFourthModule;
import com.zalbera.jjrb.di.module.user.UserFourthSubscriptionFactory;
import com.zalbera.jjrb.mvp.presenter.user.PushListPresenter;
import com.zalbera.jjrb.mvp.presenter.user.PushListPresenterFactory2;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.zalbera.jjrb.mvp.ui.user.fragment.PushListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.contract.PushListContract.PushListModel;
import app.contract.PushListContract.PushListView;
import app.presenter2.PushListPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPushListComponent implements PushListComponent {
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ConfigProvider configProvider;

  private ApplicationProvider applicationProvider;

  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  /**
   * The field names do not match their types: this one holds an app.presenter2.PushListPresenter,
   * the next the PushListModel, and the one after the PushListView.
   */
  private Provider<app.presenter2.PushListPresenter> userFragmentModel;

  private Provider<PushListModel> userFragmentApiService;

  private Provider<PushListView> userFragmentCacheService;

  private Provider<PushListPresenter> userFragmentPresenter;

  /**
   * Only Builder.build calls this, after confirming both the module and the AppComponent are set.
   */
  private DaggerPushListComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The steps run in dependency order. The adapters come first, then the presenter2 object, then
   * model and view, and the final presenter last. Each create call receives whatever the fields
   * hold at that moment.
   */
  private void initialize(final Builder builder) {

    this.integrationProvider = new IntegrationProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Wrapped in DoubleCheck, so at most one instance is built per component however many times it
    // is requested.
    this.userFragmentModel =
        DoubleCheck.provider(
                PushListPresenterFactory.create(
                        integrationProvider, gsonProvider, applicationProvider));

    this.userFragmentApiService =
        DoubleCheck.provider(
                UserFourthSubscriptionFactory.create(builder.module, userFragmentModel));

    // Depends only on the module, so it could move, but it must stay before the final presenter
    // provider that consumes it.
    this.userFragmentCacheService =
        DoubleCheck.provider(UserFourthDelegateFactory.create(builder.module));

    // Not cached: each get() reads the AppComponent again.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.configProvider = new ConfigProvider(builder.appComponent);

    // The presenter provider is cached, so injecting several fragments with one component gives
    // them the same PushListPresenter.
    this.userFragmentPresenter =
        DoubleCheck.provider(
                PushListPresenterFactory2.create(
                        userFragmentApiService,
                        userFragmentCacheService,
                        rxErrorHandlerProvider,
                        applicationProvider,
                        configProvider));
  }

  @Override
  public void inject(PushListFragment userFragment) {
    injectUserFragment(userFragment);
  }

  private PushListFragment injectUserFragment(PushListFragment instance) {
    // The first get() here builds the full chain. A null from any AppComponent accessor throws at
    // this point.
    PresenterMembersInjector.injectPresenter(instance, userFragmentPresenter.get());
    return instance;
  }

  public static final class Builder {
    private UserFourthModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing type if pushListModule(...) or
     * appComponent(...) was skipped; for example, no module gives "...UserFourthModule must be
     * set".
     */
    public PushListComponent build() {
      if (module == null) {
        throw new IllegalStateException(UserFourthModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPushListComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null at once. A repeat call overwrites the
     * earlier module.
     */
    public Builder pushListModule(UserFourthModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks up the error handler on every get(); a null answer is turned into a NullPointerException
   * with the message shown.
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
   * Named ConfigProvider but returns the AppManager; it is passed to the presenter factory as its
   * last argument.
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
}
