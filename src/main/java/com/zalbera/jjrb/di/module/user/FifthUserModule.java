package com.zalbera.jjrb.di.module.user;

import app.contract.ReporterInfoContract;
import app.presenter2.LiveTaskPresenter;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

/**
 * For the reporter's live tasks: supplies the ReporterInfoView given at construction and exposes LiveTaskPresenter as
 * ReporterInfoModel.
 */
@Module
public class FifthUserModule {
    private ReporterInfoContract.ReporterInfoView delegate;

    public FifthUserModule(ReporterInfoContract.ReporterInfoView delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    ReporterInfoContract.ReporterInfoModel provideFifthUserSubscription(LiveTaskPresenter presenter) {
        return presenter;
    }

    @FragmentScope
    @Provides
    ReporterInfoContract.ReporterInfoView getDelegate() {
        return delegate;
    }
}
