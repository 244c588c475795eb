package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.UserFifthModule;
import com.zalbera.jjrb.mvp.ui.user.activity.CancelAccountActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

/**
 * Scoped to FragmentScope. The graph is built from UserFifthModule plus the bindings
 * AppComponent exposes.
 */
@FragmentScope
@Component(modules = UserFifthModule.class, dependencies = AppComponent.class)
public interface CancelAccountComponent {
    /**
     * The only injection target of this component.
     */
    void inject(CancelAccountActivity activity);
}
