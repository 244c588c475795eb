/*
 * Binds PasswordContract's model to FindPwdModel and its view to the constructor argument, each
 * reused within one activity-scoped component.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.Module;
import dagger.Provides;
import app.scope.ActivityScope;
import user.mvp.PasswordContract;
import com.zalbera.jjrb.mvp.model.data.login.FindPwdModel;

@Module
public class LoginModule {

    /**
     * Handed out unchanged by provideB; null here causes LoginModuleBFactory.get() to throw.
     */
    private PasswordContract.PasswordView dependency;

    public LoginModule(PasswordContract.PasswordView dependency){
        this.dependency = dependency;
    }


    @Provides
    @ActivityScope //添加这个注解
    PasswordContract.PasswordModel provideA(FindPwdModel model) {
        return model;
    }


    @Provides
    @ActivityScope //添加这个注解
    PasswordContract.PasswordView provideB() {
        return dependency;
    }
}
