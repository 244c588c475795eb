/*
 * Assembles the graph that gives NoahNewsListFragment a MainPresenter. A Builder collects a
 * MainFragmentModule and an AppComponent, build() checks both, and initialize() links the
 * providers. NewsModel is made from a repository-manager value, Gson and the Application, and the
 * module turns it into the contract model and supplies the view. MainPresenter_Factory then
 * combines those with the error handler, Application and AppManager. Each inject() wraps the one
 * cached presenter provider in a fresh members injector.
 */
package com.zalbera.jjrb.di.component.main;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.main.MainFragmentModule;
import com.zalbera.jjrb.di.module.main.MainFragmentModule_ProvideNewsModelFactory;
import com.zalbera.jjrb.di.module.main.MainFragmentModule_ProvideNewsViewFactory;
import com.zalbera.jjrb.mvp.presenter.main.MainPresenter;
import com.zalbera.jjrb.mvp.presenter.main.MainPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.contract2.NewsContract;
import app.news.model.NewsModel;
import app.news.model.NewsModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The graph of one news list: NewsModel and the fragment as the NewsView, one MainPresenter per
 * component.
 */
public final class DaggerMainFragmentComponent implements MainFragmentComponent {
  /**
   * Holds a RepositoryManagerProvider, which reads AppComponent.repositoryManager() on each get()
   * and returns the value as an AppConfig.
   */
  private Provider<AppConfig> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached, so NewsModelFactory runs at most once per component.
   */
  private Provider<NewsModel> newsModelProvider;

  /**
   * The contract-typed model from the module, built over the cached NewsModel provider.
   */
  private Provider<NewsContract.NewsModel> provideNewsModelProvider;

  /**
   * The view comes from the module alone and is cached like the model.
   */
  private Provider<NewsContract.NewsView> provideNewsViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Holds one MainPresenter per component once it is first requested.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Reached only through Builder.build(), after both inputs have been validated.
   */
  private DaggerMainFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder, and module(...) and appComponent(...) are both required before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The adapters only store the AppComponent and read nothing from it here, so a null value
    // shows up later, at the first get().
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.newsModelProvider =
        DoubleCheck.provider(NewsModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // builder.module is captured by both module factories, so later changes to the builder do not
    // reach this component.
    this.provideNewsModelProvider =
        DoubleCheck.provider(MainFragmentModule_ProvideNewsModelFactory.create(builder.module, newsModelProvider));
    this.provideNewsViewProvider =
        DoubleCheck.provider(MainFragmentModule_ProvideNewsViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The factory takes the presenter's inputs in this order: contract model, view, error handler,
    // Application, AppManager.
    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPresenter_Factory.create(
                provideNewsModelProvider,
                provideNewsViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  @Override
  public void inject(NoahNewsListFragment fragment) {
    // A new injector is made per call, but it is built over the same cached mainPresenterProvider,
    // so fragments injected through one component draw on one presenter.
    NoahNewsListFragment_MembersInjector.create(mainPresenterProvider).injectMembers(fragment);
  }

  public static final class Builder {
    private MainFragmentModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public MainFragmentComponent build() {
      // The module is checked first, so if both inputs are missing the message names
      // MainFragmentModule.
      if (module == null) {
        throw new IllegalStateException(MainFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainFragmentComponent(this);
    }

    public Builder module(MainFragmentModule module) {
      // checkNotNull throws NullPointerException on null right away, and repeated calls keep only
      // the last module.
      this.module = Preconditions.checkNotNull(module);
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
      // A null from repositoryManager() throws here with the message below when NewsModel is first
      // built.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // Gson goes only to NewsModelFactory.
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Both the model factory and the presenter factory receive this provider.
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Used only by the presenter factory.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // A null AppManager is reported when the presenter is first created.
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
