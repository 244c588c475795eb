/*
 * Declares the Dagger component that injects FamousDetailActivity from FamousDetailModule and
 * AppComponent's exposed bindings, with @FragmentScope bindings kept per component instance.
 */
package com.zalbera.jjrb.di.component.economic;

import com.zalbera.jjrb.di.module.economic.FamousDetailModule;
import com.zalbera.jjrb.mvp.ui.economic.activity.FamousDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = FamousDetailModule.class, dependencies = AppComponent.class)
public interface FamousDetailComponent {
    void inject(FamousDetailActivity famousDetailActivity);
}
