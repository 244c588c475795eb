/*
 * Declares an activity-scoped Dagger component that uses NewsPageModule and the bindings
 * AppComponent exposes to inject presenters into both NewsDetailActivity and WapDetailActivity
 * through one shared object graph.
 */
package com.zalbera.jjrb.di.component.news;

import com.zalbera.jjrb.di.module.news.NewsPageModule;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.ActivityScope;

@ActivityScope
@Component(modules = NewsPageModule.class, dependencies = AppComponent.class)
public interface NewsComponent {

    public void injectNewsDetail(NewsDetailActivity detail);

    public void injectWapDetail(WapDetailActivity activity);


}
