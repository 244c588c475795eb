package com.zalbera.jjrb.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.zalbera.jjrb.di.module.live.VideoListModule;
import com.zalbera.jjrb.mvp.ui.live.fragment.VideoListFragment;

import app.scope.FragmentScope;
import dagger.Component;

/**
 * The home tab's video list: a VideoGridPresenter over VideoSupportPresenter. Requires an
 * AppComponent and a VideoListModule.
 */
@Component(dependencies = AppComponent.class, modules = VideoListModule.class)
@FragmentScope
public interface LiveComponent {

    void inject(VideoListFragment fragment);

    static DaggerLiveComponent.Builder builder() {
        return DaggerLiveComponent.builder();
    }
}
