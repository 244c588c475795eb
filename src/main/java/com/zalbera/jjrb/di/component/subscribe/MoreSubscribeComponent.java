/*
 * Declares a Dagger component that joins MoreSubscribeModule with the bindings AppComponent
 * exposes and fills the injectable members of a MoreSubscribeActivity; FragmentScope bindings are
 * kept once per component instance.
 */
package com.zalbera.jjrb.di.component.subscribe;

import com.zalbera.jjrb.di.module.subscribe.MoreSubscribeModule;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.MoreSubscribeActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = MoreSubscribeModule.class, dependencies = AppComponent.class)
public interface MoreSubscribeComponent {
	void inject(MoreSubscribeActivity distributeSubActivity);
}
