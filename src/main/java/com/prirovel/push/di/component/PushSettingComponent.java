package com.prirovel.push.di.component;

import com.prirovel.push.di.module.LiveModule;
import com.prirovel.push.mvp.ui.activity.PushSettingActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * Implemented by DaggerPushSettingComponent, which needs an AppComponent and a LiveModule.
 */
@m6.b_2
@h7.d_2(dependencies = AppComponent.class, modules = LiveModule.class)
public interface PushSettingComponent {
    void inject(PushSettingActivity activity);
}
