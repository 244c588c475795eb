/*
 * Fragment-scoped Dagger component that injects TabNewsFragment from TabNewsModule bindings plus
 * objects exposed by the app-wide AppComponent.
 */
package com.zalbera.jjrb.di.component.main;

import com.zalbera.jjrb.di.module.main.TabNewsModule;
import com.zalbera.jjrb.mvp.ui.main.fragment.TabNewsFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = TabNewsModule.class, dependencies = AppComponent.class)
public interface TabNewsComponent {
    void inject(TabNewsFragment fragment);
}
