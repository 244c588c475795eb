/*
 * Dagger component, marked with FragmentScope, that injects QuickFlashActivity from
 * QuickFlashModule bindings plus objects exposed by the app-wide AppComponent.
 */
package com.zalbera.jjrb.di.component.news;

import com.zalbera.jjrb.di.module.news.QuickFlashModule;
import com.zalbera.jjrb.mvp.ui.news.activtity.QuickFlashActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = QuickFlashModule.class, dependencies = AppComponent.class)
public interface QuickFlashComponent {
    void inject(QuickFlashActivity activity);

}
