/*
 * Fragment-scoped injector for LiveListFragment that takes app-wide objects from AppComponent and
 * the view and model binding from LiveFragmentModule.
 */
package com.dravator.live.di;

import com.dravator.live.fragment.LiveListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import app.scope.FragmentScope;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = LiveFragmentModule.class)
public interface LiveFragmentComponent {
    void inject(LiveListFragment fragment);
}
