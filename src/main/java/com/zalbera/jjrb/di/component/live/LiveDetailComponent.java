/*
 * Builds a Dagger-style object graph that hands one shared LiveRoomPresenter to the two live
 * detail activities and to LiveDetailFragment. The Builder collects a LiveRoomModule and an
 * AppComponent, and build() refuses to create the component unless both are set. The constructor
 * runs initialize once, which chains providers from AppComponent adapters through the model,
 * controller and state providers up to the presenter provider. Later inject calls only read
 * presenterProvider, so every target injected by one component instance gets the same presenter
 * object.
 */
package com.zalbera.jjrb.di.component.live;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.live.LiveRoomModule;
import com.zalbera.jjrb.di.module.live.LiveRoomModuleProvideRoomControllerFactory;
import com.zalbera.jjrb.di.module.live.LiveRoomModuleProvideRoomStateFactory;
import com.zalbera.jjrb.mvp.presenter.live.LiveRoomPresenter;
import com.zalbera.jjrb.mvp.presenter.live.LiveRoomPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.live.activity.LiveNewDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.VerticalLiveDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveDetailFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseMainFragment_MembersInjector;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import live.mvp.LiveRoomContract;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import app.live.presenter.LiveDetailPresenter;
import app.live.presenter.LiveDetailPresenterFactory;

public final class LiveDetailComponent implements LiveDetailActivityComponent {
    /**
     * Yields the LiveRoomView from the module's state factory; DoubleCheck-wrapped, so it is
     * created once per component.
     */
    private Provider<LiveRoomContract.LiveRoomView> repositoryProvider;

    private Provider<LiveDetailPresenter> modelProvider;

    private Provider<LiveRoomContract.LiveRoomModel> serviceProvider;

    private Provider<LiveRoomPresenter> presenterProvider;

    private SdkIntegrationProvider sdkIntegrationProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private AppManagerProvider appManagerProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already checked that both
     * inputs are set.
     */
    private LiveDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Assignment order matters: a factory captures the provider fields passed to it, so each field
     * must be assigned before any factory that uses it; serviceProvider needs modelProvider, and
     * presenterProvider needs the service, repository and the two adapters created just above it.
     */
    private void initialize(final Builder builder) {
        // These adapters hold the AppComponent and ask it again on every get(); they do no caching
        // of their own.
        this.sdkIntegrationProvider = new SdkIntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck makes creation lazy and single: the LiveDetailPresenter is built on the
        // first get() and that one instance is returned afterwards, with synchronized
        // double-checked initialization.
        this.modelProvider = dagger.internal.DoubleCheck.provider(LiveDetailPresenterFactory.create(
                sdkIntegrationProvider,
                gsonProvider,
                applicationProvider));
        // The controller is made from the module plus the cached model provider, so it is also
        // built at most once for this component.
        this.serviceProvider = dagger.internal.DoubleCheck.provider(LiveRoomModuleProvideRoomControllerFactory
                .create(builder.liveDetailModule, modelProvider));
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(LiveRoomModuleProvideRoomStateFactory
                .create(builder.liveDetailModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Because this provider is cached too, both activities and the fragment injected by this
        // component share one LiveRoomPresenter.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(LiveRoomPresenter_Factory.create(
                serviceProvider, repositoryProvider, rxErrorHandlerProvider,
                applicationProvider, appManagerProvider));
    }

    /**
     * Passes the cached presenter to the activity through BaseActivityInjector and returns the
     * same instance.
     */
    private LiveNewDetailActivity injectLiveNewDetailActivity(LiveNewDetailActivity instance) {
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void injectLiveNewDetail(LiveNewDetailActivity activity) {
        injectLiveNewDetailActivity(activity);
    }

    /**
     * Same wiring as the other activity; both receive the identical presenter object.
     */
    private VerticalLiveDetailActivity injectVerticalLiveDetailActivity(VerticalLiveDetailActivity instance) {
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void injectVerticalLiveDetail(VerticalLiveDetailActivity activity) {
        injectVerticalLiveDetailActivity(activity);
    }

    /**
     * Two injectors are called in turn, and both receive the same presenter because
     * presenterProvider caches it.
     */
    private LiveDetailFragment injectLiveFragment2(LiveDetailFragment instance) {
        PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
        BaseMainFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void injectLiveFragment(LiveDetailFragment fragment) {
        injectLiveFragment2(fragment);
    }

    /**
     * The setters reject null at once with a NullPointerException; build() reports whichever input
     * was never set.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private LiveRoomModule liveDetailModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked first, so when neither input was given the exception names
         * LiveRoomModule rather than AppComponent.
         */
        public LiveDetailActivityComponent build() {
            if (this.liveDetailModule == null) {
                throw new IllegalStateException(LiveRoomModule.class.getCanonicalName()
                        + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            } else {
                return new LiveDetailComponent(this);
            }
        }

        public Builder liveRoomModule(LiveRoomModule liveDetailModule) {
            this.liveDetailModule = Preconditions.checkNotNull(liveDetailModule);
            return this;
        }
    }

    /**
     * Exposes appManager() as a Provider; get() throws NullPointerException with the given message
     * if the AppComponent returns null.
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
     * Same adapter pattern for rxErrorHandler(), queried on each get() with the same null check.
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
     * Shared by the model factory and the presenter factory, both reading application() through
     * this single adapter.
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
     * Feeds appComponent.gson() to the LiveDetailPresenter factory; null is rejected the same way.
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
     * Exposes appConfig() under the name sdkIntegrationProvider; it is the first provider handed
     * to the model factory.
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
