/*
 * Dagger component declaration that injects PushSettingActivity, taking shared objects from
 * AppComponent and installing LiveModule under FragmentScope.
 */
package com.prirovel.push.di.component;

import com.prirovel.push.di.module.LiveModule;
import com.prirovel.push.mvp.ui.activity.PushSettingActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

@app.scope.FragmentScope
@dagger.Component(dependencies = AppComponent.class, modules = LiveModule.class)
public interface PushSettingComponent {
    void inject(PushSettingActivity activity);
}
