/*
 * Declares an ActivityScope component that injects PushListFragment from UserFourthModule bindings
 * plus the dependencies AppComponent exposes.
 */
package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.UserFourthModule;
import com.zalbera.jjrb.mvp.ui.user.fragment.PushListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.ActivityScope;

@ActivityScope
@Component(modules = UserFourthModule.class, dependencies = AppComponent.class)
public interface PushListComponent {
    void inject(PushListFragment fragment);
}
