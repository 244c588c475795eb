/*
 * Stores the view once at construction and returns it unchanged; the model method only exposes a
 * ChannelModel as the AdsModel interface, both under FragmentScope.
 */
package com.zalbera.jjrb.di.module.main;

import app.news.model.ChannelModel;

import app.contract2.AdsContract;
import app.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * 首页新闻频道页（HomeNewsFragment）：提供频道/广告的 View 和 Model。
 */
@Module
public class HomeNewsModule {
    private AdsContract.AdsView view;

    public HomeNewsModule(AdsContract.AdsView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    AdsContract.AdsView provideAdsView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    AdsContract.AdsModel provideAdsModel(ChannelModel model) {
        // ChannelModel must implement AdsContract.AdsModel for this return to compile.
        return model;
    }
}
