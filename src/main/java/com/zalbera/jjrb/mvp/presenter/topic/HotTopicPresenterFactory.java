/*
 * Dagger factory for HotTopicPresenter. It keeps one provider for each of the five constructor
 * arguments: model, view, error handler, application and AppManager. create and the constructor
 * only store these providers. Nothing is built until get is called.
 */
package com.zalbera.jjrb.mvp.presenter.topic;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import app.contract.TopicContracts;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HotTopicPresenterFactory implements Factory<HotTopicPresenter> {
    private final Provider<TopicContracts.TopicItem> modelProvider;
    private final Provider<TopicContracts.TopicDelegate> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> dataManagerProvider;

    public HotTopicPresenterFactory(Provider<TopicContracts.TopicItem> modelProvider, Provider<TopicContracts.TopicDelegate> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> dataManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
    }


    /**
     * This has the same effect as the constructor: it stores the five providers and reads none of
     * them.
     */
    public static HotTopicPresenterFactory create(Provider<TopicContracts.TopicItem> modelProvider, Provider<TopicContracts.TopicDelegate> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> dataManagerProvider) {
        return new HotTopicPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, dataManagerProvider);
    }

    @Override
    public HotTopicPresenter get() {
        // Each call reads all five providers once, in constructor order, and returns a new
        // presenter. This factory caches no instance.
        return new HotTopicPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), dataManagerProvider.get());
    }
}
