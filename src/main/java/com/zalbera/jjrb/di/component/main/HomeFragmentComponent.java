/*
 * Declares the fragment-scoped Dagger graph that injects HomeFragment using HomeFragmentModule
 * plus the bindings AppComponent exposes; Dagger generates its implementation.
 */
package com.zalbera.jjrb.di.component.main;

import com.zalbera.jjrb.di.module.main.HomeFragmentModule;
import com.zalbera.jjrb.mvp.ui.main.fragment.HomeFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = HomeFragmentModule.class, dependencies = AppComponent.class)
public interface HomeFragmentComponent {
    void inject(HomeFragment fragment);
}
