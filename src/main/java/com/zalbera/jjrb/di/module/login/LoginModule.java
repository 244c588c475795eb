package com.zalbera.jjrb.di.module.login;

import di.scope.h_2;
import di.scope.i_2;
import app.scope.ActivityScope;
import user.mvp.PasswordContract;
import usermodel.PasswordModelImpl;

@h_2
public class LoginModule {

    private PasswordContract.PasswordView dependency;

    /**
     * The view passed in here is returned unchanged by provideB, so a null only fails later, in
     * the B factory's null check.
     */
    public LoginModule(PasswordContract.PasswordView dependency){
        this.dependency = dependency;
    }


    @i_2
    @ActivityScope //添加这个注解
    PasswordContract.PasswordModel provideA(PasswordModelImpl model) {
        return model;
    }


    @i_2
    @ActivityScope //添加这个注解
    PasswordContract.PasswordView provideB() {
        return dependency;
    }
}
