/*
 * Builds the provider graph that supplies LiveReportListFragment with a LiveReportPresenter. The
 * Builder must receive a LiveMessageModule and an AppComponent before build() will create the
 * component. initialize chains AppComponent adapters into a cached model, then the module's
 * controller and state providers, then a cached presenter. inject passes that single presenter to
 * the fragment through two injectors.
 */
package com.zalbera.jjrb.di.component.live;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.live.LiveMessageModule;
import com.zalbera.jjrb.di.module.live.LiveMessageModuleProvideMessageControllerFactory;
import com.zalbera.jjrb.di.module.live.LiveMessageModuleProvideMessageStateFactory;
import com.zalbera.jjrb.mvp.presenter.live.LiveReportPresenter;
import com.zalbera.jjrb.mvp.presenter.live.LiveReportPresenterFactory;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveReportListFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMainFragment_MembersInjector;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import live.mvp.LiveReportListContract;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveTabFragmentComponent implements LiveReportListFragmentComponent {
    /**
     * Provides the LiveReportListView from the module's state factory; DoubleCheck keeps one
     * instance per component.
     */
    private Provider<LiveReportListContract.LiveReportListView> repositoryProvider;

    private Provider<app.live.presenter.LiveReportPresenter> modelProvider;

    /**
     * Holds the LiveReportListModel produced by the module from the cached model provider.
     */
    private Provider<LiveReportListContract.LiveReportListModel> serviceProvider;

    private Provider<LiveReportPresenter> presenterProvider;

    private SdkIntegrationProvider sdkIntegrationProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private AppManagerProvider appManagerProvider;

    /**
     * Private; construction goes through Builder.build(), which guarantees liveTabModule and
     * appComponent are non-null.
     */
    private LiveTabFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Ordering is required because factories capture the provider fields as passed: a field still
     * null at that point would stay null inside the factory, so every provider is assigned before
     * the factory that consumes it.
     */
    private void initialize(final Builder builder) {
        // Plain adapters over the AppComponent; each get() calls the matching AppComponent method
        // again.
        this.sdkIntegrationProvider = new SdkIntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Cached through DoubleCheck, so the controller always receives the same app.live.presenter.LiveReportPresenter
        // for this component.
        this.modelProvider = dagger.internal.DoubleCheck.provider(app.live.presenter.LiveReportPresenterFactory.create(sdkIntegrationProvider,
                gsonProvider, applicationProvider));
        // Built from liveTabModule and modelProvider; the DoubleCheck wrapper makes the controller
        // lazy and single.
        this.serviceProvider = dagger.internal.DoubleCheck.provider(LiveMessageModuleProvideMessageControllerFactory
                .create(builder.liveTabModule, modelProvider));
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(LiveMessageModuleProvideMessageStateFactory
                .create(builder.liveTabModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Final link of the chain; caching here means every fragment injected by this component
        // shares one LiveReportPresenter.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(LiveReportPresenterFactory.create(
                serviceProvider, repositoryProvider, rxErrorHandlerProvider,
                applicationProvider, appManagerProvider));
    }

    /**
     * Both injectors receive presenterProvider.get(), which returns the same cached object each
     * time, so the two calls set the same presenter.
     */
    private LiveReportListFragment injectTabFragment(LiveReportListFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
        BaseMainFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(LiveReportListFragment fragment) {
        injectTabFragment(fragment);
    }

    /**
     * liveTabModule is filled by liveMessageModule(); the field and setter names differ but refer
     * to the same input.
     */
    public static final class Builder {
        private LiveMessageModule liveTabModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null right away with NullPointerException instead of waiting for build().
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked before the AppComponent, so if both are missing the exception
         * names LiveMessageModule.
         */
        public LiveReportListFragmentComponent build() {
            if (this.liveTabModule == null) {
                throw new IllegalStateException(LiveMessageModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new LiveTabFragmentComponent(this);
            }
        }

        public Builder liveMessageModule(LiveMessageModule liveMessageModule) {
            this.liveTabModule = Preconditions.checkNotNull(liveMessageModule);
            return this;
        }
    }

    /**
     * Adapts appManager() to a Provider; a null return from the AppComponent becomes a
     * NullPointerException with the given message.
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
     * Same null-checked forwarding for rxErrorHandler(), used only by the presenter factory.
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
     * Shared by the model and presenter factories; each get() asks the AppComponent again.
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
     * Forwards gson() to the model factory, with the same null check.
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
     * Forwards appConfig(); it is the first argument to the model factory.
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
