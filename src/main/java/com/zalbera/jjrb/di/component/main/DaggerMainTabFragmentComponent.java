/*
 * Builds the graph that injects HomeNewsFragment with a ChannelPresenter. The Builder takes a
 * HomeNewsModule and an AppComponent, the latter through a setter named initialize, and build()
 * checks both. The component's initialize() then links the providers. ChannelModel is built from a
 * single repository-manager adapter, the module turns it into the AdsModel and supplies the
 * AdsView, and ChannelPresenterFactory combines these with the error handler, Application and
 * AppManager. Providers wrapped in DoubleCheck create their object on the first get() and keep it
 * for the component's life.
 */
package com.zalbera.jjrb.di.component.main;

import android.app.Application;

import app.news.model.ChannelModel;
import app.news.model.ChannelModelFactory;
import com.zalbera.jjrb.di.module.main.HomeNewsModule;
import com.zalbera.jjrb.di.module.main.HomeNewsModule_ProvideAdsModelFactory;
import com.zalbera.jjrb.di.module.main.HomeNewsModule_ProvideAdsViewFactory;
import com.zalbera.jjrb.mvp.presenter.main.ChannelPresenter;
import com.zalbera.jjrb.mvp.presenter.main.ChannelPresenterFactory;
import com.zalbera.jjrb.mvp.ui.main.fragment.HomeNewsFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.HomeNewsFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.contract2.AdsContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The graph of the home news tab: ChannelModel and the fragment as the AdsView, one
 * ChannelPresenter per component.
 */
public final class DaggerMainTabFragmentComponent implements MainTabFragmentComponent {
  /**
   * The only AppComponent value ChannelModel takes; it is read from repositoryManager() on each
   * get().
   */
  private Provider<AppConfig> repositoryManagerProvider;

  /**
   * Cached, so ChannelModelFactory runs at most once per component.
   */
  private Provider<ChannelModel> channelModelProvider;

  /**
   * The AdsModel from the module, built over the cached ChannelModel.
   */
  private Provider<AdsContract.AdsModel> provideAdsModelProvider;

  private Provider<AdsContract.AdsView> provideAdsViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * Used only by the presenter, since the model here takes no Application.
   */
  private Provider<Application> applicationProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * One ChannelPresenter per component, shared by every fragment injected through it.
   */
  private Provider<ChannelPresenter> channelPresenterProvider;

  /**
   * Called only by Builder.build(), after both inputs are confirmed non-null.
   */
  private DaggerMainTabFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The model factory gets only the repository-manager adapter.
    this.channelModelProvider = DoubleCheck.provider(ChannelModelFactory.create(repositoryManagerProvider));
    // The module reference is captured here and on the next line, so replacing it on the builder
    // later has no effect on this component.
    this.provideAdsModelProvider =
        DoubleCheck.provider(HomeNewsModule_ProvideAdsModelFactory.create(builder.homeNewsModule, channelModelProvider));
    this.provideAdsViewProvider = DoubleCheck.provider(HomeNewsModule_ProvideAdsViewFactory.create(builder.homeNewsModule));
    // These three adapters are created after the model chain and before the presenter factory,
    // which is the only place they are used.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.channelPresenterProvider =
        DoubleCheck.provider(
            ChannelPresenterFactory.create(
                provideAdsModelProvider,
                provideAdsViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(HomeNewsFragment fragment) {
    // A fresh injector is made per call, but it is given the same cached channelPresenterProvider.
    HomeNewsFragment_MembersInjector.create(channelPresenterProvider).injectMembers(fragment);
  }

  public static final class Builder {
    private HomeNewsModule homeNewsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public MainTabFragmentComponent build() {
      // The module is checked first, so when both inputs are missing the message names
      // HomeNewsModule.
      if (homeNewsModule == null) {
        throw new IllegalStateException(HomeNewsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainTabFragmentComponent(this);
    }

    public Builder homeNewsModule(HomeNewsModule homeNewsModule) {
      // checkNotNull throws NullPointerException on null at once, and a later call replaces the
      // module.
      this.homeNewsModule = Preconditions.checkNotNull(homeNewsModule);
      return this;
    }

    /**
     * The AppComponent this graph depends on.
     */
    public Builder initialize(AppComponent appComponent) {
      // Stores the reference only; its methods are first called when a model or presenter is
      // created.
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
      // A null from repositoryManager() throws here when ChannelModel is first built, not in
      // build().
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Goes only to the presenter factory.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // A null Application fails when the presenter is first created.
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // Likewise, a null AppManager is reported when the presenter is first built.
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
