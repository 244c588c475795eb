/*
 * Builds the graph that gives MoreTopicActivity a HotTopicPresenter, from a TopicModule and an
 * AppComponent. It implements no component interface, so callers hold this class itself and use
 * newBuilder(), the two setters, build(), then inject. The provider returned by
 * app.topic.HotTopicPresenter_Factory.newInstance feeds TopicModule's subscription binding.
 * HotTopicPresenterFactory then combines that binding with the module's delegate binding,
 * RxErrorHandler, Application and AppManager to produce the presenter. Factory-made values are
 * cached once per component by DoubleCheck.
 */
package com.zalbera.jjrb.di.component.topic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.topic.TopicModule;
import com.zalbera.jjrb.di.module.topic.TopicModuleProvideSubscriptionFactory;
import com.zalbera.jjrb.di.module.topic.TopicModuleGetDelegateFactory;
import com.zalbera.jjrb.mvp.presenter.topic.HotTopicPresenter;
import com.zalbera.jjrb.mvp.presenter.topic.HotTopicPresenterFactory;
import com.zalbera.jjrb.mvp.ui.topic.activty.MoreTopicActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import app.contract.TopicContracts;

/**
 * MoreTopicActivity 的注入组件实现
 */
public final class MoreTopicComponentImpl {
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private GsonProvider gsonProvider;

  private ConfigProvider configProvider;

  private IntegrationProvider integrationProvider;

  private ApplicationProvider applicationProvider;

  /**
   * TopicItem comes from TopicModule's subscription binding over hotTopicModelProvider; one per
   * component.
   */
  private Provider<TopicContracts.TopicItem> modelProvider;

  /**
   * TopicDelegate comes from TopicModule alone and is kept after the first request.
   */
  private Provider<TopicContracts.TopicDelegate> viewProvider;

  private Provider<HotTopicPresenter> presenterProvider;

  private Provider<app.topic.HotTopicPresenter> hotTopicModelProvider;

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each provider is made before the factories that take it.
   */
  private void initialize(final Builder builder) {
    this.integrationProvider = new IntegrationProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // DoubleCheck accepts any provider, so whatever newInstance returns is asked at most once per
    // component.
    this.hotTopicModelProvider =
        DoubleCheck.provider(app.topic.HotTopicPresenter_Factory.newInstance(
            integrationProvider, gsonProvider, applicationProvider));

    // The module reference is read from the Builder now; changing the Builder after build() does
    // not affect this component.
    this.modelProvider =
        DoubleCheck.provider(TopicModuleProvideSubscriptionFactory.create(
            builder.topicModule, hotTopicModelProvider));

    this.viewProvider =
        DoubleCheck.provider(TopicModuleGetDelegateFactory.create(
            builder.topicModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);

    // Example: two MoreTopicActivity objects injected through one component receive the same
    // HotTopicPresenter; the first inject builds it, the second finds it in DoubleCheck.
    this.presenterProvider =
        DoubleCheck.provider(HotTopicPresenterFactory.create(
            modelProvider, viewProvider, rxErrorHandlerProvider,
            applicationProvider, configProvider));
  }

  /**
   * The first get() here walks the whole chain down to the AppComponent adapters;
   * BaseActivityInjector.injectPresenter then receives the result, and the instance is returned
   * unchanged.
   */
  private MoreTopicActivity injectMoreTopicActivity(MoreTopicActivity instance) {
    BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public void inject(MoreTopicActivity activity) {
    injectMoreTopicActivity(activity);
  }

  private MoreTopicComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private TopicModule topicModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Returns the concrete class; IllegalStateException, naming the class, reports a setter that
     * was never called, with the module checked before the AppComponent.
     */
    public MoreTopicComponentImpl build() {
      if (topicModule == null) {
        throw new IllegalStateException(TopicModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new MoreTopicComponentImpl(this);
    }

    /**
     * Rejects null with NullPointerException; calling it again replaces the stored module.
     */
    public Builder topicModule(TopicModule topicModule) {
      this.topicModule = Preconditions.checkNotNull(topicModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter keeps no value and calls AppComponent on every get(), turning a null result into
   * a NullPointerException with the message below.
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

  /**
   * Returns appComponent.appManager(); only the presenter factory takes it.
   */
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
