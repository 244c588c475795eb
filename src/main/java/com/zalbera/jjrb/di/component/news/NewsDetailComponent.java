/*
 * Activity-scoped Dagger component shared by two detail screens; each inject overload fills its
 * own activity's fields from NewsDetailModule bindings and the objects AppComponent exposes.
 */
package com.zalbera.jjrb.di.component.news;

import com.zalbera.jjrb.di.module.news.NewsDetailModule;
import com.zalbera.jjrb.mvp.ui.news.activtity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.news.activtity.WapDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = NewsDetailModule.class, dependencies = AppComponent.class)
public interface NewsDetailComponent {
    void inject(NewsDetailActivity activity);
    void inject(WapDetailActivity activity);
}
