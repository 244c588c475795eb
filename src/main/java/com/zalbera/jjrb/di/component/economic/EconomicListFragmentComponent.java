/*
 * Declares the Dagger component that fills FollowListFragment's injected members from
 * FamousListModule and the bindings AppComponent exposes; @FragmentScope bindings last as long as
 * one component instance.
 */
package com.zalbera.jjrb.di.component.economic;

import com.zalbera.jjrb.di.module.economic.FamousListModule;
import com.zalbera.jjrb.mvp.ui.economic.fragment.FollowListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = FamousListModule.class, dependencies = AppComponent.class)
public interface EconomicListFragmentComponent {
    void inject(FollowListFragment fragment);
}
