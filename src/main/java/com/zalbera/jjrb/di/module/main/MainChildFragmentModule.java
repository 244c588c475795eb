/*
 * Pairs the DiscoveryView given at construction with a DiscoveryModel exposed as the
 * DiscoveryContract interface, both bound under FragmentScope.
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.DiscoveryContract;
import app.news.model.DiscoveryModel;
import app.scope.FragmentScope;
import dagger.Module;
import dagger.Provides;

/**
 * 发现页（DiscoveryFragment）：提供服务列表的 View 和 Model。
 */
@Module
public class MainChildFragmentModule {
    private DiscoveryContract.DiscoveryView view;

    public MainChildFragmentModule(DiscoveryContract.DiscoveryView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    DiscoveryContract.DiscoveryView provideDiscoveryView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    DiscoveryContract.DiscoveryModel provideDiscoveryModel(DiscoveryModel model) {
        // Returns the injected DiscoveryModel unchanged; only its static type changes to the
        // contract.
        return model;
    }
}
