/*
 * Supplies the VideoListView by reading it back from the module on every get(), through the static
 * proxy that null-checks it; the module, fixed at construction, is the only state.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import contract.VideoListContract;

/**
 * Produces the VideoListView binding: the view the VideoListModule was built with.
 */
public final class VideoListModule_ProvideVideoListViewFactory implements Factory<VideoListContract.VideoListView> {
  private final VideoListModule module;

  public VideoListModule_ProvideVideoListViewFactory(VideoListModule module) {
    this.module = module;
  }

  @Override
  public VideoListContract.VideoListView get() {
    return proxyProvideVideoListView(module);
  }

  public static VideoListModule_ProvideVideoListViewFactory create(VideoListModule module) {
    return new VideoListModule_ProvideVideoListViewFactory(module);
  }

  public static VideoListContract.VideoListView proxyProvideVideoListView(VideoListModule instance) {
    // A module constructed with a null view is accepted at construction and throws
    // NullPointerException here, at first lookup.
    return Preconditions.checkNotNull(instance.provideVideoListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
