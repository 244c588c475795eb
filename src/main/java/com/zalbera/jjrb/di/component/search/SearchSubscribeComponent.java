/*
 * Dagger component contract that injects a SearchSubscribeActivity, drawing bindings from
 * SearchListModule and the app-wide AppComponent, under FragmentScope.
 * SearchSubscribeComponentImpl implements it.
 */
package com.zalbera.jjrb.di.component.search;

import com.zalbera.jjrb.di.module.search.SearchListModule;
import com.zalbera.jjrb.mvp.ui.search.activity.SearchSubscribeActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

/**
 * SearchSubscribeActivity 的注入组件
 */
@FragmentScope
@Component(modules = SearchListModule.class, dependencies = AppComponent.class)
public interface SearchSubscribeComponent {
    void inject(SearchSubscribeActivity activity);
}
