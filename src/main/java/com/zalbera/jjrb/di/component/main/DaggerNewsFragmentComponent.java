/*
 * Builds the dependency graph behind the H5 page fragment and the user centre fragment. A Builder
 * collects a MainFragmentModule2 and an AppComponent, build() checks both, and the constructor
 * links every provider once through initialize. Five small adapters forward to AppComponent on
 * each get(). The model bindings, the view and both presenters sit behind DoubleCheck, so each is
 * made on first request and then kept for the life of this component. Creation therefore happens
 * at the first inject call, not when the component is built.
 */
package com.zalbera.jjrb.di.component.main;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.main.MainFragmentModule2;
import com.zalbera.jjrb.di.module.main.MainFragmentModule2_ProvideSignInModelFactory;
import com.zalbera.jjrb.di.module.main.MainFragmentModule2_ProvideSignInViewFactory;
import com.zalbera.jjrb.mvp.presenter.main.JsWapPresenter;
import com.zalbera.jjrb.mvp.presenter.main.JsWapPresenter_Factory;
import com.zalbera.jjrb.mvp.presenter.main.UserCenterPresenter;
import com.zalbera.jjrb.mvp.presenter.main.UserCenterPresenter_Factory;
import com.zalbera.jjrb.mvp.ui.main.fragment.MyFragment;
import com.zalbera.jjrb.mvp.ui.main.fragment.MyFragment_MembersInjector;
import com.zalbera.jjrb.mvp.ui.news.fragment.JsWapFragment;
import com.zalbera.jjrb.mvp.ui.news.fragment.JsWapFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import app.contract2.SignInContract;
import app.news.model.SignInModel;
import app.news.model.SignInModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One SignInModel per component; the H5 page gets a JsWapPresenter, the user centre tab a
 * UserCenterPresenter, both over that model and the module's view.
 */
public final class DaggerNewsFragmentComponent implements NewsFragmentComponent {
  /**
   * Like the other AppComponent adapters below, this keeps no instance: each get() calls
   * AppComponent again, so whether these five values are shared is up to AppComponent.
   */
  private Provider<AppConfig> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Feeds MainFragmentModule2's model binding, which hands the presenters the SignInContract type
   * rather than this concrete class.
   */
  private Provider<SignInModel> signInModelProvider;

  private Provider<SignInContract.SignInModel> provideSignInModelProvider;

  /**
   * Built from the module alone; DoubleCheck keeps the first result, so both presenters from this
   * component hold the same view object.
   */
  private Provider<SignInContract.SignInView> provideSignInViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<JsWapPresenter> jsWapPresenterProvider;

  private Provider<UserCenterPresenter> userCenterPresenterProvider;

  private DaggerNewsFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Only provider objects are made here; nothing is read from AppComponent yet.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Each create stores the providers passed to it, so every field it takes must be assigned on
    // an earlier line; placed earlier, this call would receive null fields.
    this.signInModelProvider =
        DoubleCheck.provider(SignInModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideSignInModelProvider =
        DoubleCheck.provider(MainFragmentModule2_ProvideSignInModelFactory.create(builder.mainFragmentModule2, signInModelProvider));
    this.provideSignInViewProvider =
        DoubleCheck.provider(MainFragmentModule2_ProvideSignInViewFactory.create(builder.mainFragmentModule2));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Both presenters take identical inputs but have separate DoubleCheck wrappers: two
    // JsWapFragment objects injected through one component get the same JsWapPresenter, while a
    // component from a fresh Builder makes a new one.
    this.jsWapPresenterProvider =
        DoubleCheck.provider(
            JsWapPresenter_Factory.create(
                provideSignInModelProvider,
                provideSignInViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
    this.userCenterPresenterProvider =
        DoubleCheck.provider(
            UserCenterPresenter_Factory.create(
                provideSignInModelProvider,
                provideSignInViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                appManagerProvider));
  }

  /**
   * A new members injector is made per call, but it reads the cached provider, so repeated calls
   * hand out one JsWapPresenter.
   */
  @Override
  public void inject(JsWapFragment fragment) {
    JsWapFragment_MembersInjector.create(jsWapPresenterProvider).injectMembers(fragment);
  }

  /**
   * The UserCenterPresenter set here shares its SignInModel and SignInView with any JsWapPresenter
   * this component has made.
   */
  @Override
  public void inject(MyFragment fragment) {
    MyFragment_MembersInjector.create(userCenterPresenterProvider).injectMembers(fragment);
  }

  public static final class Builder {
    private MainFragmentModule2 mainFragmentModule2;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing module or AppComponent fails here with IllegalStateException naming the class; the
     * setters already reject null, so null here only means a setter was never called.
     */
    public NewsFragmentComponent build() {
      if (mainFragmentModule2 == null) {
        throw new IllegalStateException(MainFragmentModule2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsFragmentComponent(this);
    }

    public Builder mainFragmentModule2(MainFragmentModule2 mainFragmentModule2) {
      this.mainFragmentModule2 = Preconditions.checkNotNull(mainFragmentModule2);
      return this;
    }

    /**
     * The AppComponent this graph depends on.
     */
    public Builder initialize(AppComponent appComponent) {
      // Only stores the value after the same null check as the module setter; the graph is wired
      // when build() runs the component's constructor.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent method to Provider; a null result becomes a NullPointerException with
   * the message below instead of reaching a factory.
   */
  private static class RepositoryManagerProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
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
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
