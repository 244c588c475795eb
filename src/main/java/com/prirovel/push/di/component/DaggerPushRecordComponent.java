/*
 * Assembles the objects PushRecordFragment needs and hands it a PushRecordPresenter. The Builder
 * needs a PushModule and an AppComponent. initialize() wraps AppComponent accessors in small
 * Provider adapters and chains them: RecordModelFactory builds the RecordModel, the module's
 * factories build the contract model and view, and PushRecordPresenter_Factory combines those with
 * the error handler, application and AppManager. DoubleCheck wraps the model, contract and
 * presenter providers, so each object is created once per component instance.
 */
package com.prirovel.push.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.prirovel.push.di.module.PushModule;
import com.prirovel.push.di.module.PushModuleProvideFactory;
import com.prirovel.push.di.module.PushModuleStoreFactory;
import com.prirovel.push.mvp.presenter.PushRecordPresenter;
import com.prirovel.push.mvp.presenter.PushRecordPresenter_Factory;
import com.prirovel.push.mvp.ui.fragment.PushRecordFragment;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.push.PushRecordContract;
import model.RecordModel;
import model.RecordModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPushRecordComponent implements PushRecordComponent {

    /**
     * Memoised, so every fragment injected through this component receives the same presenter.
     */
    private Provider<PushRecordPresenter> presenterProvider;



    /**
     * Contract model produced by the module from the shared RecordModel.
     */
    private Provider<PushRecordContract.PushRecordModel> callbackProvider;
    /**
     * Contract view produced by the module alone, with no other dependency.
     */
    private Provider<PushRecordContract.PushRecordView> cacheProvider;
    private Provider<RecordModel> modelProvider;
    /**
     * The adapter fields below are not memoised; each get() reads AppComponent again.
     */
    private ErrorHandlerProvider errorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ClientConfigProvider clientConfigProvider;
    private IntegrationProvider integrationProvider;
    private GsonProvider gsonProvider;




    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reachable only through Builder.build(), which has already checked that both dependencies are
     * set.
     */
    private DaggerPushRecordComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Order matters: each factory captures the provider references passed to it at creation, so
     * every provider has to be assigned before the factory that uses it is created, or that
     * factory would hold null.
     */
    private void initialize(final Builder builder) {
        this.integrationProvider = new IntegrationProvider(builder.appComponent); // ---》 {@link IntegrationProvider implements Provider<AppConfig>}
        this.gsonProvider = new GsonProvider(builder.appComponent);               // ---》 {@link GsonProvider implements Provider<Gson>}
        this.applicationProvider = new ApplicationProvider(builder.appComponent); // ---》 {@link ApplicationProvider implements Provider<Application>}

        // The first get() creates the RecordModel from AppConfig, Gson and Application; later
        // calls return that same instance.
        this.modelProvider = DoubleCheck.provider(RecordModelFactory.create(integrationProvider, gsonProvider, applicationProvider));

        this.callbackProvider = DoubleCheck.provider(PushModuleProvideFactory.create(builder.recordModule, modelProvider));


        this.cacheProvider = DoubleCheck.provider(PushModuleStoreFactory.create(builder.recordModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.clientConfigProvider = new ClientConfigProvider(builder.appComponent);
        // The presenter is created on the first injection, which triggers the model and contract
        // providers above.
        this.presenterProvider = DoubleCheck.provider(PushRecordPresenter_Factory.create(callbackProvider, cacheProvider, errorHandlerProvider, applicationProvider, clientConfigProvider));
    }

    /**
     * 此处通过注入的方式添加实例变量
     */
    private PushRecordFragment injectFragment(PushRecordFragment instance) {
        // Passes the presenter to the SDK injector, which attaches it to the fragment; the same
        // fragment returned for chaining.
        BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(PushRecordFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * Both setters reject null with checkNotNull, and build() throws IllegalStateException naming
     * the missing module or component.
     */
    public static final class Builder {
        private PushModule recordModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public PushRecordComponent build() {
            if (recordModule == null) {
                throw new IllegalStateException(PushModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPushRecordComponent(this);
        }

        public Builder setRecordModule(PushModule recordModule) {
            this.recordModule = Preconditions.checkNotNull(recordModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each adapter forwards to one AppComponent accessor on every get() and throws
     * NullPointerException with the given message if that accessor returns null.
     */
    private static class IntegrationProvider implements Provider<AppConfig> {
        private final AppComponent component;

        IntegrationProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppConfig get() {
            return Preconditions.checkNotNull(component.appConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent component;

        GsonProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(component.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent component;

        ApplicationProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent component;

        ErrorHandlerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ClientConfigProvider implements Provider<AppManager> {
        private final AppComponent component;

        ClientConfigProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(component.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
