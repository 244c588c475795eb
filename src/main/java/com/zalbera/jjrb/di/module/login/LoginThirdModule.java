/*
 * Binds UserInfoContract's model to SetUserInfoModel and its view to the constructor argument,
 * with one instance of each kept per activity-scoped component.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.Module;
import dagger.Provides;
import app.scope.ActivityScope;
import user.mvp.UserInfoContract;
import com.zalbera.jjrb.mvp.model.data.login.SetUserInfoModel;

@Module
public class LoginThirdModule {

    /**
     * Returned as-is by provideB; null here makes LoginThirdModuleBFactory.get() throw.
     */
    private UserInfoContract.UserInfoView dependency;

    public LoginThirdModule(UserInfoContract.UserInfoView dependency){
        this.dependency = dependency;
    }


    @Provides
    @ActivityScope //添加这个注解
    UserInfoContract.UserInfoModel provideA(SetUserInfoModel model) {
        return model;
    }


    @Provides
    @ActivityScope //添加这个注解
    UserInfoContract.UserInfoView provideB() {
        return dependency;
    }
}
