/*
 * Dagger component contract that injects a SearchActivity, taking its bindings from
 * SearchPageModule and from the app-wide AppComponent, under ActivityScope.
 */
package com.zalbera.jjrb.di.component.search;

import com.zalbera.jjrb.di.module.search.SearchPageModule;
import com.zalbera.jjrb.mvp.ui.search.activity.SearchActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.ActivityScope;

/**
 * SearchActivity 的注入组件
 */
@ActivityScope
@Component(modules = SearchPageModule.class, dependencies = AppComponent.class)
public interface SearchComponent {
    void inject(SearchActivity activity);
}
