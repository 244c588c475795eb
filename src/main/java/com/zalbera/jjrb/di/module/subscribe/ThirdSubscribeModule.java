/*
 * Dagger module for the subscribe-list contract: it returns the constructor's view as the view
 * binding and the injected SubscribeListPresenter as the model binding.
 */
package com.zalbera.jjrb.di.module.subscribe;

import app.scope.FragmentScope;
import app.subscribe.SubscribeListContract;
import app.subscribe2.SubscribeListPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class ThirdSubscribeModule {
    private SubscribeListContract.SubscribeListView delegate;

    public ThirdSubscribeModule(SubscribeListContract.SubscribeListView delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    SubscribeListContract.SubscribeListModel provideThirdSubscription(SubscribeListPresenter presenter) {
        // This is an identity mapping, so the presenter itself serves as the model.
        return presenter;
    }

    @FragmentScope
    @Provides
    SubscribeListContract.SubscribeListView getDelegate() {
        return delegate;
    }

}
