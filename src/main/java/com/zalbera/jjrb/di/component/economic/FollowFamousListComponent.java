/*
 * Declares the Dagger component that injects FollowFamousListActivity from FamousFollowListModule
 * and the bindings AppComponent exposes, with @FragmentScope bindings kept once per component
 * instance.
 */
package com.zalbera.jjrb.di.component.economic;

import com.zalbera.jjrb.di.module.economic.FamousFollowListModule;
import com.zalbera.jjrb.mvp.ui.economic.activity.FollowFamousListActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = FamousFollowListModule.class, dependencies = AppComponent.class)
public interface FollowFamousListComponent {
    void inject(FollowFamousListActivity activity);
}
