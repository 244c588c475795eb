package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.UserThirdModule;
import com.zalbera.jjrb.mvp.ui.user.activity.BindReporterActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

/**
 * Scoped to FragmentScope. The graph is built from UserThirdModule plus the bindings
 * AppComponent exposes.
 */
@FragmentScope
@Component(modules = UserThirdModule.class, dependencies = AppComponent.class)
public interface BindReporterComponent {
    /**
     * The only injection target of this component.
     */
    void inject(BindReporterActivity activity);
}
