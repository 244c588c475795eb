/*
 * Binds the QuickFlashContract View and Model for a fragment-scoped graph. The View is the
 * constructor argument, and the Model is the injected QuickFlashModel exposed as its contract
 * type.
 */
package com.zalbera.jjrb.di.module.news;

import com.zalbera.jjrb.mvp.contract.news.QuickFlashContract;
import com.zalbera.jjrb.mvp.model.data.news.QuickFlashModel;
import app.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class QuickFlashModule {
    /**
     * This field is set once in the constructor and never reassigned, and provideQuickFlashView
     * returns it as is, null included.
     */
    private QuickFlashContract.View view;

    /**
     * 构建QuickFlashModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public QuickFlashModule(QuickFlashContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    QuickFlashContract.View provideQuickFlashView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    QuickFlashContract.Model provideQuickFlashModel(QuickFlashModel model) {
        return model;
    }
}
