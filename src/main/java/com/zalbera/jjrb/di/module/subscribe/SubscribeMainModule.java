/*
 * Dagger module for one fragment-scoped graph: the view contract resolves to the instance passed
 * to the constructor, and the model contract resolves to an injected SubscribeMainModel.
 */
package com.zalbera.jjrb.di.module.subscribe;

import com.zalbera.jjrb.mvp.contract.subscribe.SubscribeMainContract;
import com.zalbera.jjrb.mvp.model.data.subscribe.SubscribeMainModel;
import app.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SubscribeMainModule {

    /**
     * Set only by the constructor; a null value here makes the view factory throw on lookup.
     */
    private SubscribeMainContract.View view;

    public SubscribeMainModule(SubscribeMainContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SubscribeMainContract.View provideSubscribeMainView() {
        return view;
    }
    

    @FragmentScope
    @Provides
    SubscribeMainContract.Model provideSubscribeMainModel(SubscribeMainModel model) {
        return model;
    }
    
}
