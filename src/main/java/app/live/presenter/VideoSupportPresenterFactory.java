/*
 * Dagger factory for VideoSupportPresenter that keeps one provider per constructor argument. Every
 * get() asks each provider again and returns a newly built presenter. The factory stores no
 * instance itself, so any sharing of presenters depends on the code holding what get() returns.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoSupportPresenterFactory implements Factory<VideoSupportPresenter> {
  private final Provider<AppConfig> appManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public VideoSupportPresenterFactory(Provider<AppConfig> appManagerProvider,
                                                              Provider<Gson> gsonProvider,
                                                              Provider<Application> applicationProvider) {
    this.appManagerProvider = appManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VideoSupportPresenter get() {
    // The arguments follow constructor order: app config, Gson, Application.
    return new VideoSupportPresenter(appManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static VideoSupportPresenterFactory create(Provider<AppConfig> appManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Static shortcut equivalent to calling the constructor, and it yields a new factory each
    // time.
    return new VideoSupportPresenterFactory(appManagerProvider, gsonProvider, applicationProvider);
  }

}
