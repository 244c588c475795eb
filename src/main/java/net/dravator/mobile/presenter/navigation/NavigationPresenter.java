/*
 * Sends navigation and column-subscription requests through BasePresenter's data service. Each
 * reply is sent on to the view model as a NavResult or a BaseResult, chosen by the requestCode the
 * reply carries.
 */
package net.dravator.mobile.presenter.navigation;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.core.nav.NavResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class NavigationPresenter extends BasePresenter implements NavigationWrapper.Presenter {

    private NavigationWrapper.ViewModel viewModel;

    public NavigationPresenter(Context context, NavigationWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void getNav() {
        Bundle data = new Bundle();
        // The reply carries a requestCode too, and handleReply branches on it.
        data.putString("requestCode", "NAV");
        requestData(data);
    }

    @Override
    public void subscribeNavigation(String columnsId) {
        Bundle data = new Bundle();
        data.putString("requestCode", "INTERFACE_ORDERCOLUMNS");
        data.putString("columnIds", columnsId);
        requestData(data);
    }

    @Override
    public void start() {
        // Passes the context field; if onStop cleared it, BasePresenter.onStart binds again with
        // the constructor's context.
        onStart(context);
    }

    @Override
    public void stop() {
        onStop(context);
    }

    @Override
    protected void handleReply(Bundle data) {
        if (data != null) {
            // Lets getParcelable find the app's result classes when unparcelling the reply.
            data.setClassLoader(context.getClassLoader());
            String requestCode = data.getString("requestCode");

            // Replies with any other requestCode are ignored.
            if (requestCode.equals("NAV")) {
                NavResult ret = data.getParcelable("ret");
                viewModel.handleNavigatorResult(ret);
            }else if (requestCode.equals("INTERFACE_ORDERCOLUMNS")) {
                BaseResult ret=data.getParcelable("ret");
                viewModel.handleSubscribeNavigation(ret);

            }
        }
    }
}
