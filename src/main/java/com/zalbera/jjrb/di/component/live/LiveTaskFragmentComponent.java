package com.zalbera.jjrb.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.zalbera.jjrb.di.module.live.LiveUserModule;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveTaskFragment;

import app.scope.FragmentScope;
import dagger.Component;

/**
 * Injects the user's booked lives (LiveTaskFragment) over LiveAdvancePresenter. Implemented by LiveFragmentComponent; requires an AppComponent and a LiveUserModule.
 */
@Component(dependencies = AppComponent.class, modules = LiveUserModule.class)
@FragmentScope
public interface LiveTaskFragmentComponent {

    void inject(LiveTaskFragment target);
}
