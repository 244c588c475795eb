/*
 * Declares a fragment-scoped injector whose single inject method fills MailActivity's fields from
 * AppComponent and the bindings in SixthUserModule.
 */
package com.zalbera.jjrb.di.component.user;

import app.scope.FragmentScope;

import com.zalbera.jjrb.di.module.user.SixthUserModule;
import com.zalbera.jjrb.mvp.ui.user.activity.MailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = SixthUserModule.class)
public interface MailActivityComponent {

  void inject(MailActivity activity);
}
