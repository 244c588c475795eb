/*
 * Pairs the navigation screen's view model, which receives nav and subscription results, with the
 * presenter that requests them.
 */
package net.dravator.mobile.presenter.navigation;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.core.nav.NavResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface NavigationWrapper {

    interface ViewModel extends IBaseView<Presenter> {

        void handleNavigatorResult(NavResult ret);
        void handleSubscribeNavigation(BaseResult ret);

    }

    interface Presenter extends IBasePresenter {

        void getNav();
        /**
         * columnsId goes out unchanged as columnIds in an INTERFACE_ORDERCOLUMNS request.
         */
        void  subscribeNavigation(String columnsId);

    }
}
