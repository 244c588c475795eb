/*
 * Dagger module for the prize contract: it serves the constructor's view and returns the injected
 * LotteryPresenter as the prize model.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.PrizeContract;
import app.presenter2.LotteryPresenter;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

@Module
public class UserSixthModule {
    private PrizeContract.PrizeView delegate;

    public UserSixthModule(PrizeContract.PrizeView delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    PrizeContract.PrizeModel provideSixthUserSubscription(LotteryPresenter presenter) {
        // No wrapping, so LotteryPresenter must implement PrizeModel.
        return presenter;
    }

    @FragmentScope
    @Provides
    PrizeContract.PrizeView getDelegate() {
        return delegate;
    }

}
