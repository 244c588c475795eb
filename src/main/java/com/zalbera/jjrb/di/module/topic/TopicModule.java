/*
 * Dagger module for the topic contract: it serves the delegate passed to the constructor and
 * returns the injected HotTopicPresenter as the topic item.
 */
package com.zalbera.jjrb.di.module.topic;

import app.scope.FragmentScope;
import app.topic.HotTopicPresenter;
import app.contract.TopicContracts;
import dagger.Module;
import dagger.Provides;

/**
 *
 * 专题
 */
@Module
public class TopicModule {
    private TopicContracts.TopicDelegate delegate;

    public TopicModule(TopicContracts.TopicDelegate delegate) {
        this.delegate = delegate;
    }

    @FragmentScope
    @Provides
    TopicContracts.TopicItem provideTopicSubscription(HotTopicPresenter presenter) {
        // The presenter is returned as it is and must implement TopicItem.
        return presenter;
    }

    @FragmentScope
    @Provides
    TopicContracts.TopicDelegate getDelegate() {
        return delegate;
    }
}
