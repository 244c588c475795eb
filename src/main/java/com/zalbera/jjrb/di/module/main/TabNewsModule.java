/*
 * Dagger module for the TabNews fragment, returning its constructor's view unchanged and exposing
 * an injected TabNewsModel as TabNewsContract.Model, both under @FragmentScope.
 */
package com.zalbera.jjrb.di.module.main;

import com.zalbera.jjrb.mvp.contract.main.TabNewsContract;
import com.zalbera.jjrb.mvp.model.data.main.TabNewsModel;
import app.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class TabNewsModule {
    /**
     * Written once in the constructor, so provideTabNewsView returns this same reference every
     * time.
     */
    private TabNewsContract.View view;
    /**
     * 构建TabNewsModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public TabNewsModule(TabNewsContract.View view) {
        this.view = view;
    }
    @FragmentScope
    @Provides
    TabNewsContract.View provideTabNewsView(){
        return this.view;
    }
    @FragmentScope
    @Provides
    TabNewsContract.Model provideTabNewsModel(TabNewsModel model){
        return model;
    }
}
