package user.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface UserInfoContract {

    interface UserInfoView extends IView {
        void showUserInfoSuccess();

        void showUploadHeadSuccess(String data);
    }

    interface UserInfoModel extends IModel {
        /**
         * sex is sent as a String, next to avatar and nick.
         */
        Observable<JBaseResult<PhoneLoginData>> updateUserInfo(String avatar, String nick, String sex);
    }
}
