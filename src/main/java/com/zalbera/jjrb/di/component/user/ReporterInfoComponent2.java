/*
 * Assembles what ReporterInfoActivity needs from two classes that share the ReporterPresenter
 * name: app.presenter2.ReporterPresenter as the model source and the imported ReporterPresenter as
 * the injected presenter. Setup runs through ReporterInfoComponentBuilder, which demands an
 * AppComponent and a NinthUserModule before build calls the private constructor and initialize.
 * AppComponent adapters feed the app.presenter2 object, NinthUserModule turns it into an
 * UnbindContract.UnbindModel and provides an UnbindContract.UnbindView, and
 * ReporterPresenterFactory combines these with more adapters into the presenter. inject passes the
 * cached presenter to the activity via BaseActivityInjector.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import app.contract.UnbindContract;
import app.presenter2.ReporterPresenter_Factory;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.NinthUserModule;
import com.zalbera.jjrb.di.module.user.NinthUserModuleProvideFactory;
import com.zalbera.jjrb.di.module.user.NinthUserModuleProxyFactory;
import com.zalbera.jjrb.mvp.presenter.user.ReporterPresenter;
import com.zalbera.jjrb.mvp.presenter.user.ReporterPresenterFactory;
import com.zalbera.jjrb.mvp.ui.user.activity.ReporterInfoActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  记者信息
 */
public final class ReporterInfoComponent2 implements ReporterInfoComponent {
    private ApplicationProvider applicationProvider;

    private IntegrationProvider integrationProvider;

    private GsonProvider gsonProvider;

    /**
     * Written with its full package because the imported ReporterPresenter is a different class.
     * DoubleCheck builds this one once per component.
     */
    private Provider<app.presenter2.ReporterPresenter> modelProvider;

    private Provider<UnbindContract.UnbindModel> repositoryProvider;

    /**
     * Produced by NinthUserModuleProxyFactory from the module alone and cached for the component's
     * lifetime.
     */
    private Provider<UnbindContract.UnbindView> cacheProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ConfigProvider configProvider;

    /**
     * Holds the imported ReporterPresenter, and after the first get every inject on this component
     * reuses it.
     */
    private Provider<ReporterPresenter> presenterProvider;

    public static ReporterInfoComponentBuilder builder() {
        return new ReporterInfoComponentBuilder();
    }

    /**
     * Assign in dependency order, because a field passed to a create call before it is assigned
     * would reach the factory as null. Here the three adapters precede modelProvider, which
     * precedes repositoryProvider, and all inputs precede presenterProvider.
     */
    private void initialize(final ReporterInfoComponentBuilder builder) {
        this.integrationProvider = new IntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // This ReporterPresenter_Factory is the one imported from app.presenter2, matching
        // modelProvider's type. It is not the ReporterPresenterFactory used for presenterProvider
        // below.
        this.modelProvider =
                DoubleCheck.provider(
                        ReporterPresenter_Factory.create(
                                integrationProvider, gsonProvider, applicationProvider));
        this.repositoryProvider =
                DoubleCheck.provider(NinthUserModuleProvideFactory.create(builder.userModule, modelProvider));
        this.cacheProvider = DoubleCheck.provider(NinthUserModuleProxyFactory.create(builder.userModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.configProvider = new ConfigProvider(builder.appComponent);
        this.presenterProvider =
                DoubleCheck.provider(
                        ReporterPresenterFactory.create(
                                repositoryProvider,
                                cacheProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                configProvider));
    }

    /**
     * presenterProvider.get is where the presenter is first created, since DoubleCheck defers it
     * until asked. The same activity reference is returned to inject, which ignores it.
     */
    private ReporterInfoActivity injectReporterInfoActivity(ReporterInfoActivity instance) {
        BaseActivityInjector.injectPresenter(
                instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(ReporterInfoActivity activity) {
        injectReporterInfoActivity(activity);
    }

    /**
     * Private, so build is the only path in, and build has already rejected a missing module or
     * AppComponent.
     */
    private ReporterInfoComponent2(final ReporterInfoComponentBuilder builder) {

        initialize(builder);
    }

    public static final class ReporterInfoComponentBuilder {
        private NinthUserModule userModule;

        private AppComponent appComponent;

        private ReporterInfoComponentBuilder() {
        }

        /**
         * Null fails fast with NullPointerException from Preconditions.checkNotNull, and a later
         * call replaces the stored AppComponent.
         */
        public ReporterInfoComponentBuilder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Example: after only ninthUserModule(m), build throws an IllegalStateException whose
         * message is AppComponent's canonical name followed by " must be set".
         */
        public ReporterInfoComponent build() {
            if (userModule == null) {
                throw new IllegalStateException(NinthUserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new ReporterInfoComponent2(this);
        }

        /**
         * Same null rule as initialize. The value is stored in the userModule field that
         * initialize passes to both module factories.
         */
        public ReporterInfoComponentBuilder ninthUserModule(NinthUserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }
    }

    /**
     * Forwards to appComponent.appConfig each time get is called. This class and the four after it
     * keep no cache of their own.
     */
    private static class IntegrationProvider implements Provider<AppConfig> {
        private final AppComponent appComponent;

        IntegrationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfig get() {
            // Turns a null AppConfig into a NullPointerException with the given message instead of
            // passing it on. The other adapters do the same for their values.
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
     * Supplies the AppManager from appComponent.appManager.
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
