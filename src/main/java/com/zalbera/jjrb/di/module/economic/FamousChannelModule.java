package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousChannelContract;
import di.scope.h_2;
import di.scope.i_2;
import app.economic.GroupListPresenter;
import app.scope.FragmentScope;

@h_2
public class FamousChannelModule {
    private FamousChannelContract.View2 view;

    public FamousChannelModule(FamousChannelContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @i_2
    FamousChannelContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @i_2
    FamousChannelContract.Model provideModel(GroupListPresenter mPresenter) {
        return mPresenter;
    }
}
