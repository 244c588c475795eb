/*
 * Dagger module that binds one fixed PointsDetailContract.View and the PointsDetailModel it
 * receives as the contract's Model, both FragmentScope.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.PointsDetailContract;
import com.zalbera.jjrb.mvp.model.data.user.PointsDetailModel;
import app.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class PointsDetailModule
{
    /**
     * Assigned only in the constructor; a null stored here surfaces later as a
     * NullPointerException from the view factory's check.
     */
    private PointsDetailContract.View view;

    /**
     * 构建PointsDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public PointsDetailModule(PointsDetailContract.View view)
    {
        this.view = view;
    }
    
    @FragmentScope
    @Provides
    PointsDetailContract.View providePointsDetailView()
    {
        return this.view;
    }

    @FragmentScope
    @Provides
    PointsDetailContract.Model providePointsDetailModel(PointsDetailModel model)
    {
        return model;
    }
}
