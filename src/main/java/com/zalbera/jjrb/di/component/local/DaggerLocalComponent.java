/*
 * Holds the dependency graph for ChooseLocationFragment. The AppComponent's AppConfig feeds a
 * LocationModelImpl, LocalModule exposes it as LocationContract.Model and supplies the View2, and
 * both join the error handler, application and app manager in a LocationPresenter. initialize
 * wires the providers at construction, the DoubleCheck wrappers keep one model, view and presenter
 * per component, and the nested adapters forward to the AppComponent. A component comes only from
 * Builder.build with both inputs set.
 */
package com.zalbera.jjrb.di.component.local;

import android.app.Application;

import app.contract2.LocationContract;
import app.news.model.LocationModelImpl;
import app.news.model.LocationModelImplFactory;
import com.zalbera.jjrb.di.module.local.LocalModule;
import com.zalbera.jjrb.di.module.local.LocalModuleAFactory;
import com.zalbera.jjrb.di.module.local.LocalModuleBFactory;
import com.zalbera.jjrb.mvp.presenter.local.LocationPresenter;
import com.zalbera.jjrb.mvp.presenter.local.LocationPresenterFactory;
import com.zalbera.jjrb.mvp.ui.local.fragment.ChooseLocationFragment;
import com.zalbera.jjrb.mvp.ui.local.fragment.ChooseLocationFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The graph of the area chooser: LocationModelImpl and the fragment as the view, one
 * LocationPresenter per component.
 */
public final class DaggerLocalComponent implements LocalComponent {
  /**
   * Typed as Provider<AppConfig> and filled by RepositoryManagerProvider, which returns
   * appComponent.appConfig(); it is the model's only input.
   */
  private Provider<AppConfig> repositoryManagerProvider;

  /**
   * Cached, so LocalModuleAFactory sees one LocationModelImpl per component.
   */
  private Provider<LocationModelImpl> locationModelImplProvider;

  /**
   * Holds the Model interface that LocalModuleAFactory builds from the module and the cached
   * implementation.
   */
  private Provider<LocationContract.Model> provideAProvider;

  /**
   * Holds the View2 from LocalModuleBFactory, which takes only the module.
   */
  private Provider<LocationContract.View2> provideBProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<LocationPresenter> locationPresenterProvider;

  private DaggerLocalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because a field read before it is assigned is still null; for example, assigning
   * locationModelImplProvider after provideAProvider would pass null into LocalModuleAFactory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.locationModelImplProvider = DoubleCheck.provider(LocationModelImplFactory.create(repositoryManagerProvider));
    this.provideAProvider = DoubleCheck.provider(LocalModuleAFactory.create(builder.localModule, locationModelImplProvider));
    // LocalModuleBFactory needs only the module, so this line only has to come before the
    // presenter line.
    this.provideBProvider = DoubleCheck.provider(LocalModuleBFactory.create(builder.localModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Arguments go in the order model, view, error handler, application, app manager; the first
    // two are cached and the other three are plain adapters.
    this.locationPresenterProvider =
        DoubleCheck.provider(
            LocationPresenterFactory.create(
                provideAProvider,
                provideBProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(ChooseLocationFragment fragment) {
    // Hands the cached provider to ChooseLocationFragmentInjector, so repeated injections through
    // this component all meet one LocationPresenter.
    ChooseLocationFragmentInjector.create(locationPresenterProvider).injectMembers(fragment);
  }

  public static final class Builder {
    private LocalModule localModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public LocalComponent build() {
      // Both checks must pass, and a missing LocalModule is reported before a missing
      // AppComponent.
      if (localModule == null) {
        throw new IllegalStateException(LocalModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocalComponent(this);
    }

    public Builder localModule(LocalModule localModule) {
      // Rejects null immediately with NullPointerException; a second call replaces the stored
      // module.
      this.localModule = Preconditions.checkNotNull(localModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      // Each get() forwards to the AppComponent, and a null answer throws NullPointerException
      // with this message.
      return Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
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
