/*
 * Declares an ActivityScope component that injects CreateReportActivity from ThirdUserModule
 * bindings plus the dependencies AppComponent exposes.
 */
package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.ThirdUserModule;
import com.zalbera.jjrb.mvp.ui.user.activity.CreateReportActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.ActivityScope;

@ActivityScope
@Component(modules = ThirdUserModule.class, dependencies = AppComponent.class)
public interface CreateReportComponent {
    void inject(CreateReportActivity activity);
}
