package com.zalbera.jjrb.di.module.main;

import com.zalbera.jjrb.mvp.contract.main.BriveZaContract;
import com.zalbera.jjrb.mvp.model.data.main.BriveZaModel;
import app.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class BriveZaModule {
    /**
     * Set only by the constructor. A null value surfaces only when the view is provided.
     */
    private BriveZaContract.View view;
    /**
     * 构建ReadPaperModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public BriveZaModule(BriveZaContract.View view) {
        this.view = view;
    }
    @FragmentScope
    @Provides
    BriveZaContract.View provideBriveZaView(){
        return this.view;
    }
    /**
     * Exposes BriveZaModel only through the contract interface, so presenters stay independent
     * of the concrete class.
     */
    @FragmentScope
    @Provides
    BriveZaContract.Model provideBriveZaModel(BriveZaModel model){
        return model;
    }
}
