/*
 * Builds the object graph for ReceivePrizeRecordActivity with Dagger's DoubleCheck and
 * Preconditions helpers. A ReceivePrizeRecordComponentBuilder takes an AppComponent and a
 * SeventhUserModule in any order, and build rejects a missing one before the private constructor
 * calls initialize. There, AppConfig, Gson and Application adapters feed a ReceiveRecordPresenter.
 * The module wraps that into a RecordListContract.RecordListModel and supplies a
 * RecordListContract.RecordListView, and those two plus the error handler, Application and
 * AppManager adapters feed PrizeRecordPresenterFactory2, which yields the PrizeRecordPresenter.
 * inject hands that presenter to the activity via BaseActivityInjector.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import app.contract.RecordListContract;
import app.presenter2.ReceiveRecordPresenter;
import app.presenter2.ReceiveRecordPresenter_Factory;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.SeventhUserModule;
import com.zalbera.jjrb.di.module.user.SeventhUserModuleProvideFactory;
import com.zalbera.jjrb.di.module.user.SeventhUserModuleProxyFactory;
import com.zalbera.jjrb.mvp.presenter.user.PrizeRecordPresenter;
import com.zalbera.jjrb.mvp.presenter.user.PrizeRecordPresenterFactory2;
import com.zalbera.jjrb.mvp.ui.user.activity.ReceivePrizeRecordActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 中奖记录
 */
public final class ReceivePrizeRecordComponent2 implements ReceivePrizeRecordComponent {
    private ApplicationProvider applicationProvider;

    private IntegrationProvider integrationProvider;

    private GsonProvider gsonProvider;

    /**
     * Held behind DoubleCheck, so the ReceiveRecordPresenter is built once per component and
     * reused whenever the factory behind repositoryProvider asks for it.
     */
    private Provider<ReceiveRecordPresenter> modelProvider;

    private Provider<RecordListContract.RecordListModel> repositoryProvider;

    /**
     * Comes from SeventhUserModule alone, since nothing from AppComponent goes into it, and it is
     * cached like the model.
     */
    private Provider<RecordListContract.RecordListView> cacheProvider;

    private RxErrorHandlerProvider rxErrorHandlerProvider;

    private ConfigProvider configProvider;

    /**
     * One PrizeRecordPresenter per component instance: DoubleCheck creates it on the first get and
     * returns that same object to every later inject call.
     */
    private Provider<PrizeRecordPresenter> presenterProvider;

    public static ReceivePrizeRecordComponentBuilder builder() {
        return new ReceivePrizeRecordComponentBuilder();
    }

    /**
     * Each factory receives the current value of the provider fields it is given, so a field must
     * be assigned before any line that passes it on. For example, moving the modelProvider
     * assignment below repositoryProvider would pass null into SeventhUserModuleProvideFactory.
     */
    private void initialize(final ReceivePrizeRecordComponentBuilder builder) {
        this.integrationProvider = new IntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.modelProvider =
                DoubleCheck.provider(
                        ReceiveRecordPresenter_Factory.create(
                                integrationProvider, gsonProvider, applicationProvider));
        this.repositoryProvider =
                DoubleCheck.provider(SeventhUserModuleProvideFactory.create(builder.userModule, modelProvider));
        this.cacheProvider = DoubleCheck.provider(SeventhUserModuleProxyFactory.create(builder.userModule));
        // These two, like the three adapters above, stay unwrapped and read AppComponent on each
        // get. They are inputs to the presenter only, so they just need to precede its assignment.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.configProvider = new ConfigProvider(builder.appComponent);
        this.presenterProvider =
                DoubleCheck.provider(
                        PrizeRecordPresenterFactory2.create(
                                repositoryProvider,
                                cacheProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                configProvider));
    }

    /**
     * Nothing in the DoubleCheck chain is created before presenterProvider.get runs here. The
     * presenter is then handed to BaseActivityInjector, and the same activity object is returned.
     */
    private ReceivePrizeRecordActivity injectReceivePrizeRecordActivity(ReceivePrizeRecordActivity instance) {
        BaseActivityInjector.injectPresenter(
                instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(ReceivePrizeRecordActivity activity) {
        injectReceivePrizeRecordActivity(activity);
    }

    /**
     * Reached only from build, after both builder fields were checked, so initialize can read them
     * without null checks.
     */
    private ReceivePrizeRecordComponent2(final ReceivePrizeRecordComponentBuilder builder) {

        initialize(builder);
    }

    public static final class ReceivePrizeRecordComponentBuilder {
        private SeventhUserModule userModule;

        private AppComponent appComponent;

        private ReceivePrizeRecordComponentBuilder() {
        }

        /**
         * Stores the AppComponent that all five adapters read. A null argument fails at once with
         * NullPointerException from Preconditions.checkNotNull, and a second call replaces the
         * earlier value.
         */
        public ReceivePrizeRecordComponentBuilder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Example: a builder given only an AppComponent throws IllegalStateException naming
         * SeventhUserModule. One given neither also names SeventhUserModule, because the module is
         * checked first.
         */
        public ReceivePrizeRecordComponent build() {
            if (userModule == null) {
                throw new IllegalStateException(SeventhUserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new ReceivePrizeRecordComponent2(this);
        }

        /**
         * Same contract as initialize: null is rejected right away, and the last value set before
         * build wins.
         */
        public ReceivePrizeRecordComponentBuilder seventhUserModule(SeventhUserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }
    }

    /**
     * Forwards get to one AppComponent accessor without caching, so each call returns whatever
     * AppComponent returns at that moment. The four adapters below follow the same pattern.
     */
    private static class IntegrationProvider implements Provider<AppConfig> {
        private final AppComponent appComponent;

        IntegrationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfig get() {
            // The message form of checkNotNull makes a null from AppComponent fail here as a
            // NullPointerException. The other four adapters do the same for their values.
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
     * Supplies AppManager from appComponent.appManager, while IntegrationProvider is the one that
     * supplies AppConfig.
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
