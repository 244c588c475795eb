/*
 * Pairs a view given a string on success with a model whose only call requests a verification code
 * for a phone number.
 */
package user.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface PasswordContract {

    interface PasswordView extends IView {
        void showOperateSuccess(String data);
    }

    interface PasswordModel extends IModel {

        Observable<JBaseResult<Boolean>> getVerifyCode(String phone);
    }
}
