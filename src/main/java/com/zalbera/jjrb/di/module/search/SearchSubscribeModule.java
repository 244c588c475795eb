/*
 * Binds the SearchSubscribeContract View and Model for a fragment-scoped graph. The View is the
 * instance given to the constructor, and the Model is the injected SearchSubscribeModel returned
 * under its contract type.
 */
package com.zalbera.jjrb.di.module.search;

import com.zalbera.jjrb.mvp.contract.search.SearchSubscribeContract;
import com.zalbera.jjrb.mvp.model.data.search.SearchSubscribeModel;
import app.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class SearchSubscribeModule {
    private SearchSubscribeContract.View view;

    /**
     * 构建SearchSubscribeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SearchSubscribeModule(SearchSubscribeContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SearchSubscribeContract.View provideSearchSubscribeView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    SearchSubscribeContract.Model provideSearchSubscribeModel(SearchSubscribeModel model) {
        return model;
    }
}
