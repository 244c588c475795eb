/*
 * Ties the feedback screen to a model that submits one content text through performOperation. On
 * success the view shows a message.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 意见反馈-contract
 */
public interface OperateContract {

    interface OperateView extends IView {

        void showOperateSuccess(String msg);
    }

    interface OperateModel extends IModel {

        Observable<JBaseResult> performOperation(String content);
    }
}
