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
         * Argument order is new password, then old password, then the verification code.
         */
        Observable<JBaseResult> updatePassword(String password, String oldPassword, String code);

        Observable<JBaseResult<Boolean>> checkVerifyCode(String code);
    }
}
