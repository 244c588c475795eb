/*
 * Dagger module that returns the SearchContract.View2 given to its constructor and exposes an
 * injected SearchPresenter as SearchContract.Model. Both bindings are marked @ActivityScope.
 */
package com.zalbera.jjrb.di.module.search;

import app.presenter.SearchPresenter;
import app.scope.ActivityScope;
import app.search.contract.SearchContract;
import dagger.Module;
import dagger.Provides;

@Module
public class SearchPageModule {

    private SearchContract.View2 model;

    public SearchPageModule(SearchContract.View2 model) {
        this.model = model;
    }

    @Provides
    @ActivityScope
    SearchContract.Model bindView(SearchPresenter presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    SearchContract.View2 getModel() {
        return model;
    }
}
