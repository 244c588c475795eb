package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.UserSixthModule;
import com.zalbera.jjrb.mvp.ui.user.activity.ReceivePrizeActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

/**
 * Scoped to FragmentScope. The graph is built from UserSixthModule plus the bindings
 * AppComponent exposes.
 */
@FragmentScope
@Component(modules = UserSixthModule.class, dependencies = AppComponent.class)
public interface ReceivePrizeComponent {
    /**
     * The only injection target of this component.
     */
    void inject(ReceivePrizeActivity activity);
}
