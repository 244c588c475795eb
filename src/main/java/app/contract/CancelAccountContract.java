/*
 * Links the account-cancellation screen to a model that sends the cancel request and fetches the
 * app config, both as RxJava Observables. The view has a single callback, for a successful cancel.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 注销账号-contract
 */
public interface CancelAccountContract {

    interface CancelAccountView extends IView {

        void cancelSuccess();
    }

    interface CancelAccountModel extends IModel {

        Observable<BaseResult<Object>> cancelAccount();

        Observable<JBaseResult<String>> fetchAppConfig(InitParam param);
    }
}
