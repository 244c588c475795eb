/*
 * Wires BindReporterActivity to its presenter. The Builder collects a UserThirdModule and an
 * AppComponent, build validates them, and the constructor links all providers. inject then
 * resolves the presenter and hands it to BaseActivityInjector. Two classes share the simple name
 * BindReporterPresenter here: the imported one is what the activity receives, while the fully
 * qualified app.presenter2 one only feeds the model factory. AppComponent values reach the graph
 * through five small Provider adapters.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.UserThirdModule;
import com.zalbera.jjrb.di.module.user.UserThirdSubscriptionFactory;
import com.zalbera.jjrb.di.module.user.UserThirdDelegateFactory;
import com.zalbera.jjrb.mvp.presenter.user.BindReporterPresenter;
import com.zalbera.jjrb.mvp.presenter.user.BindReporterPresenterFactory;
import com.zalbera.jjrb.mvp.ui.user.activity.BindReporterActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.contract.BindReporterContract;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.presenter2.BindReporterPresenter_Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a BindReporterPresenter for BindReporterActivity from a UserThirdModule and an
 * AppComponent. The scoped objects live as long as this component instance.
 */
public final class DaggerBindReporterComponent implements BindReporterComponent {
    /**
     * The view, model and presenter providers are assigned once in initialize and memoized, so
     * each holds one object for the life of this component.
     */
    private Provider<BindReporterContract.BindReporterView> bindReporterViewProvider;

    private Provider<BindReporterContract.BindReporterModel> bindReporterModelProvider;

    private Provider<BindReporterPresenter> bindReporterPresenterProvider;

    /**
     * Uses the fully qualified name because the simple name BindReporterPresenter already refers
     * to the imported presenter type in this file.
     */
    private Provider<app.presenter2.BindReporterPresenter> modelProvider;

    private IntegrationProvider integrationProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private ErrorHandlerProvider errorHandlerProvider;

    private ExtraIntegrationProvider extraIntegrationProvider;

    private DaggerBindReporterComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Steps run in dependency order because a factory captures a provider field's value at the
     * call. A consumer created before its input would capture null. The adapters come first, then
     * the app.presenter2 provider, then the model and view, and finally the presenter.
     */
    private void initialize(final Builder builder) {
        this.integrationProvider = new IntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Memoized, so the model factory gets one shared instance however often the model is
        // requested.
        this.modelProvider = DoubleCheck.provider(BindReporterPresenter_Factory.create(integrationProvider, gsonProvider, applicationProvider));

        // The model and view share the single UserThirdModule set on the Builder, and only the
        // model also takes modelProvider.
        this.bindReporterModelProvider = DoubleCheck.provider(UserThirdSubscriptionFactory.create(builder.bindReporterModule, modelProvider));
        this.bindReporterViewProvider = DoubleCheck.provider(UserThirdDelegateFactory.create(builder.bindReporterModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.extraIntegrationProvider = new ExtraIntegrationProvider(builder.appComponent);

        // Arguments follow the factory's order: model, view, error handler, application, app
        // manager. Memoization means repeated inject calls on one component hand out the same
        // presenter.
        this.bindReporterPresenterProvider = DoubleCheck.provider(BindReporterPresenterFactory.create(bindReporterModelProvider, bindReporterViewProvider, errorHandlerProvider, applicationProvider, extraIntegrationProvider));

    }

    @Override
    public void inject(BindReporterActivity activity) {
        injectActivity(activity);
    }

    /**
     * The first get runs the whole lazy chain, and later calls reuse the cached presenter. The
     * instance is returned, though inject ignores it.
     */
    private BindReporterActivity injectActivity(BindReporterActivity instance) {
        BaseActivityInjector.injectPresenter(instance, bindReporterPresenterProvider.get());
        return instance;
    }

    /**
     * Setters can be called in any order. Each rejects null immediately with a
     * NullPointerException and overwrites any earlier value.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private UserThirdModule bindReporterModule;

        private Builder() {
        }

        /**
         * Checks the module before AppComponent, so with both unset the IllegalStateException
         * names UserThirdModule.
         */
        public BindReporterComponent build() {
            if (bindReporterModule == null) {
                throw new IllegalStateException(UserThirdModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBindReporterComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder userThirdModule(UserThirdModule bindReporterModule) {
            this.bindReporterModule = Preconditions.checkNotNull(bindReporterModule);
            return this;
        }
    }

    /**
     * Adapters are not memoized, so every get calls AppComponent again. A null result becomes a
     * NullPointerException with the message below instead of reaching a factory.
     */
    private static class IntegrationProvider implements Provider<AppConfig> {
        private final AppComponent appComponent;

        IntegrationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfig get() {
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

    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ExtraIntegrationProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        ExtraIntegrationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
