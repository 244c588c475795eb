package com.zalbera.jjrb.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.zalbera.jjrb.di.module.live.LiveStreamModule;
import com.zalbera.jjrb.mvp.ui.live.activity.NoticeLiveListActivity;

import app.scope.ActivityScope;
import dagger.Component;

/**
 * Injects the live previews with booking (NoticeLiveListActivity) over LiveListPresenter2. Implemented by NoticeLiveListComponent; requires an AppComponent and a LiveStreamModule.
 */
@Component(dependencies = AppComponent.class, modules = LiveStreamModule.class)
@ActivityScope
public interface NoticeLiveListActivityComponent {

    void inject(NoticeLiveListActivity target);
}
