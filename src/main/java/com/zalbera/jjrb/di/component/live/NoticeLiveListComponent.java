/*
 * Builds the provider graph that gives NoticeLiveListActivity its LiveListPresenter2. The Builder
 * collects a LiveStreamModule and an AppComponent, and build() throws IllegalStateException while
 * either is missing. initialize feeds AppComponent adapters into a cached LiveStatePresenter
 * model, uses the module to derive the cached controller and view providers, and combines them
 * into a cached presenter. inject then sets that presenter on the activity.
 */
package com.zalbera.jjrb.di.component.live;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.live.LiveStreamModule;
import com.zalbera.jjrb.di.module.live.LiveStreamModuleProvideStreamControllerFactory;
import com.zalbera.jjrb.di.module.live.LiveStreamModuleProvideStreamStateFactory;
import com.zalbera.jjrb.mvp.presenter.live.LiveListPresenter2;
import com.zalbera.jjrb.mvp.presenter.live.LiveListPresenterFactory2;
import com.zalbera.jjrb.mvp.ui.live.activity.NoticeLiveListActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import live.mvp.LiveAdvanceListContract;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import app.live.presenter.LiveStatePresenter;
import app.live.presenter.LiveStatePresenterFactory;

public final class NoticeLiveListComponent implements NoticeLiveListActivityComponent {
    /**
     * DoubleCheck-wrapped, so the LiveStatePresenter is built on first use and then reused by the
     * controller.
     */
    private Provider<LiveStatePresenter> modelProvider;

    /**
     * Holds the LiveAdvanceListModel the module derives from the cached model provider.
     */
    private Provider<LiveAdvanceListContract.LiveAdvanceListModel> serviceProvider;

    /**
     * Provides the LiveAdvanceListView from the module's state factory, created once per
     * component.
     */
    private Provider<LiveAdvanceListContract.LiveAdvanceListView> repositoryProvider;

    /**
     * Cached, so every activity injected through this component receives the same
     * LiveListPresenter2.
     */
    private Provider<LiveListPresenter2> presenterProvider;

    private SdkIntegrationProvider sdkIntegrationProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private AppManagerProvider appManagerProvider;

    /**
     * Only Builder.build() calls this, after confirming both inputs are set.
     */
    private NoticeLiveListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Provider fields are handed to factories by value, so each must be assigned before the
     * factory that uses it; the chain runs adapters, model, controller, view, remaining adapters,
     * presenter.
     */
    private void initialize(final Builder builder) {
        // These adapters hold the AppComponent and query it on every get() without caching.
        this.sdkIntegrationProvider = new SdkIntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.modelProvider = dagger.internal.DoubleCheck.provider(LiveStatePresenterFactory.create(
                sdkIntegrationProvider,
                gsonProvider,
                applicationProvider));
        // Lazily builds the controller from liveNoticeModule and modelProvider and keeps that
        // single instance.
        this.serviceProvider = dagger.internal.DoubleCheck.provider(LiveStreamModuleProvideStreamControllerFactory.create(
                builder.liveNoticeModule, modelProvider));
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(LiveStreamModuleProvideStreamStateFactory.create(builder.liveNoticeModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Depends on all five providers above; nothing here runs until the first get(), which
        // happens during inject.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(LiveListPresenterFactory2.create(serviceProvider, repositoryProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
    }

    /**
     * Sets the cached presenter on the activity through BaseActivityInjector and returns the same
     * activity.
     */
    private NoticeLiveListActivity injectNoticeLiveListActivity(NoticeLiveListActivity instance) {
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(NoticeLiveListActivity activity) {
        injectNoticeLiveListActivity(activity);
    }

    /**
     * Setters reject null immediately with NullPointerException, so an unset input at build()
     * means its setter was never called.
     */
    public static final class Builder {
        private LiveStreamModule liveNoticeModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder liveStreamModule(LiveStreamModule liveNoticeModule) {
            this.liveNoticeModule = Preconditions.checkNotNull(liveNoticeModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module check runs first, so with neither input set the message names
         * LiveStreamModule.
         */
        public NoticeLiveListActivityComponent build() {
            if (liveNoticeModule == null) {
                throw new IllegalStateException(LiveStreamModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new NoticeLiveListComponent(this);
        }
    }

    /**
     * Exposes appManager() as a Provider; a null return raises NullPointerException carrying the
     * given message.
     */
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

    /**
     * Same forwarding for rxErrorHandler(), used only when the presenter is built.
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
     * Read by both the model factory and the presenter factory; each read goes back to the
     * AppComponent.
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

    /**
     * Forwards gson() to the LiveStatePresenter factory, with the same null check.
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

    /**
     * Forwards appConfig() and is the first argument to the LiveStatePresenter factory.
     */
    private static class SdkIntegrationProvider implements Provider<AppConfig> {
        private final AppComponent appComponent;

        SdkIntegrationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfig get() {
            return Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
