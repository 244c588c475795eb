/*
 * Builds the graph behind MySubscribeComponent and gives a MySubscribeActivity its
 * MySubscribePresenter. Builder stores a SecondSubscribeModule and an AppComponent, and build()
 * requires both before the private constructor calls initialize. initialize creates adapters over
 * AppComponent and passes them to app.subscribe2.MySubscribePresenterFactory. That result and the
 * module go to the SecondSubscribeModule factories, and everything meets in
 * MySubscribePresenterFactory. DoubleCheck memoizes the module-level and presenter providers, so
 * one component hands out a single presenter however often inject runs.
 */
package com.zalbera.jjrb.di.component.subscribe;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.subscribe.SecondSubscribeModule;
import com.zalbera.jjrb.di.module.subscribe.SecondSubscribeModuleGetDelegateFactory;
import com.zalbera.jjrb.di.module.subscribe.SecondSubscribeModuleProvideFactory;
import com.zalbera.jjrb.mvp.presenter.subscribe.MySubscribePresenter;
import com.zalbera.jjrb.mvp.presenter.subscribe.MySubscribePresenterFactory;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.MySubscribeActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import app.subscribe.MySubscribeContract;

/**
 * MySubscribeActivity 的注入组件实现
 */
public final class MySubscribeComponentImpl implements MySubscribeComponent {
  /**
   * Created only in initialize. These five adapters are unmemoized, so every get() queries
   * AppComponent afresh.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private GsonProvider gsonProvider;

  private ConfigProvider configProvider;

  private IntegrationProvider integrationProvider;

  private ApplicationProvider applicationProvider;

  /**
   * From SecondSubscribeModuleProvideFactory with mySubscribeModule and mySubscribeModelProvider;
   * DoubleCheck keeps one instance per component.
   */
  private Provider<MySubscribeContract.MySubscribeModel> modelProvider;

  /**
   * From SecondSubscribeModuleGetDelegateFactory with the module alone, independent of the other
   * providers.
   */
  private Provider<MySubscribeContract.MySubscribeView2> viewProvider;

  private Provider<MySubscribePresenter> presenterProvider;

  /**
   * Fully qualified app.subscribe2 type, since the imported MySubscribePresenter is another class.
   * It is memoized, so the model factory receives one instance.
   */
  private Provider<app.subscribe2.MySubscribePresenter> mySubscribeModelProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before a factory receives it, because create captures the field's
   * current value. Moving a line above its dependency would pass null instead.
   */
  private void initialize(final Builder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Depends on the three adapters above, so it must follow them.
    this.mySubscribeModelProvider =
        DoubleCheck.provider(app.subscribe2.MySubscribePresenterFactory.create(
            integrationProvider, gsonProvider, applicationProvider));

    this.modelProvider =
        DoubleCheck.provider(SecondSubscribeModuleProvideFactory.create(
            builder.mySubscribeModule, mySubscribeModelProvider));

    this.viewProvider =
        DoubleCheck.provider(SecondSubscribeModuleGetDelegateFactory.create(
            builder.mySubscribeModule));

    // Needed only by the presenter factory, so these can come just before it.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);

    // Last because it uses five providers. Construction waits until the first get(), after which
    // the same presenter is returned.
    this.presenterProvider =
        DoubleCheck.provider(MySubscribePresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider,
            applicationProvider, configProvider));
  }

  /**
   * The first presenterProvider.get() triggers construction of the whole chain.
   * BaseActivityInjector then passes the presenter to the activity, and a second inject reuses it.
   */
  private MySubscribeActivity injectMySubscribeActivity(MySubscribeActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MySubscribeActivity activity) {
    injectMySubscribeActivity(activity);
  }

  /**
   * Only Builder.build() calls this, and only after both inputs are confirmed non-null.
   */
  private MySubscribeComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private SecondSubscribeModule mySubscribeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().setAppComponent(c).build() without setMySubscribeModule throws
     * IllegalStateException with SecondSubscribeModule's canonical name plus " must be set". The
     * module is checked before the AppComponent.
     */
    public MySubscribeComponent build() {
      if (mySubscribeModule == null) {
        throw new IllegalStateException(SecondSubscribeModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new MySubscribeComponentImpl(this);
    }

    /**
     * Null is refused here with NullPointerException, so build() only has to detect a missing
     * call. A repeated call overwrites the earlier module.
     */
    public Builder setMySubscribeModule(SecondSubscribeModule mySubscribeModule) {
      this.mySubscribeModule = Preconditions.checkNotNull(mySubscribeModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks up AppConfig from AppComponent on every get(), not at construction. A null result throws
   * NullPointerException with the message shown.
   */
  private static class IntegrationProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    IntegrationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      AppConfig appConfig = Preconditions.checkNotNull(appComponent.appConfig(),
          "Cannot return null from a non-@Nullable component method");
      return appConfig;
    }
  }

  /**
   * Same on-demand lookup as IntegrationProvider, for Gson.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      Gson gson = Preconditions.checkNotNull(appComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
      return gson;
    }
  }

  /**
   * Same lookup for the Application. This one adapter is shared by two factories.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application application = Preconditions.checkNotNull(appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
      return application;
    }
  }

  /**
   * Same lookup for the RxErrorHandler passed to the presenter factory.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      RxErrorHandler rxErrorHandler = Preconditions.checkNotNull(appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
      return rxErrorHandler;
    }
  }

  /**
   * Same lookup for the AppManager passed to the presenter factory.
   */
  private static class ConfigProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      AppManager appManager = Preconditions.checkNotNull(appComponent.appManager(),
          "Cannot return null from a non-@Nullable component method");
      return appManager;
    }
  }
}
