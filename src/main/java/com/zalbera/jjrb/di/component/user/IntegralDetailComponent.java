package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.IntegralDetailModule;
import com.zalbera.jjrb.mvp.ui.user.activity.IntegralDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

/**
 * Scoped to FragmentScope. The graph is built from IntegralDetailModule plus whatever AppComponent
 * exposes.
 */
@FragmentScope
@Component(modules = IntegralDetailModule.class, dependencies = AppComponent.class)
public interface IntegralDetailComponent {
    /**
     * The only injection target of this component.
     */
    void inject(IntegralDetailActivity activity);
}
