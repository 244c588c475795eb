/*
 * Declares a fragment-scoped injector that fills LiveTaskListFragment's fields using AppComponent
 * dependencies and the bindings in FifthUserModule.
 */
package com.zalbera.jjrb.di.component.user;

import app.scope.FragmentScope;

import com.zalbera.jjrb.di.module.user.FifthUserModule;
import com.zalbera.jjrb.mvp.ui.user.fragment.LiveTaskListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FifthUserModule.class)
public interface UserPageFragmentComponent {
  void inject(LiveTaskListFragment fragment);
}
