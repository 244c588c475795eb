/*
 * Assembles the live comment list's graph in one pass. AppComponent services build the
 * app.live.presenter.LiveCommentPresenter, the LiveChatModule maps it to the CommentModel and
 * supplies the CommentView, and these join the error handler, application and app manager in the
 * mvp-layer LiveCommentPresenter. Two classes share the simple name LiveCommentPresenter, so the
 * app.live.presenter one is always written fully qualified here. Only the DoubleCheck-wrapped
 * providers hold instances; the adapter classes forward each request to the AppComponent.
 */
package com.zalbera.jjrb.di.component.live;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.di.module.live.LiveChatModule;
import com.zalbera.jjrb.di.module.live.LiveChatModuleProvideChatControllerFactory;
import com.zalbera.jjrb.di.module.live.LiveChatModuleProvideChatStateFactory;
import com.zalbera.jjrb.mvp.presenter.live.LiveCommentPresenter;
import com.zalbera.jjrb.mvp.presenter.live.LiveCommentPresenterFactory;
import com.zalbera.jjrb.mvp.ui.live.fragment.CommentListFragment;
import com.zalbera.jjrb.mvp.ui.live.fragment.CommentListFragmentInjector;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import live.mvp.LiveCommentContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the live comment list's presenter from an AppComponent and a LiveChatModule. The model,
 * the view and the presenter are kept once per component, so each comment list builds its own
 * component and gets its own presenter.
 */
public final class DaggerLiveListComponent implements LiveListComponent {
  private Provider<AppConfig> appConfigProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Holds the app.live.presenter variant, cached per component; besides the module, it is the only
   * input the chat module's model factory gets.
   */
  private Provider<app.live.presenter.LiveCommentPresenter> liveCommentModelProvider;

  /**
   * Holds the CommentModel that the LiveChatModule produces from liveCommentModelProvider, cached
   * once per component.
   */
  private Provider<LiveCommentContract.CommentModel> provideChatProvider;

  /**
   * Holds the CommentView, which comes from the LiveChatModule alone, cached once per component.
   */
  private Provider<LiveCommentContract.CommentView> getStateProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Holds the mvp-layer presenter; once it is created, it is returned for each later injection
   * through this component.
   */
  private Provider<LiveCommentPresenter> liveCommentPresenterProvider;

  private DaggerLiveListComponent(Builder builder) {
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
    // The adapters come first because the model factory on the next lines reads appConfigProvider,
    // gsonProvider and applicationProvider; if they were assigned later, those fields would still
    // be null when handed over.
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.liveCommentModelProvider =
        DoubleCheck.provider(app.live.presenter.LiveCommentPresenterFactory.create(appConfigProvider, gsonProvider, applicationProvider));
    // builder.liveChatModule has already passed build's null check, so both chat factories receive
    // a present module.
    this.provideChatProvider =
        DoubleCheck.provider(LiveChatModuleProvideChatControllerFactory.create(builder.liveChatModule, liveCommentModelProvider));
    this.getStateProvider =
        DoubleCheck.provider(LiveChatModuleProvideChatStateFactory.create(builder.liveChatModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Mixes cached providers for the model and view with uncached adapters for the error handler,
    // application and app manager.
    this.liveCommentPresenterProvider =
        DoubleCheck.provider(LiveCommentPresenterFactory.create(provideChatProvider, getStateProvider,
            rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(CommentListFragment fragment) {
    // Passes the provider itself, not an instance, to CommentListFragmentInjector; whenever it is
    // read, DoubleCheck returns the same presenter, so two CommentListFragments injected through
    // one component share it.
    CommentListFragmentInjector.create(liveCommentPresenterProvider).injectMembers(fragment);
  }

  public static final class Builder {
    private LiveChatModule liveChatModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public LiveListComponent build() {
      // The checks run in order, so when both inputs are missing the message names LiveChatModule
      // first.
      if (liveChatModule == null) {
        throw new IllegalStateException(LiveChatModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiveListComponent(this);
    }

    public Builder liveChatModule(LiveChatModule liveChatModule) {
      // A null argument fails here with NullPointerException rather than later at build.
      this.liveChatModule = Preconditions.checkNotNull(liveChatModule);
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
      // Calls appComponent.appConfig() on each get(); a null result becomes a NullPointerException
      // with this message when the provider is read.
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
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
