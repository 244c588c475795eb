/*
 * Assembles the objects PushSettingActivity needs and hands it a StartPushPresenter. It follows
 * the same pattern as the record component: the Builder requires a LiveModule and an AppComponent,
 * adapters expose AppComponent accessors as Providers, SettingModelFactory builds the
 * SettingModel, and the module's factories turn it into the contract model and view.
 * StartPushPresenter_Factory joins these with the error handler, application and AppManager. The
 * DoubleCheck wrappers hold one model, contract model, view and presenter per component.
 */
package com.prirovel.push.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.prirovel.push.di.module.LiveModule;
import com.prirovel.push.di.module.LiveModuleProvideFactory;
import com.prirovel.push.di.module.LiveModuleStoreFactory;
import com.prirovel.push.mvp.presenter.StartPushPresenter;
import com.prirovel.push.mvp.presenter.StartPushPresenter_Factory;
import com.prirovel.push.mvp.ui.activity.PushSettingActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.push.StartPushContract;
import model.SettingModel;
import model.SettingModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPushSettingComponent implements PushSettingComponent {

    /**
     * Memoised, so repeated inject() calls on one component share the same presenter.
     */
    private Provider<StartPushPresenter> presenterProvider;
    /**
     * Contract model created by LiveModule from the memoised SettingModel.
     */
    private Provider<StartPushContract.StartPushModel> callbackProvider;
    /**
     * Contract view created by LiveModule from the module alone.
     */
    private Provider<StartPushContract.StartPushView> cacheProvider;
    private Provider<SettingModel> modelProvider;
    /**
     * These adapter fields are not memoised; each get() calls AppComponent again.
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
     * Private; only build() calls it, after checking both dependencies.
     */
    private DaggerPushSettingComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Providers are assigned before the factories that take them, because each create() call
     * stores the reference it receives at that moment.
     */
    private void initialize(final Builder builder) {

        this.integrationProvider = new IntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);

        // DoubleCheck makes the first get() create the SettingModel and return that instance
        // afterwards.
        this.modelProvider = DoubleCheck.provider(SettingModelFactory.create(integrationProvider, gsonProvider, applicationProvider));

        this.callbackProvider = DoubleCheck.provider(LiveModuleProvideFactory.create(builder.settingModule, modelProvider));


        this.cacheProvider = DoubleCheck.provider(LiveModuleStoreFactory.create(builder.settingModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.clientConfigProvider = new ClientConfigProvider(builder.appComponent);
        // The presenter is built lazily, on the first injectActivity() call.
        this.presenterProvider = DoubleCheck.provider(StartPushPresenter_Factory.create(callbackProvider, cacheProvider, errorHandlerProvider, applicationProvider, clientConfigProvider));
    }

    /**
     * 此处通过注入的方式添加实例变量
     */
    private PushSettingActivity injectActivity(PushSettingActivity instance) {
        // Gives the activity the memoised presenter through the SDK's activity injector.
        BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(PushSettingActivity activity) {
        injectActivity(activity);
    }

    /**
     * Setters throw NullPointerException on null, and build() throws IllegalStateException if
     * either value was never set.
     */
    public static final class Builder {
        private LiveModule settingModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public PushSettingComponent build() {
            if (settingModule == null) {
                throw new IllegalStateException(LiveModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPushSettingComponent(this);
        }

        public Builder setSettingModule(LiveModule settingModule) {
            this.settingModule = Preconditions.checkNotNull(settingModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each adapter calls the matching AppComponent accessor on every get() and throws
     * NullPointerException with the message if the result is null.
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
