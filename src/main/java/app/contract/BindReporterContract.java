/*
 * Pairs the reporter-binding screen with its data source. The model fetches a verification code
 * and submits the bind request, each as an RxJava Observable. The view is then told the code or
 * the outcome.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.param.BindReporterParam;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 绑定记者账号-contract
 */
public interface BindReporterContract {

    interface BindReporterView extends IView {

        void handleBindSuccess();

        void handleBindFail();

        void handleVerifyCode(String verifyCode);
    }

    interface BindReporterModel extends IModel {

        Observable<BaseResult<String>> requestVerifyCode();

        Observable<BaseResult<Boolean>> bindReporter(BindReporterParam param);
    }
}
