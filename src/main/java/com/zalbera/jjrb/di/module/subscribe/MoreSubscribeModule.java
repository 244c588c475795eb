/*
 * Dagger module for one fragment-scoped graph: the view contract resolves to the instance handed
 * to the constructor, and the model contract resolves to an injected MoreSubscribeModel.
 */
package com.zalbera.jjrb.di.module.subscribe;

import com.zalbera.jjrb.mvp.contract.subscribe.MoreSubscribeContract;
import com.zalbera.jjrb.mvp.model.data.subscribe.MoreSubscribeModel;
import app.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MoreSubscribeModule {

    /**
     * Set only by the constructor; if it is null, the view factory throws on its first lookup.
     */
    private MoreSubscribeContract.View view;

    public MoreSubscribeModule(MoreSubscribeContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MoreSubscribeContract.View provideMoreSubscribeView() {
        return view;
    }
    

    @FragmentScope
    @Provides
    MoreSubscribeContract.Model provideMoreSubscribeModel(MoreSubscribeModel model) {
        return model;
    }
    
}
