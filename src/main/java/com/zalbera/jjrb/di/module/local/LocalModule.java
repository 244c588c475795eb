package com.zalbera.jjrb.di.module.local;

import di.scope.h_2;
import di.scope.i_2;
import location.LocationContract;
import locationmodel.LocationModelImpl;
import app.scope.FragmentScope;

@h_2
public class LocalModule {

    private LocationContract.View2 dependency;

    /**
     * The view passed in here is returned unchanged by provideB, so a null only fails later, in
     * the B factory's null check.
     */
    public LocalModule(LocationContract.View2 dependency){
        this.dependency = dependency;
    }


    @i_2
    @FragmentScope //添加这个注解
    LocationContract.Model provideA(LocationModelImpl model) {
        return model;
    }


    @i_2
    @FragmentScope //添加这个注解
    LocationContract.View2 provideB() {
        return dependency;
    }
}
