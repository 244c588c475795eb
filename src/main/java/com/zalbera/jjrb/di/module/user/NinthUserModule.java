package com.zalbera.jjrb.di.module.user;

import app.contract.UnbindContract;
import app.presenter2.ReporterPresenter;
import app.scope.ActivityScope;
import dagger.Module;
import dagger.Provides;

/**
 * For the reporter card (view, unbind): supplies the UnbindView given at construction and exposes ReporterPresenter as
 * UnbindModel.
 */
@Module
public class NinthUserModule {
    private UnbindContract.UnbindView delegate;

    public NinthUserModule(UnbindContract.UnbindView delegate) {
        this.delegate = delegate;
    }

    @ActivityScope
    @Provides
    UnbindContract.UnbindModel provideNinthUserSubscription(ReporterPresenter presenter) {
        return presenter;
    }

    @ActivityScope
    @Provides
    UnbindContract.UnbindView getDelegate() {
        return delegate;
    }
}
