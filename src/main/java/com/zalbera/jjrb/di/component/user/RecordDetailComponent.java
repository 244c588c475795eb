package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.EighthUserModule;
import com.zalbera.jjrb.mvp.ui.user.activity.RecordDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

/**
 * Scoped to FragmentScope. The graph is built from EighthUserModule plus the bindings
 * AppComponent exposes.
 */
@FragmentScope
@Component(modules = EighthUserModule.class, dependencies = AppComponent.class)
public interface RecordDetailComponent {
    /**
     * The only injection target of this component.
     */
    void inject(RecordDetailActivity activity);
}
