/*
 * Fragment-scoped Dagger component that injects BaseSubFragment from BaseSubModule bindings plus
 * objects exposed by the app-wide AppComponent.
 */
package com.zalbera.jjrb.di.component.main;

import com.zalbera.jjrb.di.module.main.BaseSubModule;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseSubFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = BaseSubModule.class, dependencies = AppComponent.class)
public interface BaseSubComponent {
    void inject(BaseSubFragment fragment);
}
