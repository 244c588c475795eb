/*
 * Declares a Dagger component, scoped with FragmentScope, that uses NewsDetailModule and the
 * bindings AppComponent exposes to inject a presenter into TipOffActivity.
 */
package com.zalbera.jjrb.di.component.news;

import com.zalbera.jjrb.di.module.news.NewsDetailModule;
import com.zalbera.jjrb.mvp.ui.news.activity.TipOffActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

@FragmentScope
@Component(modules = NewsDetailModule.class, dependencies = AppComponent.class)
public interface TipOffComponent {

  public void injectTipOff(TipOffActivity activity);

}
