/*
 * Declares a Dagger component that pairs MyLevelModule with AppComponent's exposed bindings to
 * inject a MyLevelActivity, keeping FragmentScope bindings per component instance.
 */
package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.MyLevelModule;
import com.zalbera.jjrb.mvp.ui.user.activity.MyLevelActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = MyLevelModule.class, dependencies = AppComponent.class)
public interface MyLevelComponent {
	void inject(MyLevelActivity myLevelActivity);
}
