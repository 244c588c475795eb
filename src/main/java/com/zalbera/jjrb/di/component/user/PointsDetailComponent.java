/*
 * Declares a FragmentScope component that injects PointsDetailActivity from PointsDetailModule
 * bindings plus the dependencies AppComponent exposes.
 */
package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.PointsDetailModule;
import com.zalbera.jjrb.mvp.ui.user.activity.PointsDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

@FragmentScope
@Component(modules = PointsDetailModule.class, dependencies = AppComponent.class)
public interface PointsDetailComponent {
    void inject(PointsDetailActivity activity);
}
