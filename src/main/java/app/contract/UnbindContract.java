/*
 * Links the reporter unbind screen to a model that loads the reporter's info and sends the unbind
 * request. The view gets the Reporter and a success callback.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 记者信息、解除绑定-contract
 */
public interface UnbindContract {

    interface UnbindView extends IView {

        void handleReporterInfo(Reporter info);

        void handleUnbindSuccess();
    }

    interface UnbindModel extends IModel {

        Observable<BaseResult<Boolean>> unbindReporter();

        Observable<BaseResult<Reporter>> fetchReporterInfo();
    }
}
