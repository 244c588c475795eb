/*
 * Binds the PhotoBrowContract View and Model for an activity-scoped graph. The View is the object
 * passed to the constructor, and the Model is whatever PhotoBrowModel the graph injects, exposed
 * under its contract type.
 */
package com.zalbera.jjrb.di.module.news;

import com.zalbera.jjrb.mvp.contract.news.PhotoBrowContract;
import com.zalbera.jjrb.mvp.model.data.news.PhotoBrowModel;
import app.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class PhotoBrowModule {
    private PhotoBrowContract.View view;

    /**
     * 构建PhotoBrowModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public PhotoBrowModule(PhotoBrowContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PhotoBrowContract.View providePhotoBrowView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    PhotoBrowContract.Model providePhotoBrowModel(PhotoBrowModel model) {
        return model;
    }
}
