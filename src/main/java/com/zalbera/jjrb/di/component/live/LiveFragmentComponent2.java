/*
 * Declares the component contract that DaggerLiveFragmentComponent2 implements to fill the
 * presenter of either short-video pager fragment.
 */
package com.zalbera.jjrb.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.zalbera.jjrb.di.module.live.LiveVoteModule;
import com.zalbera.jjrb.mvp.ui.live.fragment.SenseVideoPlayFragment2;
import com.zalbera.jjrb.mvp.ui.live.fragment.SenseVideoPlayFragment3;

import app.scope.FragmentScope;
import dagger.Component;

/**
 * The short-video pagers: a VideoListPresenter over VideoSupportPresenter. Requires an
 * AppComponent and a LiveVoteModule.
 */
@Component(dependencies = AppComponent.class, modules = LiveVoteModule.class)
@FragmentScope
public interface LiveFragmentComponent2 {

    /**
     * Both overloads read one cached presenter, so fragments injected through one component share
     * it.
     */
    void inject(SenseVideoPlayFragment2 fragment);

    void inject(SenseVideoPlayFragment3 fragment);
}
