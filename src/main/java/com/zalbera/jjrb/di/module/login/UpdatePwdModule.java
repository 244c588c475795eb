/*
 * Dagger module for the password-update screen, returning its constructor's view as-is and
 * re-exposing an injected UpdatePwdModel as UpdatePwdContract.Model, both under @ActivityScope.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.UpdatePwdContract;
import com.zalbera.jjrb.mvp.model.data.login.UpdatePwdModel;
import app.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class UpdatePwdModule {
    /**
     * Set once in the constructor; provideUpdatePwdView returns it unchanged, including when it is
     * null.
     */
    private UpdatePwdContract.View view;
    /**
     * 构建UpdatePwdModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public UpdatePwdModule(UpdatePwdContract.View view) {
        this.view = view;
    }
    @ActivityScope
    @Provides
    UpdatePwdContract.View provideUpdatePwdView(){
        return this.view;
    }
    @ActivityScope
    @Provides
    UpdatePwdContract.Model provideUpdatePwdModel(UpdatePwdModel model){
        return model;
    }
}
