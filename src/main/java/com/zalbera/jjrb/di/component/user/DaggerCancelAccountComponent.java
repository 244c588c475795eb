/*
 * Builds the graph that gives CancelAccountActivity its CancelAccountPresenter. The Builder takes
 * a UserFifthModule and an AppComponent, and build rejects any that are missing. The constructor
 * links all providers in dependency order, and inject fetches the presenter and passes it to
 * BaseActivityInjector. Five nested adapters turn AppComponent accessors into Provider inputs for
 * the factories. AppInitPresenter, built from AppConfig, Gson and Application, is the extra input
 * the model factory needs.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.UserFifthModule;
import com.zalbera.jjrb.di.module.user.UserFifthSubscriptionFactory;
import com.zalbera.jjrb.di.module.user.UserFifthDelegateFactory;
import com.zalbera.jjrb.mvp.presenter.user.CancelAccountPresenter;
import com.zalbera.jjrb.mvp.presenter.user.CancelAccountPresenterFactory;
import com.zalbera.jjrb.mvp.ui.user.activity.CancelAccountActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.contract.CancelAccountContract;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.presenter2.AppInitPresenter;
import app.presenter2.AppInitPresenter_Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies a CancelAccountPresenter to CancelAccountActivity, built from a UserFifthModule and
 * an AppComponent. Each component instance owns its own memoized model, view and presenter.
 */
public final class DaggerCancelAccountComponent implements CancelAccountComponent {
    /**
     * Written only during initialize, so the memoized providers keep their cached objects for as
     * long as this component is reachable.
     */
    private Provider<CancelAccountContract.CancelAccountModel> cancelAccountModelProvider;

    private Provider<CancelAccountContract.CancelAccountView> cancelAccountViewProvider;

    private Provider<CancelAccountPresenter> cancelAccountPresenterProvider;

    /**
     * Supplies the AppInitPresenter that UserFifthSubscriptionFactory takes, alongside the module,
     * when it builds the cancel-account model.
     */
    private Provider<AppInitPresenter> modelProvider;

    private IntegrationProvider integrationProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private ErrorHandlerProvider errorHandlerProvider;

    private ExtraIntegrationProvider extraIntegrationProvider;

    /**
     * Reachable only through Builder.build, so builder.cancelAccountModule and
     * builder.appComponent are non-null here.
     */
    private DaggerCancelAccountComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A factory receives each provider field's current value, so every input must be assigned
     * before the line that passes it on. Moving the presenter line up would pass null providers to
     * its factory.
     */
    private void initialize(final Builder builder) {
        this.integrationProvider = new IntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck computes the AppInitPresenter on the first get and returns that same
        // instance afterwards.
        this.modelProvider = DoubleCheck.provider(AppInitPresenter_Factory.create(integrationProvider, gsonProvider, applicationProvider));

        this.cancelAccountModelProvider = DoubleCheck.provider(UserFifthSubscriptionFactory.create(builder.cancelAccountModule, modelProvider));
        // The view and the model both read from the one UserFifthModule instance the Builder
        // holds.
        this.cancelAccountViewProvider = DoubleCheck.provider(UserFifthDelegateFactory.create(builder.cancelAccountModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.extraIntegrationProvider = new ExtraIntegrationProvider(builder.appComponent);

        // The factory takes model, view, error handler, application and app manager in this order.
        // The application comes from the same adapter that AppInitPresenter uses.
        this.cancelAccountPresenterProvider = DoubleCheck.provider(CancelAccountPresenterFactory.create(cancelAccountModelProvider, cancelAccountViewProvider, errorHandlerProvider, applicationProvider, extraIntegrationProvider));
    }

    @Override
    public void inject(CancelAccountActivity activity) {
        injectActivity(activity);
    }

    /**
     * The first call resolves the presenter and everything beneath it. Later injections with this
     * component reuse that presenter instead of creating another.
     */
    private CancelAccountActivity injectActivity(CancelAccountActivity instance) {
        BaseActivityInjector.injectPresenter(instance, cancelAccountPresenterProvider.get());
        return instance;
    }

    /**
     * Setters reject null right away with a NullPointerException, and calling one twice keeps the
     * later value.
     */
    public static final class Builder {
        private UserFifthModule cancelAccountModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder userFifthModule(UserFifthModule cancelAccountModule) {
            this.cancelAccountModule = Preconditions.checkNotNull(cancelAccountModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked first, so when both inputs are missing, the error names
         * UserFifthModule.
         */
        public CancelAccountComponent build() {
            if (cancelAccountModule == null) {
                throw new IllegalStateException(UserFifthModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCancelAccountComponent(this);
        }
    }

    /**
     * Each get asks AppComponent anew, with no caching inside the adapter. Only the DoubleCheck
     * providers above keep results.
     */
    private static class IntegrationProvider implements Provider<AppConfig> {
        private final AppComponent appComponent;

        IntegrationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfig get() {
            // If AppComponent returns null, the call fails here with a NullPointerException
            // carrying this message instead of handing null to a factory.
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
