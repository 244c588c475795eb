package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.EleventhUserModule;
import com.zalbera.jjrb.mvp.ui.user.fragment.NotificationFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

/**
 * Scoped to FragmentScope. The graph is built from EleventhUserModule plus the bindings
 * AppComponent exposes.
 */
@FragmentScope
@Component(modules = EleventhUserModule.class, dependencies = AppComponent.class)
public interface NotificationComponent {
    /**
     * The only injection target of this component.
     */
    void inject(NotificationFragment fragment);
}
