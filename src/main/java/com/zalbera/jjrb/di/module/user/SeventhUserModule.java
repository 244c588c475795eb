/*
 * Both provider methods are @ActivityScope, so a component declared with that scope reuses one
 * result of each. The presenter is returned unchanged, which compiles only because
 * ReceiveRecordPresenter is a RecordListModel.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.RecordListContract;
import app.presenter2.ReceiveRecordPresenter;
import app.scope.ActivityScope;
import dagger.Module;
import dagger.Provides;

/**
 * For the exchange records: supplies the RecordListView given at construction and exposes ReceiveRecordPresenter as
 * RecordListModel.
 */
@Module
public class SeventhUserModule {
    /**
     * Stored as given, even null. A null view is rejected by the view factory's check when it is
     * requested, not here.
     */
    private RecordListContract.RecordListView delegate;

    public SeventhUserModule(RecordListContract.RecordListView delegate) {
        this.delegate = delegate;
    }

    @ActivityScope
    @Provides
    RecordListContract.RecordListModel provideSeventhUserSubscription(ReceiveRecordPresenter presenter) {
        return presenter;
    }

    @ActivityScope
    @Provides
    RecordListContract.RecordListView getDelegate() {
        return delegate;
    }
}
