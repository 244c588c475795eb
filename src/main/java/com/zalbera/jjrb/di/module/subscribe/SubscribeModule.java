/*
 * Dagger module for the subscribe-type contract: it exposes the view given at construction and
 * returns the injected SubscribeTypePresenter as the model.
 */
package com.zalbera.jjrb.di.module.subscribe;

import app.scope.FragmentScope;
import app.subscribe.SubscribeTypeContract;
import app.subscribe2.SubscribeTypePresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class SubscribeModule {
    private SubscribeTypeContract.SubscribeTypeView delegate;

    public SubscribeModule(SubscribeTypeContract.SubscribeTypeView delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    SubscribeTypeContract.SubscribeTypeModel provideSubscription(SubscribeTypePresenter presenter) {
        // No wrapping happens here: the model binding and the presenter are one object.
        return presenter;
    }

    @FragmentScope
    @Provides
    SubscribeTypeContract.SubscribeTypeView getDelegate() {
        return delegate;
    }

}
