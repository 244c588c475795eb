package com.zalbera.jjrb.di.module.main;

import app.contract2.BriveZaContract;
import app.news.model.BriveZaModel;
import app.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the e-paper tab (HomeFragment) as the view of BriveZaPresenter, and BriveZaModel as its
 * model.
 */
@Module
public class HomeFragmentModule {
    private BriveZaContract.BriveZaView view;

    /**
     * 构建HomeFragmentModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public HomeFragmentModule(BriveZaContract.BriveZaView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    BriveZaContract.BriveZaView provideBriveZaView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    BriveZaContract.BriveZaModel provideBriveZaModel(BriveZaModel model) {
        return model;
    }
}
