/*
 * Binds LoginContract's model to PhoneLoginModel and its view to the object supplied at
 * construction, with each cached once per activity-scoped component.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.Module;
import dagger.Provides;
import app.scope.ActivityScope;
import user.mvp.LoginContract;
import com.zalbera.jjrb.mvp.model.data.login.PhoneLoginModel;

@Module
public class LoginSecondModule {

    /**
     * Returned unchanged by provideB; if null, LoginSecondModuleBFactory.get() throws.
     */
    private LoginContract.LoginView dependency;

    public LoginSecondModule(LoginContract.LoginView dependency){
        this.dependency = dependency;
    }


    @Provides
    @ActivityScope //添加这个注解
    LoginContract.LoginModel provideA(PhoneLoginModel model) {
        return model;
    }


    @Provides
    @ActivityScope //添加这个注解
    LoginContract.LoginView provideB() {
        return dependency;
    }
}
