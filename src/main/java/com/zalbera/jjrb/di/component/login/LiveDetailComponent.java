/*
 * Dagger component for LiveDetailActivity, marked with FragmentScope, that injects the activity
 * from LiveDetailModule bindings plus objects exposed by the app-wide AppComponent.
 */
package com.zalbera.jjrb.di.component.login;

import com.zalbera.jjrb.di.module.live.LiveDetailModule;
import com.zalbera.jjrb.mvp.ui.live.activity.LiveDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

/**
 * @Description: 直播详情组件
 */
@FragmentScope
@Component(modules = LiveDetailModule.class, dependencies = AppComponent.class)
public interface LiveDetailComponent {
    void inject(LiveDetailActivity activity);
}
