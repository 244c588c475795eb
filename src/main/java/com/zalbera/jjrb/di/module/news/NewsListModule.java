/*
 * Dagger module that returns the PictureDetailContract.PictureDetailView passed to its constructor
 * and exposes an injected PhotoBrowRepository as PictureDetailContract.PictureDetailModel. Both
 * bindings are marked @ActivityScope.
 */
package com.zalbera.jjrb.di.module.news;

import app.contract2.PictureDetailContract;
import app.news.model.PhotoBrowRepository;
import app.scope.ActivityScope;
import dagger.Module;
import dagger.Provides;

@Module
public class NewsListModule {

    /**
     * Set once by the constructor and returned unchanged by getModel.
     */
    private PictureDetailContract.PictureDetailView model;

    public NewsListModule(PictureDetailContract.PictureDetailView model) {
        this.model = model;
    }

    @Provides
    @ActivityScope
    PictureDetailContract.PictureDetailModel bindView(PhotoBrowRepository presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    PictureDetailContract.PictureDetailView getModel() {
        return model;
    }
}
