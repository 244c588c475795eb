/*
 * Declares a FragmentScope component that injects ReporterInfoActivity from NinthUserModule
 * bindings plus the dependencies AppComponent exposes.
 */
package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.NinthUserModule;
import com.zalbera.jjrb.mvp.ui.user.activity.ReporterInfoActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

@FragmentScope
@Component(modules = NinthUserModule.class, dependencies = AppComponent.class)
public interface ReporterInfoComponent {
    void inject(ReporterInfoActivity activity);
}
