/*
 * Builds the provider graph that gives LiveTaskFragment its LiveAdvancePresenter. The Builder
 * needs a LiveUserModule and an AppComponent; build() fails with IllegalStateException if either
 * is absent, and the private constructor then wires everything in initialize. AppComponent
 * adapters feed the cached model, the module's controller and state providers feed the presenter,
 * and inject hands the fragment the presenter cached by this component.
 */
package com.zalbera.jjrb.di.component.live;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.live.LiveUserModule;
import com.zalbera.jjrb.di.module.live.LiveUserModuleProvideUserControllerFactory;
import com.zalbera.jjrb.di.module.live.LiveUserModuleProvideUserStateFactory;
import com.zalbera.jjrb.mvp.presenter.live.LiveAdvancePresenter;
import com.zalbera.jjrb.mvp.presenter.live.LiveAdvancePresenterFactory;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveTaskFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import live.mvp.LiveTaskContract;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveFragmentComponent implements LiveTaskFragmentComponent {
    /**
     * DoubleCheck-wrapped in initialize, so one LiveAdvancePresenter serves every fragment
     * injected through this component.
     */
    private Provider<LiveAdvancePresenter> presenterProvider;

    /**
     * Holds the LiveTaskView from the module's state factory, created at most once per component.
     */
    private Provider<LiveTaskContract.LiveTaskView> repositoryProvider;

    private Provider<app.live.presenter.LiveAdvancePresenter> modelProvider;

    private Provider<LiveTaskContract.LiveTaskModel> serviceProvider;

    private SdkIntegrationProvider sdkIntegrationProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private AppManagerProvider appManagerProvider;

    /**
     * Reachable only from Builder.build(), after both inputs have been checked.
     */
    private LiveFragmentComponent(Builder builder) {
        initialize(builder);
    }


    public static Builder newBuilder() {
        return new Builder();
    }


    /**
     * Each provider field must be assigned before it is passed to a later factory, since the
     * factory keeps the reference it receives; serviceProvider relies on modelProvider, and
     * presenterProvider relies on the five providers set before it.
     */
    private void initialize(final Builder builder) {

        // These adapters forward to the AppComponent on every get() and cache nothing.
        this.sdkIntegrationProvider = new SdkIntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Cached with DoubleCheck, so one app.live.presenter.LiveAdvancePresenter backs the controller for the life of
        // this component.
        this.modelProvider = dagger.internal.DoubleCheck.provider(app.live.presenter.LiveAdvancePresenterFactory.create(sdkIntegrationProvider, gsonProvider, applicationProvider));
        // Combines the module with the cached model; wrapped in DoubleCheck, so the controller is
        // built lazily and reused.
        this.serviceProvider = dagger.internal.DoubleCheck.provider(LiveUserModuleProvideUserControllerFactory.create(
                builder.liveFragmentModule,
                modelProvider));
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(LiveUserModuleProvideUserStateFactory.create(builder.liveFragmentModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Resolved lazily: nothing is built until the first inject, and the same presenter is
        // returned after that.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(LiveAdvancePresenterFactory.create(serviceProvider,
                repositoryProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    }

    /**
     * Only PresenterMembersInjector is used here, setting the cached presenter on the fragment.
     */
    private LiveTaskFragment injectLiveFragment(LiveTaskFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(LiveTaskFragment fragment) {
        injectLiveFragment(fragment);
    }

    /**
     * Setters fail fast with NullPointerException on null, so a missing input can only mean the
     * setter was never called.
     */
    public static final class Builder {
        private LiveUserModule liveFragmentModule;

        private AppComponent appComponent;

        private Builder() {
        }


        public Builder liveUserModule(LiveUserModule liveFragmentModule) {
            this.liveFragmentModule = Preconditions.checkNotNull(liveFragmentModule);
            return this;
        }


        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks run in order, so with both inputs missing the message names LiveUserModule.
         */
        public LiveTaskFragmentComponent build() {
            if (liveFragmentModule == null) {
                throw new IllegalStateException(LiveUserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new LiveFragmentComponent(this);

        }
    }

    /**
     * Wraps appManager(); get() throws NullPointerException carrying the given message if the
     * AppComponent returns null.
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
     * Same pattern for rxErrorHandler(), passed to the presenter factory.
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
     * Read by both the model factory and the presenter factory, each time asking the AppComponent
     * again.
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
     * Supplies gson() to the model factory, with the same null check.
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
     * Supplies appConfig() and is the first argument to the model factory.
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
