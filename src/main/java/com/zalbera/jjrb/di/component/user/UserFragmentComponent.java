/*
 * Manual injector that hands a CommentListFragment its presenter, the CommentPresenter imported
 * from the mvp package. A SecondUserModule and an AppComponent go into the Builder, whose build()
 * rejects either one being absent. initialize then links the providers: the AppComponent adapters
 * feed the app.presenter2 CommentPresenter provider. That provider and the module yield the
 * comment-list model, and the module alone yields the view. Model, view, error handler,
 * Application and AppManager feed PushListPresenterFactory. inject pulls the presenter once per
 * component, because the DoubleCheck wrappers cache it.
 */
package com.zalbera.jjrb.di.component.user;

import android.app.Application;

import app.contract.CommentListContract;
import app.presenter2.CommentPresenter_Factory;
import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.user.SecondUserModule;
import com.zalbera.jjrb.di.module.user.SecondUserModuleProvideFactory;
import com.zalbera.jjrb.di.module.user.SecondUserModuleProxyFactory;
import com.zalbera.jjrb.mvp.presenter.user.CommentPresenter;
import com.zalbera.jjrb.mvp.presenter.user.PushListPresenterFactory;
import com.zalbera.jjrb.mvp.ui.main.fragment.PresenterMembersInjector;
import com.zalbera.jjrb.mvp.ui.user.fragment.CommentListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserFragmentComponent implements CommentListComponent {
  private IntegrationProvider integrationProvider;

  private GsonProvider gsonProvider;

  /**
   * Supplies CommentListContract's model, not a repository type. It is built from the module and
   * modelProvider.
   */
  private Provider<CommentListContract.CommentListModel> repositoryProvider;

  /**
   * Supplies CommentListContract's view, obtained from the module alone.
   */
  private Provider<CommentListContract.CommentListView> serviceProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ApplicationProvider applicationProvider;

  private ExtraIntegrationProvider extraIntegrationProvider;

  private Provider<CommentPresenter> presenterProvider;

  /**
   * Holds app.presenter2.CommentPresenter, which is a different type from the imported CommentPresenter
   * held in presenterProvider.
   */
  private Provider<app.presenter2.CommentPresenter> modelProvider;

  private UserFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The steps must stay in this order: each field is read by a later factory call. Swapping them
   * would hand a factory a null provider. Creating the wrappers calls nothing on the AppComponent,
   * so a misconfigured AppComponent only shows up at injection time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.integrationProvider = new IntegrationProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // This creates the app.presenter2 CommentPresenter, not the presenter the fragment receives.
    // DoubleCheck keeps one instance of it.
    this.modelProvider =
        DoubleCheck.provider(
            CommentPresenter_Factory.create(
                integrationProvider, gsonProvider, applicationProvider));

    this.repositoryProvider =
        DoubleCheck.provider(
            SecondUserModuleProvideFactory.create(builder.module, modelProvider));

    this.serviceProvider =
        DoubleCheck.provider(SecondUserModuleProxyFactory.create(builder.module));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.extraIntegrationProvider = new ExtraIntegrationProvider(builder.appComponent);

    // The factory name differs from its product, but this provider yields the fragment's
    // CommentPresenter, memoized by DoubleCheck.
    this.presenterProvider =
        DoubleCheck.provider(
            PushListPresenterFactory.create(
                repositoryProvider,
                serviceProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                extraIntegrationProvider));
  }

  private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
    // The injector here lives in the fragment package, unlike the activity injector the other
    // components use. Fragments injected through one component share the same presenter.
    PresenterMembersInjector.injectPresenter(
        instance,
        presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(CommentListFragment fragment) {
    injectCommentListFragment(fragment);
  }

  public static final class Builder {
    private SecondUserModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first, then the AppComponent. Either missing raises an
     * IllegalStateException that names its class.
     */
    public CommentListComponent build() {
      if (module == null) {
        throw new IllegalStateException(SecondUserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserFragmentComponent(this);
    }

    public Builder secondUserModule(SecondUserModule module) {
      // A null argument throws a NullPointerException here, so a field left null in build() means
      // the setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Unlike some sibling builders that name this setter configure, this one is named
     * appComponent. It still rejects null.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() calls the AppComponent afresh, without caching. A null result becomes a
   * NullPointerException carrying the message below. The remaining adapters repeat this pattern
   * for their own types.
   */
  private static class IntegrationProvider implements Provider<AppConfig> {
    private final AppComponent component;

    IntegrationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(
          component.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent component;

    GsonProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    ApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;

    RxErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite the class name, this returns the AppManager.
   */
  private static class ExtraIntegrationProvider implements Provider<AppManager> {
    private final AppComponent component;

    ExtraIntegrationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          component.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
