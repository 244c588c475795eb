/*
 * Asks for an app version check and hands the result to the view. appUpdate sends a bundle that
 * carries only the CHECKVERSION request code. handleReply ignores null bundles, sets the class
 * loader, and passes the CheckUpdateResult to handleUpdateResult when the code matches.
 */
package net.dravator.mobile.presenter.usercenter;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.config.checkversion.CheckUpdateResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class SettingPresenter extends BasePresenter implements SettingWrapper.Presenter {

    private SettingWrapper.ViewModel viewModel;

    public SettingPresenter(Context context, SettingWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void appUpdate() {
        Bundle data = new Bundle();
        // No other fields go into this bundle; the request code alone names the check.
        data.putString("requestCode", "CHECKVERSION");

        requestData(data);

    }

    @Override
    public void start() {
        this.onStart(context);
    }

    @Override
    public void stop() {
        this.onStop(context);
    }

    @Override
    protected void handleReply(Bundle data) {
        if (data != null) {
            data.setClassLoader(context.getClassLoader());
            String requestCode = data.getString("requestCode");
            if (requestCode.equals("CHECKVERSION")) {
                CheckUpdateResult ret = data.getParcelable("ret");
                viewModel.handleUpdateResult(ret);
            }
        }
    }
}
