/*
 * Both provider methods are @ActivityScope, so a component declared with that scope reuses one
 * result of each. The presenter is returned unchanged, which compiles only because ReportPresenter
 * is a CreateReportModel.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.CreateReportContract;
import app.presenter2.ReportPresenter;
import app.scope.ActivityScope;
import dagger.Module;
import dagger.Provides;

/**
 * For creating a report: supplies the CreateReportView given at construction and exposes ReportPresenter as
 * CreateReportModel.
 */
@Module
public class ThirdUserModule {
    /**
     * Stored as given, even null. A null view is rejected by the view factory's check when it is
     * requested, not here.
     */
    private CreateReportContract.CreateReportView delegate;

    public ThirdUserModule(CreateReportContract.CreateReportView delegate) {
        this.delegate = delegate;
    }

    @ActivityScope
    @Provides
    CreateReportContract.CreateReportModel provideThirdUserSubscription(ReportPresenter presenter) {
        return presenter;
    }

    @ActivityScope
    @Provides
    CreateReportContract.CreateReportView getDelegate() {
        return delegate;
    }
}
