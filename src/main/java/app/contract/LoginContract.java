/*
 * Pairs the profile screen with a model that saves profile edits, logs out, reloads the user and
 * fetches the init config, each as an Observable of JBaseResult. The view receives either the
 * loaded User or, after an operation, the returned login data with a message text.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 个人信息、退出登录-contract
 */
public interface LoginContract {

    interface LoginView extends IView {

        void getUserInfo(User user);

        void operateUserInfoSuccess(PhoneLoginData data, String msg);
    }

    interface LoginModel extends IModel {

        /**
         * Sends the profile fields (user/modify/info) and returns the updated user.
         */
        Observable<JBaseResult<PhoneLoginData>> login(String nickName, String email, int sex, String signature,
                                                      String birthday, String address, String iconUrl);

        /**
         * The result is a raw JBaseResult, so logout declares no typed payload.
         */
        Observable<JBaseResult> logout();

        Observable<JBaseResult<PhoneLoginData>> getUserInfo();

        Observable<JBaseResult<String>> fetchInitConfig(InitParam param);
    }
}
