/*
 * Activity-scoped Dagger component that injects MainActivity from HomeModule bindings plus objects
 * exposed by the app-wide AppComponent.
 */
package com.zalbera.jjrb.di.component.main;

import com.zalbera.jjrb.di.module.main.HomeModule;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = HomeModule.class, dependencies = AppComponent.class)
public interface HomeComponent {
    void inject(MainActivity activity);
}
