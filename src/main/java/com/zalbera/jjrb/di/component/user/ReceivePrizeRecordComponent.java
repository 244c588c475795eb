package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.SeventhUserModule;
import com.zalbera.jjrb.mvp.ui.user.activity.ReceivePrizeRecordActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

/**
 * Scoped to FragmentScope. The graph is built from SeventhUserModule plus the bindings
 * AppComponent exposes.
 */
@FragmentScope
@Component(modules = SeventhUserModule.class, dependencies = AppComponent.class)
public interface ReceivePrizeRecordComponent {
    /**
     * The only injection target of this component.
     */
    void inject(ReceivePrizeRecordActivity activity);
}
