/*
 * Both provider methods are @ActivityScope, so a component declared with that scope reuses one
 * result of each. The presenter is returned unchanged, which compiles only because
 * FeedbackPresenter is an OperateModel.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.OperateContract;
import app.presenter2.FeedbackPresenter;
import app.scope.ActivityScope;
import dagger.Module;
import dagger.Provides;

/**
 * For feedback: supplies the OperateView given at construction and exposes FeedbackPresenter as
 * OperateModel.
 */
@Module
public class FourthUserModule {
    /**
     * Stored as given, even null. A null view is rejected by the view factory's check when it is
     * requested, not here.
     */
    private OperateContract.OperateView delegate;

    public FourthUserModule(OperateContract.OperateView delegate) {
        this.delegate = delegate;
    }

    @ActivityScope
    @Provides
    OperateContract.OperateModel provideFourthUserSubscription(FeedbackPresenter presenter) {
        return presenter;
    }

    @ActivityScope
    @Provides
    OperateContract.OperateView getDelegate() {
        return delegate;
    }
}
