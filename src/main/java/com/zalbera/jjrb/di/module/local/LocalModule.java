/*
 * Binds the location Model interface to LocationModelImpl and View2 to the object given at
 * construction, each reused once per fragment-scoped component.
 */
package com.zalbera.jjrb.di.module.local;

import dagger.Module;
import dagger.Provides;
import app.contract2.LocationContract;
import app.news.model.LocationModelImpl;
import app.scope.FragmentScope;

@Module
public class LocalModule {

    /**
     * Returned unchanged by provideB; if it is null, LocalModuleBFactory.get() throws.
     */
    private LocationContract.View2 dependency;

    public LocalModule(LocationContract.View2 dependency){
        this.dependency = dependency;
    }


    @Provides
    @FragmentScope //添加这个注解
    LocationContract.Model provideA(LocationModelImpl model) {
        return model;
    }


    @Provides
    @FragmentScope //添加这个注解
    LocationContract.View2 provideB() {
        return dependency;
    }
}
