/*
 * Dagger module that returns the NewsContract.NewsView passed to its constructor and exposes an
 * injected NewsModel as NewsContract.NewsModel. Both bindings are marked @FragmentScope.
 */
package com.zalbera.jjrb.di.module.news;

import app.contract2.NewsContract;
import app.news.model.NewsModel;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

@Module
public class NewsCommentModule {
    private NewsContract.NewsView model;

    public NewsCommentModule(NewsContract.NewsView model) {
        this.model = model;
    }

    @Provides
    @FragmentScope
    NewsContract.NewsModel bindView(NewsModel presenter) {
        return presenter;
    }

    @Provides
    @FragmentScope
    NewsContract.NewsView getModel() {
        return model;
    }
}
