/*
 * Dagger module for the subscribe-detail contract: the view passed to the constructor is served as
 * the view binding, and the injected presenter is served as the model binding.
 */
package com.zalbera.jjrb.di.module.subscribe;

import app.scope.FragmentScope;
import app.subscribe.SubscribeDetailContract;
import app.subscribe2.SubscribeDetailPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class FourthSubscribeModule {
    private SubscribeDetailContract.SubscribeDetailView delegate;

    public FourthSubscribeModule(SubscribeDetailContract.SubscribeDetailView delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    SubscribeDetailContract.SubscribeDetailModel provideFourthSubscription(SubscribeDetailPresenter presenter) {
        // The presenter must implement the model interface, and the same object is returned
        // without wrapping.
        return presenter;
    }

    @FragmentScope
    @Provides
    SubscribeDetailContract.SubscribeDetailView getDelegate() {
        return delegate;
    }

}
