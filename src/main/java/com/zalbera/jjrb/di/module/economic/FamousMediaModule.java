package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousMediaContract;
import di.scope.h_2;
import di.scope.i_2;
import app.economic.MediaInfoPresenter;
import app.scope.FragmentScope;

@h_2
public class FamousMediaModule {
    private FamousMediaContract.View2 view;

    public FamousMediaModule(FamousMediaContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @i_2
    FamousMediaContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @i_2
    FamousMediaContract.Model provideModel(MediaInfoPresenter mMediaInfoPresenter) {
        return mMediaInfoPresenter;
    }
}
