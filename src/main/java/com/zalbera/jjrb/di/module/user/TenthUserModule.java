package com.zalbera.jjrb.di.module.user;

import app.contract.SystemNoticeContract;
import app.presenter2.ReporterNoticePresenter;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

/**
 * For the reporter's system notices: supplies the SystemNoticeView given at construction and exposes ReporterNoticePresenter as
 * SystemNoticeModel.
 */
@Module
public class TenthUserModule {
    private SystemNoticeContract.SystemNoticeView delegate;

    public TenthUserModule(SystemNoticeContract.SystemNoticeView delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    SystemNoticeContract.SystemNoticeModel provideTenthUserSubscription(ReporterNoticePresenter presenter) {
        return presenter;
    }

    @FragmentScope
    @Provides
    SystemNoticeContract.SystemNoticeView getDelegate() {
        return delegate;
    }
}
