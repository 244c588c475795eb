/*
 * Declares a Dagger component that joins SubscribeMainModule with AppComponent's exposed bindings
 * and fills the injectable members of a SubscribeMainActivity, reusing FragmentScope bindings per
 * component instance.
 */
package com.zalbera.jjrb.di.component.subscribe;

import com.zalbera.jjrb.di.module.subscribe.SubscribeMainModule;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = SubscribeMainModule.class, dependencies = AppComponent.class)
public interface SubscribeMainComponent {
	void inject(SubscribeMainActivity subscribeMainActivity);
}
