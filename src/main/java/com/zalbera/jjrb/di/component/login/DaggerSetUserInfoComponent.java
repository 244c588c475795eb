/*
 * Wires a SetUserInfoActivity to a LoginPresenter2 from a LoginThirdModule and an AppComponent,
 * which the nested Builder must both hold before build(). The private constructor runs
 * initialize(), which connects providers from the bottom up. Adapters over the AppComponent feed
 * the SetUserInfoModel, and the module turns that model into a UserInfoModel and supplies a
 * UserInfoView. The presenter factory takes those two along with the error handler, Application
 * and AppManager adapters. Nothing in the chain is built until inject() first pulls
 * presenterProvider.
 */
package com.zalbera.jjrb.di.component.login;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.login.LoginThirdModule;
import com.zalbera.jjrb.di.module.login.LoginThirdModuleAFactory;
import com.zalbera.jjrb.di.module.login.LoginThirdModuleBFactory;
import com.zalbera.jjrb.mvp.model.data.login.SetUserInfoModel;
import com.zalbera.jjrb.mvp.model.data.login.SetUserInfoModel_Factory;
import com.zalbera.jjrb.mvp.presenter.login.LoginPresenter2;
import com.zalbera.jjrb.mvp.presenter.login.LoginPresenterFactory2;
import com.zalbera.jjrb.mvp.ui.login.SetUserInfoActivity;
import com.zalbera.jjrb.mvp.ui.login.SetUserInfoActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import user.mvp.UserInfoContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies SetUserInfoActivity with its presenter, built from the LoginThirdModule given to the builder and the
 * AppComponent. The model, the view and the presenter are made once per component.
 */
public final class DaggerSetUserInfoComponent implements SetUserInfoComponent {
  private AppConfigProvider appConfigProvider;

  private GsonProvider gsonProvider;

  /**
   * Shared by the SetUserInfoModel factory and the presenter factory, so both consumers reach the
   * Application through this one adapter.
   */
  private ApplicationProvider applicationProvider;

  private Provider<SetUserInfoModel> modelImplProvider;

  private Provider<UserInfoContract.UserInfoModel> modelProvider;

  private Provider<UserInfoContract.UserInfoView> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Read only by inject(); wrapped in DoubleCheck, so all inject() calls on one component share a
   * single LoginPresenter2.
   */
  private Provider<LoginPresenter2> presenterProvider;

  private DaggerSetUserInfoComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new Builder; separately built components keep separate caches and
   * therefore separate presenters.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factories that take it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // On its first get() this builds SetUserInfoModel from the AppConfig, Gson and Application
    // adapters; afterwards the cached instance is returned, on any thread.
    this.modelImplProvider =
        DoubleCheck.provider(SetUserInfoModel_Factory.create(appConfigProvider, gsonProvider, applicationProvider));
    // Receives the module and the cached concrete model provider, so modelImplProvider has to
    // exist before this line.
    this.modelProvider = DoubleCheck.provider(LoginThirdModuleAFactory.create(builder.module, modelImplProvider));
    this.viewProvider = DoubleCheck.provider(LoginThirdModuleBFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            LoginPresenterFactory2.create(
                modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(SetUserInfoActivity activity) {
    // Each call builds a new members injector over the same presenterProvider, so two activities
    // injected through one component get one presenter. Nulls from AppComponent getters appear
    // here, during the first inject(), not during build().
    SetUserInfoActivity_MembersInjector.create(presenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private LoginThirdModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both the module and the AppComponent must be set, or this throws IllegalStateException.
     */
    public SetUserInfoComponent build() {
      // The module is tested first, so with neither input set the message names LoginThirdModule.
      if (module == null) {
        throw new IllegalStateException(LoginThirdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        // For example, builder().loginThirdModule(m).build() clears the module check and throws
        // here with AppComponent's canonical name plus must be set.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSetUserInfoComponent(this);
    }

    /**
     * Null fails straight away with a NullPointerException, so build() only finds a null module
     * when this was never called; the latest call wins.
     */
    public Builder loginThirdModule(LoginThirdModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Stores the AppComponent after a null check and returns this; wiring happens only when
     * build() calls the component's initialize().
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * These adapters ask the AppComponent on every get() and cache nothing.
   */
  private static class AppConfigProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    AppConfigProvider(AppComponent appComponent) {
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
      // Each get() re-asks the AppComponent for its RxErrorHandler and throws NullPointerException
      // with this message on a null reply.
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
