package com.zalbera.jjrb.di.module.login;

import di.scope.h_2;
import di.scope.i_2;
import app.scope.ActivityScope;
import user.mvp.MobileContract;
import usermodel.MobileModelImpl;

@h_2
public class LoginFourthModule {

    private MobileContract.MobileView dependency;

    /**
     * The view passed in here is returned unchanged by provideB, so a null only fails later, in
     * the B factory's null check.
     */
    public LoginFourthModule(MobileContract.MobileView dependency){
        this.dependency = dependency;
    }


    @i_2
    @ActivityScope //添加这个注解
    MobileContract.MobileModel provideA(MobileModelImpl model) {
        return model;
    }


    @i_2
    @ActivityScope //添加这个注解
    MobileContract.MobileView provideB() {
        return dependency;
    }
}
