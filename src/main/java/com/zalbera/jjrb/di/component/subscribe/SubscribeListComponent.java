/*
 * Declares a Dagger component that merges SubscribeListModule with the bindings AppComponent
 * exposes and injects a SubscribeListFragment; FragmentScope bindings are shared within one
 * component instance.
 */
package com.zalbera.jjrb.di.component.subscribe;

import com.zalbera.jjrb.di.module.subscribe.SubscribeListModule;
import com.zalbera.jjrb.mvp.ui.subscribe.fragment.SubscribeListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = SubscribeListModule.class, dependencies = AppComponent.class)
public interface SubscribeListComponent {
	void inject(SubscribeListFragment subscribeListFragment);
}
