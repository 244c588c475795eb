/*
 * Builds the graph behind the discovery fragment from a MainChildFragmentModule and an
 * AppComponent. The Builder checks both inputs, the constructor wires the providers once, and
 * inject sets the cached presenter on the fragment. DiscoveryModelFactory's result passes through
 * the module's model binding into DiscoveryPresenter_Factory, together with the module's view
 * binding, RxErrorHandler, Application and AppManager. The four factory-made values are cached by
 * DoubleCheck, while the AppComponent adapters fetch afresh on each get().
 */
package com.zalbera.jjrb.di.component.main;

import android.app.Application;

import app.contract2.DiscoveryContract;
import app.news.model.DiscoveryModel;
import app.news.model.DiscoveryModelFactory;
import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.main.MainChildFragmentModule;
import com.zalbera.jjrb.di.module.main.MainChildFragmentModule_ProvideDiscoveryModelFactory;
import com.zalbera.jjrb.di.module.main.MainChildFragmentModule_ProvideDiscoveryViewFactory;
import com.zalbera.jjrb.mvp.presenter.main.DiscoveryPresenter;
import com.zalbera.jjrb.mvp.presenter.main.DiscoveryPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.main.fragment.DiscoveryFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.DiscoveryFragmentMembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The graph of the discovery page: DiscoveryModel and the fragment as the view, one
 * DiscoveryPresenter per component.
 */
public final class DaggerSubFragmentComponent implements SubFragmentComponent {
  /**
   * Served by appComponent.appConfig() on every get(); used only by DiscoveryModelFactory.
   */
  private Provider<AppConfig> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<DiscoveryModel> discoveryModelProvider;

  private Provider<DiscoveryContract.DiscoveryModel> provideDiscoveryModelProvider;

  /**
   * Depends on the module alone; its first result is reused for as long as this component lives.
   */
  private Provider<DiscoveryContract.DiscoveryView> provideDiscoveryViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<DiscoveryPresenter> discoveryPresenterProvider;

  private DaggerSubFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These adapters call nothing yet; AppComponent is first read when a presenter is requested in
    // inject.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The three providers DiscoveryModelFactory takes are assigned just above; create keeps the
    // references it gets, so reordering these lines would hand it null.
    this.discoveryModelProvider =
        DoubleCheck.provider(DiscoveryModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // builder.module is read once here; later changes to the Builder do not reach this component.
    this.provideDiscoveryModelProvider =
        DoubleCheck.provider(MainChildFragmentModule_ProvideDiscoveryModelFactory.create(builder.module, discoveryModelProvider));
    this.provideDiscoveryViewProvider =
        DoubleCheck.provider(MainChildFragmentModule_ProvideDiscoveryViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Example: injecting the same DiscoveryFragment twice, or two of them, through one component
    // gives each the same DiscoveryPresenter, because the first get() stores it in this
    // DoubleCheck.
    this.discoveryPresenterProvider =
        DoubleCheck.provider(
            DiscoveryPresenter_Factory.create(
                provideDiscoveryModelProvider,
                provideDiscoveryViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * Creates a members injector over the cached presenter provider; the first call in the
   * component's life builds the model, view and presenter.
   */
  @Override
  public void inject(DiscoveryFragment fragment) {
    DiscoveryFragmentMembersInjector.create(discoveryPresenterProvider).injectMembers(fragment);
  }

  public static final class Builder {
    private MainChildFragmentModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException, naming the missing class, if module(...) or
     * appComponent(...) was never called.
     */
    public SubFragmentComponent build() {
      if (module == null) {
        throw new IllegalStateException(MainChildFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSubFragmentComponent(this);
    }

    /**
     * Null is refused here with NullPointerException, so a null seen by build() can only mean the
     * setter was skipped.
     */
    public Builder module(MainChildFragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Calling either setter again replaces the earlier value; only the values present at build()
     * are used.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter below holds the AppComponent and checks every result: a null from AppComponent
   * becomes a NullPointerException at get() time rather than a null dependency.
   */
  private static class RepositoryManagerProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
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
