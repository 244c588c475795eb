package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.RecordDetailModule;
import com.zalbera.jjrb.mvp.ui.user.activity.RecordDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

/**
 * Scoped to FragmentScope. The graph is built from RecordDetailModule plus the bindings
 * AppComponent exposes.
 */
@FragmentScope
@Component(modules = RecordDetailModule.class, dependencies = AppComponent.class)
public interface RecordDetailComponent {
    /**
     * The only injection target of this component.
     */
    void inject(RecordDetailActivity activity);
}
