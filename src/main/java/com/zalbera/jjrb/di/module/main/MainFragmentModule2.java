package com.zalbera.jjrb.di.module.main;

import app.contract2.SignInContract;
import app.news.model.SignInModel;
import app.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * The sign-in / points-mall / paid-video contract for the H5 pages (JsWapFragment) and the user
 * centre tab (MyFragment).
 */
@Module
public class MainFragmentModule2 {
    private SignInContract.SignInView view;

    public MainFragmentModule2(SignInContract.SignInView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SignInContract.SignInView provideSignInView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    SignInContract.SignInModel provideSignInModel(SignInModel model) {
        return model;
    }
}
