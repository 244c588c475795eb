/*
 * Wires a FindPwdActivity to a SendCodePresenter using a LoginModule and an AppComponent, both
 * handed to the nested Builder before build(). build() checks both inputs, then the private
 * constructor runs initialize(), which chains providers. Adapters read app-wide objects from the
 * AppComponent, and the FindPwdModel is built from three of them. The LoginModule turns that model
 * into a PasswordModel and supplies the PasswordView, and the presenter takes those two plus three
 * adapters. DoubleCheck puts off each object until its first get(), which inject() triggers
 * through presenterProvider.
 */
package com.zalbera.jjrb.di.component.login;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.login.LoginModule;
import com.zalbera.jjrb.di.module.login.LoginModuleAFactory;
import com.zalbera.jjrb.di.module.login.LoginModuleBFactory;
import com.zalbera.jjrb.mvp.model.data.login.FindPwdModel;
import com.zalbera.jjrb.mvp.model.data.login.FindPwdModel_Factory;
import com.zalbera.jjrb.mvp.presenter.login.SendCodePresenter;
import com.zalbera.jjrb.mvp.presenter.login.SendCodePresenterFactory;
import com.zalbera.jjrb.mvp.ui.login.FindPwdActivity;
import com.zalbera.jjrb.mvp.ui.login.FindPwdActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import user.mvp.PasswordContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies FindPwdActivity with its presenter, built from the LoginModule given to the builder and the
 * AppComponent. The model, the view and the presenter are made once per component.
 */
public final class DaggerFindPwdComponent implements FindPwdComponent {
  private AppConfigProvider appConfigProvider;

  private GsonProvider gsonProvider;

  /**
   * One Application adapter serves two consumers, the FindPwdModel factory and the
   * SendCodePresenter factory.
   */
  private ApplicationProvider applicationProvider;

  /**
   * Holds the concrete FindPwdModel behind DoubleCheck, so whatever reads it, here the LoginModule
   * factory, gets one shared instance per component.
   */
  private Provider<FindPwdModel> modelImplProvider;

  private Provider<PasswordContract.PasswordModel> modelProvider;

  private Provider<PasswordContract.PasswordView> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * The only provider inject() uses; because it is wrapped in DoubleCheck, every inject() on one
   * component receives the same SendCodePresenter.
   */
  private Provider<SendCodePresenter> presenterProvider;

  private DaggerFindPwdComponent(Builder builder) {
    initialize(builder);
  }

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
    // The first get() builds the FindPwdModel from the AppConfig, Gson and Application adapters,
    // and later calls from any thread return that same instance.
    this.modelImplProvider =
        DoubleCheck.provider(FindPwdModel_Factory.create(appConfigProvider, gsonProvider, applicationProvider));
    // Takes the module and the cached model provider, which is why modelImplProvider must already
    // be assigned on the line above.
    this.modelProvider = DoubleCheck.provider(LoginModuleAFactory.create(builder.module, modelImplProvider));
    this.viewProvider = DoubleCheck.provider(LoginModuleBFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            SendCodePresenterFactory.create(
                modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(FindPwdActivity activity) {
    // A new members injector is made per call, but over the same presenterProvider, so injecting
    // two activities through one component gives both the same presenter. A null from any
    // AppComponent getter surfaces here, on the first inject(), not in build().
    FindPwdActivity_MembersInjector.create(presenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private LoginModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both the module and the AppComponent must be set, or this throws IllegalStateException.
     */
    public FindPwdComponent build() {
      // The module is checked first, so a Builder with neither input set reports the LoginModule's
      // canonical class name.
      if (module == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      // For example, builder().loginModule(m).build() passes the check above and throws here with
      // the AppComponent's canonical name followed by must be set.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFindPwdComponent(this);
    }

    public Builder loginModule(LoginModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Stores the AppComponent after a null check and returns this; no provider is wired until
     * build() runs the component's own initialize().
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
      // Asks the AppComponent on each call; a null result throws NullPointerException with the
      // message below rather than passing null on to the model.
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
