package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousListContract;
import di.scope.h_2;
import di.scope.i_2;
import app.economic.RecommendMediaPresenter;
import app.scope.FragmentScope;

@h_2
public class FamousListModule {
    private FamousListContract.View2 view;

    public FamousListModule(FamousListContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @i_2
    FamousListContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @i_2
    FamousListContract.Model provideModel(RecommendMediaPresenter mPresenter) {
        return mPresenter;
    }
}
