/*
 * Declares the fragment-scoped Dagger graph that injects HomeNewsFragment using HomeNewsModule
 * plus the bindings AppComponent exposes; Dagger generates its implementation.
 */
package com.zalbera.jjrb.di.component.main;

import com.zalbera.jjrb.di.module.main.HomeNewsModule;
import com.zalbera.jjrb.mvp.ui.main.fragment.HomeNewsFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = HomeNewsModule.class, dependencies = AppComponent.class)
public interface MainTabFragmentComponent {
    void inject(HomeNewsFragment fragment);
}
