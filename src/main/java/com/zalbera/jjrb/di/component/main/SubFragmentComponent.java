/*
 * Declares the fragment-scoped graph that DaggerSubFragmentComponent implements, injecting
 * DiscoveryFragment from MainChildFragmentModule and the bindings AppComponent exposes.
 */
package com.zalbera.jjrb.di.component.main;

import com.zalbera.jjrb.di.module.main.MainChildFragmentModule;
import com.zalbera.jjrb.mvp.ui.main.fragment.DiscoveryFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;
import dagger.Component;

@FragmentScope
@Component(modules = MainChildFragmentModule.class, dependencies = AppComponent.class)
public interface SubFragmentComponent {
    void inject(DiscoveryFragment fragment);
}
