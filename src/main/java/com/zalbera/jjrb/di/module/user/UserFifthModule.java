/*
 * Dagger module for the cancel-account contract: it returns the constructor's view as the view
 * binding and binds the model to the injected AppInitPresenter.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.CancelAccountContract;
import app.presenter2.AppInitPresenter;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

@Module
public class UserFifthModule {
    private CancelAccountContract.CancelAccountView delegate;

    public UserFifthModule(CancelAccountContract.CancelAccountView delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    CancelAccountContract.CancelAccountModel provideFifthUserSubscription(AppInitPresenter presenter) {
        // Identity mapping, so AppInitPresenter must implement CancelAccountModel.
        return presenter;
    }

    @FragmentScope
    @Provides
    CancelAccountContract.CancelAccountView getDelegate() {
        return delegate;
    }

}
