package user.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface UpdatePasswordContract {

    interface UpdatePwdView extends IView {
        void showUpdatePwdSuccess();
    }

    interface UpdatePwdModel extends IModel {
        /**
         * Argument order is phone, then the verification code, then the new password.
         */
        Observable<JBaseResult> updatePwd(String phone, String verifyCode, String password);

        Observable<JBaseResult<Boolean>> getVerifyCode(String phone);
    }
}
