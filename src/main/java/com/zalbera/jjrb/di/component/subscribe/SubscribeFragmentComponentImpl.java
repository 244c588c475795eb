/*
 * Builds the graph that gives SubscribeListFragment its presenter, from a ThirdSubscribeModule and
 * an AppComponent. The Builder checks both inputs, the private constructor runs initialize once,
 * and inject fetches the presenter and hands it to the fragment. A DoubleCheck over
 * app.subscribe2.SubscribeListPresenterFactory feeds the module's model binding. That binding, the
 * module's view binding, RxErrorHandler, Application and AppManager then feed
 * SubscribeListPresenterFactory. Factory-made values are kept once per component; the five
 * AppComponent adapters fetch again on each get().
 */
package com.zalbera.jjrb.di.component.subscribe;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.subscribe.ThirdSubscribeModule;
import com.zalbera.jjrb.di.module.subscribe.ThirdSubscribeModuleProvideFactory;
import com.zalbera.jjrb.di.module.subscribe.ThirdSubscribeModuleGetDelegateFactory;
import com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeListPresenter;
import com.zalbera.jjrb.mvp.presenter.subscribe.SubscribeListPresenterFactory;
import com.zalbera.jjrb.mvp.ui.subscribe.fragment.SubscribeListFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import app.subscribe.SubscribeListContract;

/**
 * SubscribeListFragment 的注入组件实现
 */
public final class SubscribeFragmentComponentImpl implements SubscribeListComponent {
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private GsonProvider gsonProvider;

  /**
   * Supplies AppManager from appComponent.appManager(); it is the last argument of the presenter
   * factory.
   */
  private ConfigProvider configProvider;

  private IntegrationProvider integrationProvider;

  private ApplicationProvider applicationProvider;

  private Provider<SubscribeListContract.SubscribeListModel> modelProvider;

  private Provider<SubscribeListContract.SubscribeListView> viewProvider;

  private Provider<SubscribeListPresenter> presenterProvider;

  /**
   * Its value is the input that ThirdSubscribeModule's model binding receives; it is created at
   * most once per component.
   */
  private Provider<app.subscribe2.SubscribeListPresenter> subscribeListModelProvider;

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each provider is made before the factories that take it.
   */
  private void initialize(final Builder builder) {
    // These three are what the first factory needs; RxErrorHandler and AppManager are only taken
    // by the presenter factory, so they are made later.
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.subscribeListModelProvider =
        DoubleCheck.provider(app.subscribe2.SubscribeListPresenterFactory.create(
            integrationProvider, gsonProvider, applicationProvider));

    // The module is captured from the Builder now; replacing it on the Builder afterwards has no
    // effect on this component.
    this.modelProvider =
        DoubleCheck.provider(ThirdSubscribeModuleProvideFactory.create(
            builder.thirdSubscribeModule, subscribeListModelProvider));

    this.viewProvider =
        DoubleCheck.provider(ThirdSubscribeModuleGetDelegateFactory.create(
            builder.thirdSubscribeModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);

    // Example: two SubscribeListFragment instances injected through one component get the same
    // SubscribeListPresenter, made on the first inject and kept by DoubleCheck.
    this.presenterProvider =
        DoubleCheck.provider(SubscribeListPresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider,
            applicationProvider, configProvider));
  }

  /**
   * The first presenterProvider.get() builds the whole chain; later calls return the kept
   * presenter. The instance is returned unchanged and inject ignores it.
   */
  private SubscribeListFragment injectSubscribeListFragment(SubscribeListFragment instance) {
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(SubscribeListFragment fragment) {
    injectSubscribeListFragment(fragment);
  }

  /**
   * Reached only from build(), after both inputs have passed their checks.
   */
  private SubscribeFragmentComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private ThirdSubscribeModule thirdSubscribeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * IllegalStateException, naming the class, means the matching setter was never called; the
     * setters themselves reject null with NullPointerException.
     */
    public SubscribeListComponent build() {
      if (thirdSubscribeModule == null) {
        throw new IllegalStateException(ThirdSubscribeModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new SubscribeFragmentComponentImpl(this);
    }

    public Builder thirdSubscribeModule(ThirdSubscribeModule thirdSubscribeModule) {
      this.thirdSubscribeModule = Preconditions.checkNotNull(thirdSubscribeModule);
      return this;
    }

    /**
     * A second call replaces the first value; only what is set when build() runs is used.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter here forwards to one AppComponent method on every get() and turns a null result
   * into a NullPointerException carrying the message below.
   */
  private static class IntegrationProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    IntegrationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.appConfig(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * RxErrorHandler is fetched from AppComponent each time and goes only to the presenter factory.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
