package com.zalbera.jjrb.di.module.main;

import app.contract2.NewsContract;
import app.news.model.NewsModel;
import app.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * The news lists (NoahNewsListFragment and its subclasses): the fragment as the NewsView over
 * NewsModel.
 */
@Module
public class MainFragmentModule {
    private NewsContract.NewsView view;

    public MainFragmentModule(NewsContract.NewsView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    NewsContract.NewsView provideNewsView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    NewsContract.NewsModel provideNewsModel(NewsModel model) {
        return model;
    }
}
