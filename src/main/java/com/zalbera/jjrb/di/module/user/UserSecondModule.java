/*
 * Dagger module for the points-task contract: it exposes the view passed at construction and binds
 * the model to the injected PointRulePresenter.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.PointsTaskContract;
import app.presenter2.PointRulePresenter;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

@Module
public class UserSecondModule {
    private PointsTaskContract.PointsTaskView delegate;

    public UserSecondModule(PointsTaskContract.PointsTaskView delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    PointsTaskContract.PointsTaskModel provideSecondUserSubscription(PointRulePresenter presenter) {
        // The presenter itself is returned and must implement PointsTaskModel.
        return presenter;
    }

    @FragmentScope
    @Provides
    PointsTaskContract.PointsTaskView getDelegate() {
        return delegate;
    }

}
