package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.ReceivePrizeRecordModule;
import com.zalbera.jjrb.mvp.ui.user.activity.ReceivePrizeRecordActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

/**
 * Scoped to FragmentScope. The graph is built from ReceivePrizeRecordModule plus the bindings
 * AppComponent exposes.
 */
@FragmentScope
@Component(modules = ReceivePrizeRecordModule.class, dependencies = AppComponent.class)
public interface ReceivePrizeRecordComponent {
    /**
     * The only injection target of this component.
     */
    void inject(ReceivePrizeRecordActivity activity);
}
