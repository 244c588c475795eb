/*
 * Wires ReceivePrizeActivity to its PrizeOrderPresenter using Dagger's Provider, DoubleCheck and
 * Preconditions types. A caller gets a builder, supplies an AppComponent and a UserSixthModule in
 * either order, and calls build, which checks that both are set before the constructor runs
 * initialize. initialize chains providers: AppComponent objects feed a LotteryPresenter, the
 * module turns that into a PrizeContract.PrizeModel and supplies a PrizeContract.PrizeView, and
 * those two plus more AppComponent objects feed the presenter. inject then passes the presenter to
 * the activity through BaseActivityInjector.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import app.contract.PrizeContract;
import app.presenter2.LotteryPresenter;
import app.presenter2.LotteryPresenter_Factory;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.UserModuleZeroProvideFactory;
import com.zalbera.jjrb.di.module.user.UserModuleZeroProxyFactory;
import com.zalbera.jjrb.di.module.user.UserSixthModule;
import com.zalbera.jjrb.mvp.presenter.user.PrizeOrderPresenter;
import com.zalbera.jjrb.mvp.presenter.user.PrizeRecordPresenterFactory;
import com.zalbera.jjrb.mvp.ui.user.activity.ReceivePrizeActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 领奖
 */
public final class ReceivePrizeComponent2 implements ReceivePrizeComponent {
    private ApplicationProvider applicationProvider;

    private IntegrationProvider integrationProvider;

    private GsonProvider gsonProvider;

    /**
     * Wrapped in DoubleCheck, so every get on this component returns the same LotteryPresenter,
     * and that instance is what the module's factory receives for repositoryProvider.
     */
    private Provider<LotteryPresenter> modelProvider;

    private Provider<PrizeContract.PrizeModel> repositoryProvider;

    /**
     * Built by UserModuleZeroProxyFactory from the module alone, with nothing from AppComponent,
     * and cached for the component's lifetime.
     */
    private Provider<PrizeContract.PrizeView> cacheProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ConfigProvider configProvider;

    /**
     * Cached by DoubleCheck, so creating a new component instance is the only way to get a fresh
     * PrizeOrderPresenter.
     */
    private Provider<PrizeOrderPresenter> presenterProvider;

    public static ReceivePrizeComponentBuilder builder() {
        return new ReceivePrizeComponentBuilder();
    }

    /**
     * Assignment order matters because each create call receives the field values as they are at
     * that moment. The three AppComponent adapters must exist before modelProvider, modelProvider
     * before repositoryProvider, and every input before presenterProvider. Moving any assignment
     * later would hand a factory a null provider.
     */
    private void initialize(final ReceivePrizeComponentBuilder builder) {
        this.integrationProvider = new IntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(
                        LotteryPresenter_Factory.create(
                                integrationProvider, gsonProvider, applicationProvider));
        this.repositoryProvider =
                DoubleCheck.provider(UserModuleZeroProvideFactory.create(builder.userModule, modelProvider));
        this.cacheProvider = DoubleCheck.provider(UserModuleZeroProxyFactory.create(builder.userModule));
        // Like the three adapters above, these two are not wrapped in DoubleCheck, so each of
        // their get calls asks AppComponent again. Only the model, the two module outputs and the
        // presenter are cached.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.configProvider = new ConfigProvider(builder.appComponent);
        this.presenterProvider =
                DoubleCheck.provider(
                        PrizeRecordPresenterFactory.create(
                                repositoryProvider,
                                cacheProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                configProvider));
    }

    /**
     * DoubleCheck defers creating the presenter until this first get. The activity reference is
     * returned only to inject, which discards it.
     */
    private ReceivePrizeActivity injectReceivePrizeActivity(ReceivePrizeActivity instance) {
        BaseActivityInjector.injectPresenter(
                instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(ReceivePrizeActivity activity) {
        injectReceivePrizeActivity(activity);
    }

    /**
     * Private, so instances come only from ReceivePrizeComponentBuilder.build, which has already
     * checked that both inputs are non-null.
     */
    private ReceivePrizeComponent2(final ReceivePrizeComponentBuilder builder) {

        initialize(builder);
    }

    public static final class ReceivePrizeComponentBuilder {
        private UserSixthModule userModule;

        private AppComponent appComponent;

        private ReceivePrizeComponentBuilder() {
        }

        /**
         * Stores the AppComponent and returns this for chaining. Preconditions.checkNotNull throws
         * NullPointerException on null, so the null check in build only catches a setter that was
         * never called.
         */
        public ReceivePrizeComponentBuilder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks the module first, so if neither setter was called the error names
         * UserSixthModule. Each failure is an IllegalStateException carrying the missing type's
         * canonical name followed by " must be set".
         */
        public ReceivePrizeComponent build() {
            if (userModule == null) {
                throw new IllegalStateException(UserSixthModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new ReceivePrizeComponent2(this);
        }

        /**
         * Same null rule as initialize. If it is called twice, the last module set before build is
         * used.
         */
        public ReceivePrizeComponentBuilder userSixthModule(UserSixthModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }
    }

    /**
     * Forwards get to appComponent.appConfig with no caching of its own, so repeated get calls ask
     * AppComponent each time.
     */
    private static class IntegrationProvider implements Provider<AppConfig> {
        private final AppComponent appComponent;

        IntegrationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfig get() {
            // The message form of checkNotNull turns a null from AppComponent into a
            // NullPointerException at this call instead of passing null into a presenter. The
            // other four adapters behave the same way for their values.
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
     * Supplies the AppManager from appComponent.appManager. The AppConfig comes from
     * IntegrationProvider.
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
