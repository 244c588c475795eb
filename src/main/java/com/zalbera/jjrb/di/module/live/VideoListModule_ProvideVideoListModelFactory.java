/*
 * Wires a VideoSupportPresenter into the VideoListModel slot. get() pulls a presenter from the
 * provider, and the static proxy takes one from its caller. Both then hand it to the module and
 * reject a null result. The module and provider are fixed at construction and read on every get().
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import contract.VideoListContract;
import app.live.presenter.VideoSupportPresenter;

/**
 * Produces the VideoListModel binding through VideoListModule.provideVideoListModel.
 */
public final class VideoListModule_ProvideVideoListModelFactory implements Factory<VideoListContract.VideoListModel> {
  private final VideoListModule module;

  private final Provider<VideoSupportPresenter> modelProvider;

  public VideoListModule_ProvideVideoListModelFactory(VideoListModule module,
      Provider<VideoSupportPresenter> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public VideoListContract.VideoListModel get() {
    // modelProvider.get() is evaluated before the proxy runs, and nothing is kept, so each call
    // asks the provider afresh.
    return proxyProvideVideoListModel(module, modelProvider.get());
  }

  public static VideoListModule_ProvideVideoListModelFactory create(VideoListModule module,
      Provider<VideoSupportPresenter> modelProvider) {
    return new VideoListModule_ProvideVideoListModelFactory(module, modelProvider);
  }

  public static VideoListContract.VideoListModel proxyProvideVideoListModel(VideoListModule instance,
      VideoSupportPresenter model) {
    // provideVideoListModel returns its argument unchanged, so a null presenter from the provider
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVideoListModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
