/*
 * Dagger module for the Discovery fragment, supplying its constructor's view and exposing an
 * injected DiscoveryModel as DiscoveryContract.Model, both marked @FragmentScope.
 */
package com.zalbera.jjrb.di.module.main;

import com.zalbera.jjrb.mvp.contract.main.DiscoveryContract;
import com.zalbera.jjrb.mvp.model.data.main.DiscoveryModel;
import app.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class DiscoveryModule {
    /**
     * Only written by the constructor; provideDiscoveryView returns it as stored, even if null.
     */
    private DiscoveryContract.View view;
    /**
     * 构建DiscoveryModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public DiscoveryModule(DiscoveryContract.View view) {
        this.view = view;
    }
    @FragmentScope
    @Provides
    DiscoveryContract.View provideDiscoveryView(){
        return this.view;
    }
    @FragmentScope
    @Provides
    DiscoveryContract.Model provideDiscoveryModel(DiscoveryModel model){
        return model;
    }
}
