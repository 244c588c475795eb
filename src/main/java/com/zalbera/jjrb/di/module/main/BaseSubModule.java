/*
 * Dagger module for the BaseSub fragment, handing out its constructor's view and the injected
 * BaseSubModel typed as BaseSubContract.Model, both under @FragmentScope.
 */
package com.zalbera.jjrb.di.module.main;

import com.zalbera.jjrb.mvp.contract.main.BaseSubContract;
import com.zalbera.jjrb.mvp.model.data.main.BaseSubModel;
import app.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class BaseSubModule {
    /**
     * Assigned only in the constructor, so provideBaseSubView always returns this same reference.
     */
    private BaseSubContract.View view;
    /**
     * 构建BaseSubModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public BaseSubModule(BaseSubContract.View view) {
        this.view = view;
    }
    @FragmentScope
    @Provides
    BaseSubContract.View provideBaseSubView(){
        return this.view;
    }
    @FragmentScope
    @Provides
    BaseSubContract.Model provideBaseSubModel(BaseSubModel model){
        return model;
    }
}
