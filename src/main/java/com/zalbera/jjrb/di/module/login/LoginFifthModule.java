/*
 * Binds UpdatePasswordContract's model to UpdatePwdModel and its view to the object given at
 * construction. Both are scoped so that an activity-scoped component reuses one instance of each.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.Module;
import dagger.Provides;
import app.scope.ActivityScope;
import user.mvp.UpdatePasswordContract;
import com.zalbera.jjrb.mvp.model.data.login.UpdatePwdModel;

@Module
public class LoginFifthModule {

    /**
     * Returned unchanged by provideB; passing null here makes LoginFifthModuleBFactory.get()
     * throw.
     */
    private UpdatePasswordContract.UpdatePwdView dependency;

    public LoginFifthModule(UpdatePasswordContract.UpdatePwdView dependency){
        this.dependency = dependency;
    }


    @Provides
    @ActivityScope //添加这个注解
    UpdatePasswordContract.UpdatePwdModel provideA(UpdatePwdModel model) {
        return model;
    }


    @Provides
    @ActivityScope //添加这个注解
    UpdatePasswordContract.UpdatePwdView provideB() {
        return dependency;
    }
}
