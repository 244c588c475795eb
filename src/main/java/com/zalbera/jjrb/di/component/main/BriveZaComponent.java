/*
 * Fragment-scoped Dagger component that injects TabReadFragment from BriveZaModule bindings plus
 * objects exposed by the app-wide AppComponent.
 */
package com.zalbera.jjrb.di.component.main;

import com.zalbera.jjrb.di.module.main.BriveZaModule;
import com.zalbera.jjrb.mvp.ui.main.fragment.TabReadFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = BriveZaModule.class, dependencies = AppComponent.class)
public interface BriveZaComponent {
    void inject(TabReadFragment fragment);
}
