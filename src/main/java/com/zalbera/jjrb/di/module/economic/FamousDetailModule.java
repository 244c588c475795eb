package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousDetailContract;
import di.scope.h_2;
import di.scope.i_2;
import app.economic.FamousDetailPresenter;
import app.scope.FragmentScope;

@h_2
public class FamousDetailModule {
    private FamousDetailContract.View2 view;

    public FamousDetailModule(FamousDetailContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @i_2
    FamousDetailContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @i_2
    FamousDetailContract.Model provideModel(FamousDetailPresenter mFamousDetailPresenter) {
        return mFamousDetailPresenter;
    }
}
