/*
 * Declares the Dagger component that injects MediaDetailActivity from FamousMediaModule and
 * AppComponent's exposed bindings, with @FragmentScope bindings kept per component instance.
 */
package com.zalbera.jjrb.di.component.economic;

import com.zalbera.jjrb.di.module.economic.FamousMediaModule;
import com.zalbera.jjrb.mvp.ui.economic.activity.MediaDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = FamousMediaModule.class, dependencies = AppComponent.class)
public interface MediaDetailComponent {
    void inject(MediaDetailActivity activity);
}
