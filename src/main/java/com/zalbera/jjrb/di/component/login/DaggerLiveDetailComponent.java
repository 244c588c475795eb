/*
 * Wires a LiveDetailActivity to a LiveInteractPresenter from a LiveDetailModule and an
 * AppComponent, which the nested Builder must both receive before build(). The private constructor
 * runs initialize(), which links providers in dependency order. Adapters over the AppComponent
 * feed the LiveDetailModel. The module's two factories turn that model into the contract's Model
 * and supply the contract's View. The presenter factory then combines Model, View, error handler,
 * Application and AppManager. Objects are made lazily: initialize() only links providers, and the
 * first inject() pulls the chain.
 */
package com.zalbera.jjrb.di.component.login;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.live.LiveDetailModule;
import com.zalbera.jjrb.di.module.live.LiveDetailModule_ProvideLiveDetailModelFactory;
import com.zalbera.jjrb.di.module.live.LiveDetailModule_ProvideLiveDetailViewFactory;
import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;
import com.zalbera.jjrb.mvp.model.data.live.LiveDetailModel;
import com.zalbera.jjrb.mvp.model.data.live.LiveDetailModel_Factory;
import com.dravator.live.presenter.LiveInteractPresenter;
import com.dravator.live.presenter.LiveInteractPresenterFactory;
import com.zalbera.jjrb.mvp.ui.live.activity.LiveDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.LiveDetailActivity_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies LiveDetailActivity with its presenter, built from the LiveDetailModule given to the builder
 * and the AppComponent. The model, the view and the presenter are made once per component.
 */
public final class DaggerLiveDetailComponent implements LiveDetailComponent {
  private AppConfigProvider appConfigProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<LiveDetailModel> liveDetailModelProvider;

  /**
   * The contract-level Model the presenter sees; the module's factory is fed
   * liveDetailModelProvider, and DoubleCheck means that factory is consulted at most once per
   * component.
   */
  private Provider<LiveDetailContract.Model> provideLiveDetailModelProvider;

  /**
   * Its factory takes only the LiveDetailModule, so this binding reads nothing from the
   * AppComponent.
   */
  private Provider<LiveDetailContract.View> provideLiveDetailViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Only inject() reads this; DoubleCheck makes every inject() on the same component hand out one
   * LiveInteractPresenter.
   */
  private Provider<LiveInteractPresenter> presenterProvider;

  private DaggerLiveDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factories that take it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The first get() builds the LiveDetailModel from the AppConfig, Gson and Application
    // adapters; later calls, from any thread, return the cached instance.
    this.liveDetailModelProvider =
        DoubleCheck.provider(LiveDetailModel_Factory.create(appConfigProvider, gsonProvider, applicationProvider));
    // Needs both the module from the Builder and the cached LiveDetailModel provider, so
    // liveDetailModelProvider has to be assigned first.
    this.provideLiveDetailModelProvider =
        DoubleCheck.provider(
            LiveDetailModule_ProvideLiveDetailModelFactory.create(builder.liveDetailModule, liveDetailModelProvider));
    this.provideLiveDetailViewProvider =
        DoubleCheck.provider(LiveDetailModule_ProvideLiveDetailViewFactory.create(builder.liveDetailModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // applicationProvider is passed here and to the model factory above, so both consumers share
    // one adapter over the same AppComponent.
    this.presenterProvider =
        DoubleCheck.provider(
            LiveInteractPresenterFactory.create(
                provideLiveDetailModelProvider, provideLiveDetailViewProvider, rxErrorHandlerProvider,
                applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(LiveDetailActivity activity) {
    // Each call creates a fresh members injector over the same presenterProvider, so two
    // activities injected through one component share a presenter. A null returned by an
    // AppComponent getter shows up as a NullPointerException during the first inject(), not at
    // build().
    LiveDetailActivity_MembersInjector.create(presenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private LiveDetailModule liveDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both the module and the AppComponent must be set, or this throws IllegalStateException.
     */
    public LiveDetailComponent build() {
      // The module is checked before the AppComponent, so a Builder with neither set names
      // LiveDetailModule in its message.
      if (liveDetailModule == null) {
        throw new IllegalStateException(LiveDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        // For example, builder().liveDetailModule(m).build() gets past the first check and throws
        // here, naming AppComponent's canonical class.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiveDetailComponent(this);
    }

    /**
     * Null is rejected immediately by checkNotNull, so build() sees a null field only when this
     * setter was never called; a later call overwrites an earlier module.
     */
    public Builder liveDetailModule(LiveDetailModule liveDetailModule) {
      this.liveDetailModule = Preconditions.checkNotNull(liveDetailModule);
      return this;
    }

    /**
     * Keeps the AppComponent after a null check; nothing is asked of it until a provider's get()
     * runs.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * These adapters ask the AppComponent on every get() and cache nothing.
   */
  private static class AppConfigProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    AppConfigProvider(AppComponent appComponent) {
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

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // Fetches the AppManager afresh on each call and throws NullPointerException with this
      // message if the AppComponent returns null.
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
