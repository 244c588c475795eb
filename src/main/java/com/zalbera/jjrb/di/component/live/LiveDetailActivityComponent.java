package com.zalbera.jjrb.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.zalbera.jjrb.di.module.live.LiveRoomModule;
import com.zalbera.jjrb.mvp.ui.live.activity.LiveNewDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.activity.VerticalLiveDetailActivity;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveDetailFragment;

import app.scope.ActivityScope;
import dagger.Component;

/**
 * The live rooms (horizontal and vertical) and the reporter's live detail, over one
 * LiveRoomPresenter. Implemented by LiveDetailComponent; requires an AppComponent and a
 * LiveRoomModule.
 */
@Component(dependencies = AppComponent.class, modules = LiveRoomModule.class)
@ActivityScope
public interface LiveDetailActivityComponent {

    void injectLiveNewDetail(LiveNewDetailActivity activity);

    void injectVerticalLiveDetail(VerticalLiveDetailActivity activity);

    void injectLiveFragment(LiveDetailFragment fragment);
}
