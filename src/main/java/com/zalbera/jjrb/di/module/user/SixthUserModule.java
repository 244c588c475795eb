package com.zalbera.jjrb.di.module.user;

import app.contract.UserInfoContract;
import app.presenter2.UserProductPresenter;
import app.scope.ActivityScope;
import dagger.Module;
import dagger.Provides;

/**
 * For the points mall: supplies the UserInfoView given at construction and exposes UserProductPresenter as
 * UserInfoModel.
 */
@Module
public class SixthUserModule {
    private UserInfoContract.UserInfoView delegate;

    public SixthUserModule(UserInfoContract.UserInfoView delegate) {
        this.delegate = delegate;
    }

    @ActivityScope
    @Provides
    UserInfoContract.UserInfoModel provideSixthUserSubscription(UserProductPresenter presenter) {
        return presenter;
    }

    @ActivityScope
    @Provides
    UserInfoContract.UserInfoView getDelegate() {
        return delegate;
    }
}
