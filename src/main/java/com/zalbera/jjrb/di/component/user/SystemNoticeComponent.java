/*
 * Declares a FragmentScope component that injects SystemNoticeFragment from TenthUserModule
 * bindings plus the dependencies AppComponent exposes.
 */
package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.TenthUserModule;
import com.zalbera.jjrb.mvp.ui.user.fragment.SystemNoticeFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

@FragmentScope
@Component(modules = TenthUserModule.class, dependencies = AppComponent.class)
public interface SystemNoticeComponent {
    void inject(SystemNoticeFragment fragment);
}
