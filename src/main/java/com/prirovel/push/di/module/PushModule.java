package com.prirovel.push.di.module;

import app.push.PushRecordContract;
import app.push.PushRecordContract.PushRecordView;
import di.scope.h_2;
import di.scope.i_2;
import model.RecordModel;

/**
 * Supplies the view given to the constructor and passes the injected RecordModel through unchanged
 * as the contract model.
 */
@h_2
public class PushModule {

    private PushRecordView dependency;

    public PushModule(PushRecordView dependency) {
        this.dependency = dependency;
    }

    @m6.b_2
    @i_2
    PushRecordContract.PushRecordView provideStore() {
        return dependency;
    }

    @m6.b_2
    @i_2
    PushRecordContract.PushRecordModel provideHandler(RecordModel model){
        return model;
    }

}
