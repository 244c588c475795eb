package com.zalbera.jjrb.di.module.economic;

import economic.contract.BannerContract;
import di.scope.h_2;
import di.scope.i_2;
import app.economic.FamousListPresenter;
import app.scope.FragmentScope;

@h_2
public class BannerModule {
    private BannerContract.View2 view;

    public BannerModule(BannerContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @i_2
    BannerContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @i_2
    BannerContract.Model provideModel(FamousListPresenter mFamousListPresenter) {
        return mFamousListPresenter;
    }
}
