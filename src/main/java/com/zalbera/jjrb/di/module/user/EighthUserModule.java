package com.zalbera.jjrb.di.module.user;

import app.contract.RecordDetailContract;
import app.presenter2.PrizeDetailPresenter;
import app.scope.ActivityScope;
import dagger.Module;
import dagger.Provides;

/**
 * For an exchange record's detail: supplies the RecordDetailView given at construction and exposes PrizeDetailPresenter as
 * RecordDetailModel.
 */
@Module
public class EighthUserModule {
    private RecordDetailContract.RecordDetailView delegate;

    public EighthUserModule(RecordDetailContract.RecordDetailView delegate) {
        this.delegate = delegate;
    }

    @ActivityScope
    @Provides
    RecordDetailContract.RecordDetailModel provideEighthUserSubscription(PrizeDetailPresenter presenter) {
        return presenter;
    }

    @ActivityScope
    @Provides
    RecordDetailContract.RecordDetailView getDelegate() {
        return delegate;
    }
}
