/*
 * Dagger module for one fragment-scoped graph: the view contract resolves to the instance passed
 * to the constructor, and the model contract resolves to an injected MySubscribeModel.
 */
package com.zalbera.jjrb.di.module.subscribe;

import com.zalbera.jjrb.mvp.contract.subscribe.MySubscribeContract;
import com.zalbera.jjrb.mvp.model.data.subscribe.MySubscribeModel;
import app.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MySubscribeModule {

    /**
     * Set only by the constructor; a null value makes the view factory throw when it is asked.
     */
    private MySubscribeContract.View view;

    public MySubscribeModule(MySubscribeContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MySubscribeContract.View provideMySubscribeView() {
        return view;
    }
    

    @FragmentScope
    @Provides
    MySubscribeContract.Model provideMySubscribeModel(MySubscribeModel model) {
        return model;
    }
    
}
