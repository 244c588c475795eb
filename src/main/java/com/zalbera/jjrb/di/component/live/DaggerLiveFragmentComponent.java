/*
 * Builds, in Dagger's generated style, the object graph behind LiveListFragment2's
 * LiveDetailPresenter. The Builder takes a LiveGiftModule and an AppComponent, and build() checks
 * both before the constructor runs initialize. initialize chains the providers: adapters asking
 * AppComponent for AppConfig, Gson, Application, RxErrorHandler and AppManager; a cached
 * LiveListPresenter made from the first three; the module's LiveHomeListModel, which takes that
 * presenter, and the module's LiveHomeListView; and the LiveDetailPresenter, built from the model,
 * view, error handler, application and app manager. Nothing is created until inject first asks for
 * the presenter.
 */
package com.zalbera.jjrb.di.component.live;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.live.LiveGiftModule;
import com.zalbera.jjrb.di.module.live.LiveGiftModuleProvideGiftControllerFactory;
import com.zalbera.jjrb.di.module.live.LiveGiftModuleProvideGiftStateFactory;
import com.zalbera.jjrb.mvp.presenter.live.LiveDetailPresenter;
import com.zalbera.jjrb.mvp.presenter.live.LiveDetailPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveListFragment2;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.live.presenter.LiveListPresenter;
import app.live.presenter.LiveListPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import live.mvp.LiveHomeListContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the paged live lists' presenter from an AppComponent and a LiveGiftModule. The model, the
 * view and the presenter are kept once per component, so each list builds its own component and
 * gets its own presenter.
 */
public final class DaggerLiveFragmentComponent implements LiveListFragmentComponent {
  private Provider<AppConfig> appConfigProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<LiveListPresenter> liveListPresenterProvider;

  /**
   * Holds the module's LiveHomeListModel, cached once per component; getStateProvider below holds
   * the LiveHomeListView the same way.
   */
  private Provider<LiveHomeListContract.LiveHomeListModel> provideGiftProvider;

  private Provider<LiveHomeListContract.LiveHomeListView> getStateProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<LiveDetailPresenter> liveDetailPresenterProvider;

  private DaggerLiveFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the line that hands it on.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The adapters keep no value of their own: every get() calls AppComponent again and returns
    // what it gives at that moment.
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck keeps one LiveListPresenter per component, so the model built next always
    // receives that same instance.
    this.liveListPresenterProvider =
        DoubleCheck.provider(LiveListPresenterFactory.create(appConfigProvider, gsonProvider, applicationProvider));
    // Only the provider is passed, so the module's model method runs at the first request for the
    // model and never again for this component.
    this.provideGiftProvider =
        DoubleCheck.provider(LiveGiftModuleProvideGiftControllerFactory.create(builder.liveGiftModule, liveListPresenterProvider));
    this.getStateProvider =
        DoubleCheck.provider(LiveGiftModuleProvideGiftStateFactory.create(builder.liveGiftModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Nothing is constructed here; the first get() on this provider builds the model, the view and
    // then the presenter in one go.
    this.liveDetailPresenterProvider =
        DoubleCheck.provider(LiveDetailPresenter_Factory.create(provideGiftProvider, getStateProvider,
            rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(LiveListFragment2 fragment) {
    // PresenterMembersInjector sets the fragment's presenter, and every inject on one component
    // passes the same instance because of DoubleCheck.
    PresenterMembersInjector.injectPresenter(fragment, liveDetailPresenterProvider.get());
  }

  public static final class Builder {
    private LiveGiftModule liveGiftModule;

    private AppComponent appComponent;

    /**
     * Private, so a Builder can only come from builder().
     */
    private Builder() {
    }

    /**
     * Throws IllegalStateException naming whichever of the module or AppComponent was never set;
     * only after both pass is the component made.
     */
    public LiveListFragmentComponent build() {
      if (liveGiftModule == null) {
        throw new IllegalStateException(LiveGiftModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiveFragmentComponent(this);
    }

    public Builder liveGiftModule(LiveGiftModule liveGiftModule) {
      // A null argument fails at once with a NullPointerException from checkNotNull, so build()
      // sees null only when this setter was never called.
      this.liveGiftModule = Preconditions.checkNotNull(liveGiftModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppConfigProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    AppConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      // If AppComponent returns null, this throws a NullPointerException with the message at the
      // moment of use, long after build() succeeded.
      return Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This class and the three after it follow AppConfigProvider's pattern for Gson, Application,
   * RxErrorHandler and AppManager.
   */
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
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
