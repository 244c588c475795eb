/*
 * Links the points screen to a model that loads the user, signs in, pages the points history by
 * current page and fetches the points detail, each as an Observable wrapped in JBaseResult. The
 * view has a callback for each result. The two getUserInfo methods differ in type: the model's
 * yields PhoneLoginData, while the view's takes a User.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.IntegralDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.PointHistoryItem;
import com.zalbera.jjrb.mvp.model.entity.user.SignInData;
import com.zalbera.jjrb.mvp.model.entity.user.User;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 积分明细、签到-contract
 */
public interface IntegralContract {

    interface IntegralView extends IView {

        void handleIntegralDetail(IntegralDetailData data);

        void handleSignInSuccess(SignInData data);

        void getUserInfo(User user);

        void getPointOperateList(List<PointHistoryItem> dataList);
    }

    interface IntegralModel extends IModel {

        Observable<JBaseResult<PhoneLoginData>> getUserInfo();

        Observable<JBaseResult<SignInData>> signIn();

        Observable<JBaseResult<List<PointHistoryItem>>> fetchPointHistory(int current);

        Observable<JBaseResult<IntegralDetailData>> getIntegralDetail();
    }
}
