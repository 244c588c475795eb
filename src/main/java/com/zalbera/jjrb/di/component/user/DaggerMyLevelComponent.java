/*
 * Wires MyLevelActivity's presenter. The Builder collects a MyLevelModule and an AppComponent,
 * build checks that both are present, and the private constructor runs initialize to chain the
 * factories into providers. App-wide objects such as config, Gson, the application, the error
 * handler and the app manager come from the AppComponent through small adapter classes. The model,
 * the view and the presenter are wrapped in DoubleCheck. Nothing is constructed until the first
 * inject call pulls the presenter and, through it, the rest of the chain.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.MyLevelModule;
import com.zalbera.jjrb.di.module.user.MyLevelModule_ProvideMyLevelModelFactory;
import com.zalbera.jjrb.di.module.user.MyLevelModule_ProvideMyLevelViewFactory;
import com.zalbera.jjrb.mvp.contract.user.MyLevelContract;
import com.zalbera.jjrb.mvp.model.data.user.MyLevelModel;
import com.zalbera.jjrb.mvp.model.data.user.MyLevelModel_Factory;
import com.zalbera.jjrb.mvp.presenter.user.MyLevelPresenter;
import com.zalbera.jjrb.mvp.presenter.user.MyLevelPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.user.activity.MyLevelActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.MyLevelActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies MyLevelActivity with its presenter, built from the MyLevelModule given to the builder and the
 * AppComponent. The model, the view and the presenter are made once per component (FragmentScope).
 */
public final class DaggerMyLevelComponent implements MyLevelComponent {
  private AppConfigProvider appConfigProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<MyLevelModel> myLevelModelProvider;

  private Provider<MyLevelContract.Model> provideMyLevelModelProvider;

  private Provider<MyLevelContract.View> provideMyLevelViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * The only provider that inject reads. Every other provider is reached through it.
   */
  private Provider<MyLevelPresenter> myLevelPresenterProvider;

  /**
   * Private, so a component exists only after Builder.build has checked both dependencies.
   */
  private DaggerMyLevelComponent(Builder builder) {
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
    // DoubleCheck keeps the result of the first get(), so there is one MyLevelModel per component.
    // The factory reads the config, Gson and application adapters only when that first get() runs.
    this.myLevelModelProvider =
        DoubleCheck.provider(MyLevelModel_Factory.create(appConfigProvider, gsonProvider, applicationProvider));
    this.provideMyLevelModelProvider =
        DoubleCheck.provider(MyLevelModule_ProvideMyLevelModelFactory.create(builder.myLevelModule, myLevelModelProvider));
    // The module's view is read once, and the presenter is bound to that same view for the
    // component's lifetime.
    this.provideMyLevelViewProvider =
        DoubleCheck.provider(MyLevelModule_ProvideMyLevelViewFactory.create(builder.myLevelModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Takes five providers. applicationProvider is shared with the model factory, so both ask the
    // same AppComponent for the application.
    this.myLevelPresenterProvider =
        DoubleCheck.provider(
            MyLevelPresenter_Factory.create(
                provideMyLevelModelProvider,
                provideMyLevelViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(MyLevelActivity myLevelActivity) {
    // A new members injector is created on each call. The presenter provider is memoized, so a
    // second activity injected through this component gets the same presenter.
    MyLevelActivity_MembersInjector.create(myLevelPresenterProvider).injectMembers(myLevelActivity);
  }

  public static final class Builder {
    private MyLevelModule myLevelModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both the module and the AppComponent must be set, or this throws IllegalStateException.
     */
    public MyLevelComponent build() {
      // The module is checked first, so when both dependencies are missing the message names
      // MyLevelModule.
      if (myLevelModule == null) {
        throw new IllegalStateException(MyLevelModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyLevelComponent(this);
    }

    public Builder myLevelModule(MyLevelModule myLevelModule) {
      // A null module throws NullPointerException immediately. Calling this again replaces the
      // earlier module.
      this.myLevelModule = Preconditions.checkNotNull(myLevelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same rule as the module setter: a null AppComponent fails here rather than later inside an
      // adapter.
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
      // A null from the AppComponent throws NullPointerException with this message, so no null
      // reaches the model factory.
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
      // The presenter is the only consumer of the AppManager, so this is called only when the
      // presenter is first built.
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
