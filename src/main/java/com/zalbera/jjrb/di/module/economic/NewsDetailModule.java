package com.zalbera.jjrb.di.module.economic;

import economic.contract.NewsDetailContract;
import di.scope.h_2;
import di.scope.i_2;
import app.economic.EconomicNewsPresenter;
import app.scope.FragmentScope;

@h_2
public class NewsDetailModule {
    private NewsDetailContract.View2 view;

    public NewsDetailModule(NewsDetailContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @i_2
    NewsDetailContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @i_2
    NewsDetailContract.Model provideModel(EconomicNewsPresenter mEconomicNewsPresenter) {
        return mEconomicNewsPresenter;
    }
}
