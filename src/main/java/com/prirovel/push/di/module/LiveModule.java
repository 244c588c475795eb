package com.prirovel.push.di.module;

import app.push.StartPushContract.StartPushModel;
import app.push.StartPushContract.StartPushView;
import di.scope.h_2;
import di.scope.i_2;
import model.SettingModel;

@h_2
public class LiveModule {

    private StartPushView dependency;

    public LiveModule(StartPushView dependency) {
        this.dependency = dependency;
    }

    @m6.b_2
    @i_2
    StartPushModel provideHandler(SettingModel model){
        return model;
    }

    @m6.b_2
    @i_2
    StartPushView provideStore() {
        return dependency;
    }
}
