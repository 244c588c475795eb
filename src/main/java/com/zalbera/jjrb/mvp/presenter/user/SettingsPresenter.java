/*
 * A presenter over the push news detail model and view that starts no requests. It keeps the error
 * handler and Application passed to its constructor, and onDestroy clears both after the base
 * class's own cleanup.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.PushNewsDetailContract;

import com.dravator.xinhuasdk.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SettingsPresenter extends BasePresenter<PushNewsDetailContract.PushNewsDetailModel, PushNewsDetailContract.PushNewsDetailView> {
  
    private RxErrorHandler mErrorHandler;
    private Application mApplication;

    
    public SettingsPresenter(PushNewsDetailContract.PushNewsDetailModel model, PushNewsDetailContract.PushNewsDetailView rootView
            , RxErrorHandler handler, Application application) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
       this.mApplication = null;
    }

}
