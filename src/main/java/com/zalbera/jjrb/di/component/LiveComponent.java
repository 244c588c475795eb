/*
 * Declares the fragment-scoped Dagger component that depends on AppComponent, uses
 * LivePlayerModule and injects LiveListFragment.
 */
package com.zalbera.jjrb.di.component;

import com.zalbera.jjrb.di.module.live.LivePlayerModule;

import dagger.Component;
import app.scope.FragmentScope;
import com.zalbera.jjrb.mvp.ui.live.fragment.LiveListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Component(dependencies = AppComponent.class, modules = LivePlayerModule.class)
@FragmentScope
public interface LiveComponent {

    void inject(LiveListFragment fragment);

}
