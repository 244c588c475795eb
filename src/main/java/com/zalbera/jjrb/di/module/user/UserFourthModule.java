/*
 * Dagger module for the push-list contract: it serves the constructor's view and the injected
 * PushListPresenter as the model, with both bindings marked ActivityScope.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.PushListContract;
import app.presenter2.PushListPresenter;
import app.scope.ActivityScope;
import dagger.Module;
import dagger.Provides;

@Module
public class UserFourthModule {
    private PushListContract.PushListView delegate;

    public UserFourthModule(PushListContract.PushListView delegate) {
        this.delegate = delegate;
    }

    @ActivityScope
    @Provides
    PushListContract.PushListModel provideFourthUserSubscription(PushListPresenter presenter) {
        // The presenter is returned as the model, with no wrapping.
        return presenter;
    }

    @ActivityScope
    @Provides
    PushListContract.PushListView getDelegate() {
        return delegate;
    }

}
