/*
 * Dagger module that binds one fixed PushContract.View and the PushModel it receives as
 * PushContract.Model, both under ActivityScope.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.PushContract;
import com.zalbera.jjrb.mvp.model.data.user.PushModel;
import app.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class PushModule
{
    private PushContract.View view;

    /**
     * 构建PushModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public PushModule(PushContract.View view)
    {
        this.view = view;
    }
    
    @ActivityScope
    @Provides
    PushContract.View providePushView()
    {
        return this.view;
    }

    /**
     * The argument is returned unchanged, binding the PushModel object itself under the interface
     * type.
     */
    @ActivityScope
    @Provides
    PushContract.Model providePushModel(PushModel model)
    {
        return model;
    }
}
