package com.zalbera.jjrb.di.module.live;

import app.live.presenter.VideoSupportPresenter;
import app.scope.FragmentScope;
import contract.VideoListContract;
import dagger.Module;
import dagger.Provides;

/**
 * The home tab's video list: the view is the fragment given here, the model is VideoSupportPresenter.
 */
@Module
public class VideoListModule {
  private VideoListContract.VideoListView view;

  public VideoListModule(VideoListContract.VideoListView view) {
    this.view = view;
  }

  @Provides
  @FragmentScope
  VideoListContract.VideoListModel provideVideoListModel(VideoSupportPresenter model) {
    return model;
  }

  @Provides
  @FragmentScope
  VideoListContract.VideoListView provideVideoListView() {
    return view;
  }
}
