/*
 * Declares the Dagger component that injects FollowActivity from FamousChannelModule and
 * AppComponent's exposed bindings, with @FragmentScope bindings kept per component instance.
 */
package com.zalbera.jjrb.di.component.economic;

import com.zalbera.jjrb.di.module.economic.FamousChannelModule;
import com.zalbera.jjrb.mvp.ui.economic.activity.FollowActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = FamousChannelModule.class, dependencies = AppComponent.class)
public interface FollowComponent {
    void inject(FollowActivity activity);
}
