package com.zalbera.jjrb.di.component.main;

import com.zalbera.jjrb.di.module.main.MainActivityModule;
import com.zalbera.jjrb.mvp.ui.MainActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.ActivityScope;

import dagger.Component;

/**
 * Injects MainActivity's AppInitPresenter, from MainActivityModule and AppComponent's bindings,
 * within one activity scope.
 */
@ActivityScope
@Component(modules = MainActivityModule.class, dependencies = AppComponent.class)
public interface MainActivityComponent {
    void inject(MainActivity activity);
}
