/*
 * Pairs a view told of a changed phone number with a model that requests a verification code and
 * updates the number; updateMobile yields an untyped JBaseResult.
 */
package user.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface MobileContract {

    interface MobileView extends IView {
        void showUpdateMobileSuccess(String password);
    }

    interface MobileModel extends IModel {
        Observable<JBaseResult> updateMobile(String phone, String verifyCode);

        Observable<JBaseResult<Boolean>> getVerifyCode(String phone);

    }
}
