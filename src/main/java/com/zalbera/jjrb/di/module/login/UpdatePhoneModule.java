/*
 * Dagger module for the update-phone screen, binding the view handed to its constructor and
 * exposing an injected UpdatePhoneModel as UpdatePhoneContract.Model, both under @ActivityScope.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.UpdatePhoneContract;
import com.zalbera.jjrb.mvp.model.data.login.UpdatePhoneModel;
import app.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class UpdatePhoneModule {
    /**
     * Never reassigned after construction, so every call to provideUpdatePhoneView returns this
     * same reference, null included.
     */
    private UpdatePhoneContract.View view;
    /**
     * 构建UpdatePhoneModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public UpdatePhoneModule(UpdatePhoneContract.View view) {
        this.view = view;
    }
    @ActivityScope
    @Provides
    UpdatePhoneContract.View provideUpdatePhoneView(){
        return this.view;
    }
    @ActivityScope
    @Provides
    UpdatePhoneContract.Model provideUpdatePhoneModel(UpdatePhoneModel model){
        return model;
    }
}
