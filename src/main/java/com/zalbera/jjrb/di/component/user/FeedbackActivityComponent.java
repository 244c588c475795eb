/*
 * Declares the activity-scoped injector for FeedbackActivity, taking shared objects from
 * AppComponent and screen-specific bindings from FourthUserModule.
 */
package com.zalbera.jjrb.di.component.user;

import app.scope.ActivityScope;

import com.zalbera.jjrb.di.module.user.FourthUserModule;
import com.zalbera.jjrb.mvp.ui.user.activity.FeedbackActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = FourthUserModule.class)
public interface FeedbackActivityComponent {
  void inject(FeedbackActivity activity);
}
