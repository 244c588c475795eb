package com.zalbera.jjrb.di.module.news;

import newscontract.NewsContract;
import newspresenter.NewsPresenter;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

@Module
public class NewsCommentModule {
    /**
     * Stored once and returned unchanged by getModel, so every request gets this view.
     */
    private NewsContract.NewsView model;

    public NewsCommentModule(NewsContract.NewsView model) {
        this.model = model;
    }

    @Provides
    @FragmentScope
    NewsContract.NewsModel bindView(NewsPresenter presenter) {
        return presenter;
    }

    @Provides
    @FragmentScope
    NewsContract.NewsView getModel() {
        return model;
    }
}
