/*
 * Dagger module for one fragment-scoped graph: the view contract resolves to the instance given to
 * the constructor, and the model contract resolves to an injected SubscribeListModel.
 */
package com.zalbera.jjrb.di.module.subscribe;

import com.zalbera.jjrb.mvp.contract.subscribe.SubscribeListContract;
import com.zalbera.jjrb.mvp.model.data.subscribe.SubscribeListModel;
import app.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SubscribeListModule {

    /**
     * Set only by the constructor; if it is null, the view factory throws on its first request.
     */
    private SubscribeListContract.View view;

    public SubscribeListModule(SubscribeListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SubscribeListContract.View provideSubscribeListView() {
        return view;
    }
    

    @FragmentScope
    @Provides
    SubscribeListContract.Model provideSubscribeListModel(SubscribeListModel model) {
        return model;
    }
    
}
