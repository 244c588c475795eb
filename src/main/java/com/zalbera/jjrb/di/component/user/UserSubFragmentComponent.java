/*
 * Manual injector that provides a ReporterPresenter3 to a LiveTaskListFragment. The Builder
 * gathers a FifthUserModule and an AppComponent and refuses to build without both. initialize
 * chains the providers: the AppComponent adapters feed a LiveTaskPresenter provider, which with
 * the module produces the reporter-info model. The module alone produces the view, and all of them
 * plus the error handler and AppManager produce the presenter. Nothing is instantiated until
 * inject runs, and each DoubleCheck-wrapped object then exists once per component.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import app.contract.ReporterInfoContract;
import app.presenter2.LiveTaskPresenter;
import app.presenter2.LiveTaskPresenter_Factory;
import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.FifthUserModule;
import com.zalbera.jjrb.di.module.user.FifthUserModuleProvideFactory;
import com.zalbera.jjrb.di.module.user.FifthUserModuleProxyFactory;
import com.zalbera.jjrb.mvp.presenter.user.ReporterPresenter3;
import com.zalbera.jjrb.mvp.presenter.user.UserInteractionPresenterFactory;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.zalbera.jjrb.mvp.ui.user.fragment.LiveTaskListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserSubFragmentComponent implements UserPageFragmentComponent {
  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  /**
   * Supplies ReporterInfoContract's model, built from the module and modelProvider, whatever the
   * field name suggests.
   */
  private Provider<ReporterInfoContract.ReporterInfoModel> repositoryProvider;

  /**
   * Supplies ReporterInfoContract's view, taken from the module alone.
   */
  private Provider<ReporterInfoContract.ReporterInfoView> serviceProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private ExtraIntegrationProvider extraIntegrationProvider;

  private Provider<ReporterPresenter3> presenterProvider;

  /**
   * Holds a LiveTaskPresenter used only as an input to repositoryProvider. It is never injected
   * into the fragment.
   */
  private Provider<LiveTaskPresenter> modelProvider;

  private UserSubFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This is a dependency order: modelProvider feeds repositoryProvider, and five providers feed
   * presenterProvider. Reordering would give a factory a null field. Only wrappers are created
   * here, so no AppComponent getter is called and nothing can fail yet.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.integrationProvider = new IntegrationProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.modelProvider =
        DoubleCheck.provider(
            LiveTaskPresenter_Factory.create(
                integrationProvider, gsonProvider, applicationProvider));

    this.repositoryProvider =
        DoubleCheck.provider(FifthUserModuleProvideFactory.create(builder.module, modelProvider));

    this.serviceProvider =
        DoubleCheck.provider(FifthUserModuleProxyFactory.create(builder.module));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.extraIntegrationProvider = new ExtraIntegrationProvider(builder.appComponent);

    // UserInteractionPresenterFactory produces the ReporterPresenter3. DoubleCheck makes that
    // presenter a per-component singleton.
    this.presenterProvider =
        DoubleCheck.provider(
            UserInteractionPresenterFactory.create(
                repositoryProvider,
                serviceProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                extraIntegrationProvider));
  }

  private LiveTaskListFragment injectLiveTaskListFragment(LiveTaskListFragment instance) {
    // Fragments injected through the same component receive the same ReporterPresenter3. Use a new
    // component to get a separate presenter.
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(LiveTaskListFragment liveTaskListFragment) {
    injectLiveTaskListFragment(liveTaskListFragment);
  }

  public static final class Builder {
    private FifthUserModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is validated before the AppComponent. Either one missing causes an
     * IllegalStateException naming that class.
     */
    public UserPageFragmentComponent build() {
      if (module == null) {
        throw new IllegalStateException(FifthUserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserSubFragmentComponent(this);
    }

    public Builder fifthUserModule(FifthUserModule module) {
      // A null argument throws a NullPointerException immediately. Calling it again replaces the
      // stored module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks up AppConfig from the AppComponent on each get() and caches nothing. A null value throws
   * a NullPointerException with the message below. The other four adapters repeat this for their
   * own types.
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
   * Returns the AppManager, although the class name suggests an integration object.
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
