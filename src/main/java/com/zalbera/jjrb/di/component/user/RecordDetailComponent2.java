/*
 * Supplies RecordDetailActivity with its RecordDetailPresenter through Dagger's Provider,
 * DoubleCheck and Preconditions types. The nested RecordDetailComponentBuilder gathers an
 * EighthUserModule and an AppComponent, and build refuses to proceed until both are present. The
 * constructor's initialize call then links five thin AppComponent adapters, a cached
 * PrizeDetailPresenter, the module's RecordDetailContract model and view, and finally the cached
 * presenter from RecordDetailPresenterFactory. inject fetches that presenter and passes it to the
 * activity through BaseActivityInjector.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import app.contract.RecordDetailContract;
import app.presenter2.PrizeDetailPresenter;
import app.presenter2.PrizeDetailPresenter_Factory;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.EighthUserModule;
import com.zalbera.jjrb.di.module.user.EighthUserModuleProvideFactory;
import com.zalbera.jjrb.di.module.user.EighthUserModuleProxyFactory;
import com.zalbera.jjrb.mvp.presenter.user.RecordDetailPresenter;
import com.zalbera.jjrb.mvp.presenter.user.RecordDetailPresenterFactory;
import com.zalbera.jjrb.mvp.ui.user.activity.RecordDetailActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 中奖记录详情
 */
public final class RecordDetailComponent2 implements RecordDetailComponent {
    private ApplicationProvider applicationProvider;

    private IntegrationProvider integrationProvider;

    private GsonProvider gsonProvider;

    /**
     * The PrizeDetailPresenter built from AppConfig, Gson and Application is cached by
     * DoubleCheck, so EighthUserModuleProvideFactory always receives the same instance from this
     * component.
     */
    private Provider<PrizeDetailPresenter> modelProvider;

    private Provider<RecordDetailContract.RecordDetailModel> repositoryProvider;

    /**
     * Built by EighthUserModuleProxyFactory from the module only and cached, so the presenter gets
     * one view object per component.
     */
    private Provider<RecordDetailContract.RecordDetailView> cacheProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ConfigProvider configProvider;

    /**
     * DoubleCheck keeps the first RecordDetailPresenter it creates, so reusing the component for a
     * second RecordDetailActivity would inject that same presenter.
     */
    private Provider<RecordDetailPresenter> presenterProvider;

    public static RecordDetailComponentBuilder builder() {
        return new RecordDetailComponentBuilder();
    }

    /**
     * Order follows the dependency chain: adapters, then model, then the module outputs, then the
     * presenter. Each create call receives the field values as they are at that moment, so a field
     * read before its assignment would be null inside the factory.
     */
    private void initialize(final RecordDetailComponentBuilder builder) {
        this.integrationProvider = new IntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(
                        PrizeDetailPresenter_Factory.create(
                                integrationProvider, gsonProvider, applicationProvider));
        this.repositoryProvider =
                DoubleCheck.provider(EighthUserModuleProvideFactory.create(builder.userModule, modelProvider));
        this.cacheProvider = DoubleCheck.provider(EighthUserModuleProxyFactory.create(builder.userModule));
        // These come after the module providers only by position. They feed the presenter alone,
        // so they need only precede the final assignment.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.configProvider = new ConfigProvider(builder.appComponent);
        this.presenterProvider =
                DoubleCheck.provider(
                        RecordDetailPresenterFactory.create(
                                repositoryProvider,
                                cacheProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                configProvider));
    }

    /**
     * The first get creates the presenter, since DoubleCheck defers it until asked. Later calls on
     * this component hand out the cached one.
     */
    private RecordDetailActivity injectRecordDetailActivity(RecordDetailActivity instance) {
        BaseActivityInjector.injectPresenter(
                instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(RecordDetailActivity activity) {
        injectRecordDetailActivity(activity);
    }

    /**
     * initialize runs inside the constructor, so every field is set before build returns the
     * component to the caller.
     */
    private RecordDetailComponent2(final RecordDetailComponentBuilder builder) {

        initialize(builder);
    }

    public static final class RecordDetailComponentBuilder {
        private EighthUserModule userModule;

        private AppComponent appComponent;

        private RecordDetailComponentBuilder() {
        }

        /**
         * Only records the AppComponent. Preconditions.checkNotNull throws NullPointerException
         * for null, so build's AppComponent check fails only when this was never called.
         */
        public RecordDetailComponentBuilder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both checks run before construction, so a half-configured builder never reaches
         * initialize, where a null module or AppComponent would be passed into the factories.
         */
        public RecordDetailComponent build() {
            if (userModule == null) {
                throw new IllegalStateException(EighthUserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new RecordDetailComponent2(this);
        }

        /**
         * Rejects null at once, and calling it twice keeps the last module.
         */
        public RecordDetailComponentBuilder eighthUserModule(EighthUserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }
    }

    /**
     * Forwards to AppComponent on every get with no caching of its own, as do the four adapters
     * after it.
     */
    private static class IntegrationProvider implements Provider<AppConfig> {
        private final AppComponent appComponent;

        IntegrationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfig get() {
            // A null from appConfig becomes a NullPointerException carrying the given message,
            // here and in the matching adapters below.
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

    /**
     * Reads appComponent.appManager and returns it as the AppManager.
     */
    private static class ConfigProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
