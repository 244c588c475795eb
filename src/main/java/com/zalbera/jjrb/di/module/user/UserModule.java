/*
 * Dagger module for the upload contract: it returns the constructor's view as the view binding and
 * the injected PrizeConvertPresenter as the upload model.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.UploadContract;
import app.presenter2.PrizeConvertPresenter;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {
    private UploadContract.UploadView delegate;

    public UserModule(UploadContract.UploadView delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    UploadContract.UploadModel provideUserSubscription(PrizeConvertPresenter presenter) {
        // Identity mapping, so the presenter must implement UploadModel.
        return presenter;
    }

    @FragmentScope
    @Provides
    UploadContract.UploadView getDelegate() {
        return delegate;
    }

}
