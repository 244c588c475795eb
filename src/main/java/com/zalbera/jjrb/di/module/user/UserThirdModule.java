/*
 * Dagger module for the bind-reporter contract: it returns the constructor's view as the view
 * binding and the injected BindReporterPresenter as the model binding.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.BindReporterContract;
import app.presenter2.BindReporterPresenter;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

@Module
public class UserThirdModule {
    private BindReporterContract.BindReporterView delegate;

    public UserThirdModule(BindReporterContract.BindReporterView delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    BindReporterContract.BindReporterModel provideThirdUserSubscription(BindReporterPresenter presenter) {
        // Identity mapping, so the presenter itself serves as BindReporterModel.
        return presenter;
    }

    @FragmentScope
    @Provides
    BindReporterContract.BindReporterView getDelegate() {
        return delegate;
    }

}
