/*
 * Fragment-scoped Dagger component that injects TabDiscoveryFragment from DiscoveryModule bindings
 * plus objects exposed by the app-wide AppComponent.
 */
package com.zalbera.jjrb.di.component.main;

import com.zalbera.jjrb.di.module.main.DiscoveryModule;
import com.zalbera.jjrb.mvp.ui.main.fragment.TabDiscoveryFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = DiscoveryModule.class, dependencies = AppComponent.class)
public interface DiscoveryComponent {
    void inject(TabDiscoveryFragment fragment);
}
