/*
 * Builds the object graph that gives AddressInfoActivity its UploadInfoPresenter. A caller fills
 * the Builder with a UserModule and an AppComponent, calls build, then calls inject. The
 * constructor wires every provider once, and inject pulls the presenter from that wiring. The
 * nested Provider classes turn AppComponent accessor methods into factory inputs. The memoized
 * providers make each model, view and presenter a single instance per component object.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.UserModule;
import com.zalbera.jjrb.di.module.user.UserSubscriptionFactory;
import com.zalbera.jjrb.di.module.user.UserDelegateFactory;
import com.zalbera.jjrb.mvp.presenter.user.UploadInfoPresenter;
import com.zalbera.jjrb.mvp.presenter.user.UploadInfoPresenterFactory;
import com.zalbera.jjrb.mvp.ui.user.activity.AddressInfoActivity;
import com.dravator.xinhuasdk.base.activity.BaseActivityInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.contract.UploadContract;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.presenter2.PrizeConvertPresenter;
import app.presenter2.PrizeConvertPresenter_Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAddressInfoComponent implements AddressInfoComponent {
    /**
     * Set only by initialize and never reassigned afterwards, so each memoized provider keeps its
     * cached object as long as this component is reachable.
     */
    private Provider<UploadContract.UploadView> uploadViewProvider;

    private Provider<UploadContract.UploadModel> uploadModelProvider;

    private Provider<UploadInfoPresenter> uploadInfoPresenterProvider;

    /**
     * Wraps the PrizeConvertPresenter that UserSubscriptionFactory takes, together with the
     * module, when it builds the upload model.
     */
    private Provider<PrizeConvertPresenter> modelProvider;

    private IntegrationProvider integrationProvider;

    private GsonProvider gsonProvider;

    private ApplicationProvider applicationProvider;

    private ErrorHandlerProvider errorHandlerProvider;

    private ExtraIntegrationProvider extraIntegrationProvider;

    private DaggerAddressInfoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Order matters because each factory receives a provider field's value at the moment of the
     * call. A provider assigned after its consumer would be passed as null. So the AppComponent
     * adapters come first, then the PrizeConvertPresenter provider, then the model and view, and
     * the presenter last.
     */
    private void initialize(final Builder builder) {

        this.integrationProvider = new IntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck caches the first result, so every later get on this component returns the
        // same PrizeConvertPresenter.
        this.modelProvider = DoubleCheck.provider(PrizeConvertPresenter_Factory.create(integrationProvider, gsonProvider, applicationProvider));

        // The model and the view both read from the single UserModule instance set on the Builder.
        this.uploadModelProvider = DoubleCheck.provider(UserSubscriptionFactory.create(builder.addressInfoModule, modelProvider));
        this.uploadViewProvider = DoubleCheck.provider(UserDelegateFactory.create(builder.addressInfoModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.extraIntegrationProvider = new ExtraIntegrationProvider(builder.appComponent);

        // Arguments follow the factory's order: model, view, error handler, application, app
        // manager. Because the result is memoized, injecting two activities with one component
        // hands both the same presenter.
        this.uploadInfoPresenterProvider = DoubleCheck.provider(UploadInfoPresenterFactory.create(uploadModelProvider, uploadViewProvider, errorHandlerProvider, applicationProvider, extraIntegrationProvider));


    }

    @Override
    public void inject(AddressInfoActivity activity) {
        injectActivity(activity);
    }

    /**
     * The first get runs the lazy chain: presenter, then model and view, then the
     * PrizeConvertPresenter and the AppComponent lookups. The result is handed to
     * BaseActivityInjector.injectPresenter.
     */
    private AddressInfoActivity injectActivity(AddressInfoActivity instance) {
        BaseActivityInjector.injectPresenter(instance, uploadInfoPresenterProvider.get());
        return instance;
    }


    /**
     * Each setter rejects null at once with a NullPointerException, and calling a setter again
     * replaces the earlier value.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private UserModule addressInfoModule;

        private Builder() {
        }

        /**
         * Checks UserModule before AppComponent, so when both are missing the error names
         * UserModule. Either gap throws IllegalStateException here instead of failing later inside
         * initialize.
         */
        public AddressInfoComponent build() {
            if (addressInfoModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAddressInfoComponent(this);
        }

        public Builder userModule(UserModule addressInfoModule) {
            this.addressInfoModule = Preconditions.checkNotNull(addressInfoModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each adapter calls its AppComponent accessor on every get and keeps no result of its own.
     * Caching happens only where an adapter feeds a DoubleCheck provider.
     */
    private static class IntegrationProvider implements Provider<AppConfig> {
        private final AppComponent appComponent;

        IntegrationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfig get() {
            // A null from AppComponent becomes a NullPointerException with this message instead of
            // being passed to a factory.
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
