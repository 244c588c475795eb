/*
 * Declares the fragment-scoped graph that DaggerNewsFragmentComponent implements; one instance
 * injects both JsWapFragment and MyFragment, so both draw on the same MainFragmentModule2 bindings
 * and AppComponent.
 */
package com.zalbera.jjrb.di.component.main;

import com.zalbera.jjrb.di.module.main.MainFragmentModule2;
import com.zalbera.jjrb.mvp.ui.main.fragment.MyFragment;
import com.zalbera.jjrb.mvp.ui.news.fragment.JsWapFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import app.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = MainFragmentModule2.class, dependencies = AppComponent.class)
public interface NewsFragmentComponent {
    void inject(JsWapFragment fragment);

    void inject(MyFragment fragment);
}
