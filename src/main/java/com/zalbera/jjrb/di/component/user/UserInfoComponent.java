/*
 * Declares a Dagger component, scoped with ActivityScope, that uses SettingsModule and the
 * AppComponent dependency to member-inject a UserInfoActivity.
 */
package com.zalbera.jjrb.di.component.user;

import app.scope.ActivityScope;
import com.zalbera.jjrb.di.module.user.SettingsModule;
import com.zalbera.jjrb.mvp.ui.user.activity.UserInfoActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import dagger.Component;

@ActivityScope
@Component(modules = SettingsModule.class, dependencies = AppComponent.class)
public interface UserInfoComponent {

    void inject(UserInfoActivity userInfoActivity);
}
