/*
 * Binds MobileContract's model to UpdatePhoneModel and its view to the MobileView supplied at
 * construction, with one instance of each kept per activity-scoped component.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.Module;
import dagger.Provides;
import app.scope.ActivityScope;
import user.mvp.MobileContract;
import com.zalbera.jjrb.mvp.model.data.login.UpdatePhoneModel;

@Module
public class LoginFourthModule {

    /**
     * Returned as-is by provideB; a null here makes LoginFourthModuleBFactory.get() throw.
     */
    private MobileContract.MobileView dependency;

    public LoginFourthModule(MobileContract.MobileView dependency){
        this.dependency = dependency;
    }


    @Provides
    @ActivityScope //添加这个注解
    MobileContract.MobileModel provideA(UpdatePhoneModel model) {
        return model;
    }


    @Provides
    @ActivityScope //添加这个注解
    MobileContract.MobileView provideB() {
        return dependency;
    }
}
