package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousFollowListContract;
import di.scope.h_2;
import di.scope.i_2;
import app.economic.FollowedFamousPresenter;
import app.scope.FragmentScope;

@h_2
public class FamousFollowListModule {
    private FamousFollowListContract.View2 view;

    public FamousFollowListModule(FamousFollowListContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @i_2
    FamousFollowListContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @i_2
    FamousFollowListContract.Model provideModel(FollowedFamousPresenter mFollowedFamousPresenter) {
        return mFollowedFamousPresenter;
    }
}
