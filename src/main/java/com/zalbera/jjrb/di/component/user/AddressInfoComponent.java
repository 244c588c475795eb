/*
 * Declares a FragmentScope component that injects AddressInfoActivity from UserModule bindings
 * plus the dependencies AppComponent exposes.
 */
package com.zalbera.jjrb.di.component.user;

import com.zalbera.jjrb.di.module.user.UserModule;
import com.zalbera.jjrb.mvp.ui.user.activity.AddressInfoActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;
import app.scope.FragmentScope;

@FragmentScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface AddressInfoComponent {
    void inject(AddressInfoActivity activity);
}
