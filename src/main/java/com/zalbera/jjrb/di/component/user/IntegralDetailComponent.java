package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.UserModule2;
import com.zalbera.jjrb.mvp.ui.user.activity.IntegralDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

/**
 * Scoped to FragmentScope. The graph is built from UserModule2 plus whatever AppComponent
 * exposes.
 */
@FragmentScope
@Component(modules = UserModule2.class, dependencies = AppComponent.class)
public interface IntegralDetailComponent {
    /**
     * The only injection target of this component.
     */
    void inject(IntegralDetailActivity activity);
}
