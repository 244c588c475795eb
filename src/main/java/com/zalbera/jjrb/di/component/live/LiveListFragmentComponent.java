package com.zalbera.jjrb.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.zalbera.jjrb.di.module.live.LiveGiftModule;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveListFragment2;

import app.scope.FragmentScope;
import dagger.Component;

/**
 * The paged live lists (LiveListFragment2 and its subclasses, the subscribed lives): a
 * LiveDetailPresenter over app.live.presenter.LiveListPresenter. Implemented by
 * DaggerLiveFragmentComponent; requires an AppComponent and a LiveGiftModule.
 */
@Component(dependencies = AppComponent.class, modules = LiveGiftModule.class)
@FragmentScope
public interface LiveListFragmentComponent {

    void inject(LiveListFragment2 fragment);
}
