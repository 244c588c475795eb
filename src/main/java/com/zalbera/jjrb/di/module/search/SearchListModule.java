/*
 * Dagger module that returns the SubscribeContract.View2 passed to its constructor and exposes an
 * injected SubscribePresenter as SubscribeContract.Model. Both bindings are marked @FragmentScope.
 */
package com.zalbera.jjrb.di.module.search;

import app.presenter.SubscribePresenter;
import app.scope.FragmentScope;
import app.search.contract.SubscribeContract;
import dagger.Module;
import dagger.Provides;

@Module
public class SearchListModule {

    private SubscribeContract.View2 model;

    public SearchListModule(SubscribeContract.View2 model) {
        this.model = model;
    }

    @Provides
    @FragmentScope
    SubscribeContract.Model bindView(SubscribePresenter presenter) {
        return presenter;
    }

    @Provides
    @FragmentScope
    SubscribeContract.View2 getModel() {
        return model;
    }
}
