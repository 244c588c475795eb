/*
 * Declares the fragment-scoped Dagger graph that injects NoahNewsListFragment using
 * MainFragmentModule plus the bindings AppComponent exposes; Dagger generates its implementation.
 */
package com.zalbera.jjrb.di.component.main;

import com.zalbera.jjrb.di.module.main.MainFragmentModule;
import com.zalbera.jjrb.mvp.ui.main.fragment.NoahNewsListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = MainFragmentModule.class, dependencies = AppComponent.class)
public interface MainFragmentComponent {
    void inject(NoahNewsListFragment fragment);
}
