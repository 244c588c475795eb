/*
 * Declares an activity-scoped Dagger component that uses NewsListModule and the bindings
 * AppComponent exposes to inject a presenter into PhotoBrowActivity.
 */
package com.zalbera.jjrb.di.component.news;

import com.zalbera.jjrb.di.module.news.NewsListModule;
import com.zalbera.jjrb.mvp.ui.news.activity.PhotoBrowActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.ActivityScope;

@ActivityScope
@Component(modules = NewsListModule.class, dependencies = AppComponent.class)
public interface PhotoBrowComponent {

  void injectPhotoBrow(PhotoBrowActivity activity);

}
