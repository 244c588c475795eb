/*
 * Declares a Dagger component that combines MySubscribeModule with AppComponent's exposed bindings
 * to inject a MySubscribeActivity, keeping FragmentScope bindings once per component instance.
 */
package com.zalbera.jjrb.di.component.subscribe;

import com.zalbera.jjrb.di.module.subscribe.MySubscribeModule;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.MySubscribeActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = MySubscribeModule.class, dependencies = AppComponent.class)
public interface MySubscribeComponent {
	void inject(MySubscribeActivity mySubscribeActivity);
}
