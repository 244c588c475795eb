package user.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.b0_2;

public interface MobileContract {

    interface MobileView extends IView {
        void showUpdateMobileSuccess(String password);
    }

    interface MobileModel extends IModel {
        /**
         * The result is a raw JBaseResult with no typed payload.
         */
        b0_2<JBaseResult> updateMobile(String verifyCode, String newMobile);

        /**
         * The result holds a Boolean in JBaseResult.
         */
        b0_2<JBaseResult<Boolean>> checkVerifyCode(String code);

    }
}
