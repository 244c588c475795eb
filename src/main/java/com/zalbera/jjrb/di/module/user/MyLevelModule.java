/*
 * Dagger module that binds one fixed MyLevelContract.View instance, plus the MyLevelModel it
 * receives as the contract's Model, both under FragmentScope.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.MyLevelContract;
import com.zalbera.jjrb.mvp.model.data.user.MyLevelModel;
import app.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class MyLevelModule
{
    private MyLevelContract.View view;

    /**
     * 构建MyLevelModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MyLevelModule(MyLevelContract.View view)
    {
        this.view = view;
    }
    
    @FragmentScope
    @Provides
    MyLevelContract.View provideMyLevelView()
    {
        return this.view;
    }

    /**
     * The argument is returned as-is, so callers asking for the interface get the MyLevelModel
     * object itself.
     */
    @FragmentScope
    @Provides
    MyLevelContract.Model provideMyLevelModel(MyLevelModel model)
    {
        return model;
    }
}
