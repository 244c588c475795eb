/*
 * Yields the PhotoBrowContract.View that PhotoBrowModule received in its constructor. Because
 * providePhotoBrowView returns that stored field, a module built with a null view makes both get()
 * and the static proxy throw NullPointerException with the message below.
 */
package com.zalbera.jjrb.di.module.news;

import com.zalbera.jjrb.mvp.contract.news.PhotoBrowContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoBrowModule_ProvidePhotoBrowViewFactory implements Factory<PhotoBrowContract.View> {
  private final PhotoBrowModule module;

  public PhotoBrowModule_ProvidePhotoBrowViewFactory(PhotoBrowModule module) {
    this.module = module;
  }

  @Override
  public PhotoBrowContract.View get() {
    return Preconditions.checkNotNull(
        module.providePhotoBrowView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhotoBrowModule_ProvidePhotoBrowViewFactory create(PhotoBrowModule module) {
    return new PhotoBrowModule_ProvidePhotoBrowViewFactory(module);
  }

  public static PhotoBrowContract.View proxyProvidePhotoBrowView(PhotoBrowModule instance) {
    return Preconditions.checkNotNull(
        instance.providePhotoBrowView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
