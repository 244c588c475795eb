/*
 * Declares a Dagger component that pairs PushModule with AppComponent's exposed bindings to inject
 * a PushListActivity, keeping ActivityScope bindings per component instance.
 */
package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.PushModule;
import com.zalbera.jjrb.mvp.ui.user.activity.PushListActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = PushModule.class, dependencies = AppComponent.class)
public interface PushComponent {
	void inject(PushListActivity pushActivity);
}
