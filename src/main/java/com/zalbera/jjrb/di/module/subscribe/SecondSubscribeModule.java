/*
 * Dagger module for the my-subscribe contract: the constructor's view becomes the view binding,
 * and the injected MySubscribePresenter becomes the model binding.
 */
package com.zalbera.jjrb.di.module.subscribe;

import app.scope.FragmentScope;
import app.subscribe.MySubscribeContract;
import app.subscribe2.MySubscribePresenter;
import dagger.Module;
import dagger.Provides;

@Module
public class SecondSubscribeModule {
    private MySubscribeContract.MySubscribeView2 delegate;

    public SecondSubscribeModule(MySubscribeContract.MySubscribeView2 delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    MySubscribeContract.MySubscribeModel provideSecondSubscription(MySubscribePresenter presenter) {
        // The same presenter object is returned, so it must implement the model interface.
        return presenter;
    }

    @FragmentScope
    @Provides
    MySubscribeContract.MySubscribeView2 getDelegate() {
        return delegate;
    }

}
