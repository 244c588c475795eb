package com.zalbera.jjrb.di.component.login;

import com.zalbera.jjrb.di.module.login.UpdatePhoneModule;
import com.zalbera.jjrb.mvp.ui.login.UpdatePhoneActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import app.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = UpdatePhoneModule.class, dependencies = AppComponent.class)
public interface UpdatePhoneComponent {
    void inject(UpdatePhoneActivity activity);
}
