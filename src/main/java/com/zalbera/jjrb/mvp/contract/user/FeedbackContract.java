/*
 * Declares sending feedback: the Model posts the content string and returns a raw JBaseResult, and
 * the View's callback takes a message string.
 */
package com.zalbera.jjrb.mvp.contract.user;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * describe: 意见反馈-contract
 * -------------------------
 */
public interface FeedbackContract {

    interface Model extends IModel {

        Observable<JBaseResult> feedback(String content);
    }

    interface View extends IView {
        void showOperateSuccess(String msg);
    }
}
