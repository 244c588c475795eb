/*
 * Defines what the account login screen can ask for, password login and third-party login. It also
 * declares the two callbacks through which the presenter returns each result, typed as
 * PhoneLoginResult and RegThirdResult.
 */
package net.dravator.mobile.presenter.usercenter;

import net.dravator.mobile.model.user.PhoneLoginResult;
import net.dravator.mobile.model.user.RegThirdResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface AccountLoginWrapper {

    interface Presenter extends IBasePresenter {
        void login(String account, String pwd);

        void thirdPartyLogin(String publickey, String nickname, String headimage, int userstatus);
    }

    interface ViewModel extends IBaseView<Presenter> {
        void handleLoginResult(PhoneLoginResult ret);

        void handleThirdPartyLoginResult(RegThirdResult ret);
    }
}
