/*
 * Dagger module for a fragment-scoped graph that binds the PushRecordContract pair: the view given
 * to the constructor and the injected RecordModel as the model.
 */
package com.prirovel.push.di.module;

import app.push.PushRecordContract;
import app.push.PushRecordContract.PushRecordView;
import dagger.Module;
import dagger.Provides;
import model.RecordModel;

@Module
public class PushModule {

    private PushRecordView dependency;

    public PushModule(PushRecordView dependency) {
        this.dependency = dependency;
    }

    @app.scope.FragmentScope
    @Provides
    PushRecordContract.PushRecordView provideStore() {
        return dependency;
    }

    /**
     * RecordModel is returned as is, so it must implement PushRecordModel.
     */
    @app.scope.FragmentScope
    @Provides
    PushRecordContract.PushRecordModel provideHandler(RecordModel model){
        return model;
    }

}
