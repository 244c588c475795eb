/*
 * Sends the welcome screen's start-up requests and routes their replies to the view. Each request
 * method builds a Bundle tagged with a requestCode string and hands it to BasePresenter's
 * requestData. handleReply dispatches on the requestCode found in the reply, unpacks the
 * parcelable stored under "ret" and calls the matching ViewModel handler. The codes written by the
 * request methods must match those compared in handleReply, or a reply never reaches the view.
 */
package net.dravator.mobile.presenter.welcome;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import mobile.xinhuamm.common.util.PackageUtil;

import net.dravator.mobile.model.ChannelIdHelper;
import net.dravator.mobile.model.config.checkversion.CheckUpdateResult;
import net.dravator.mobile.model.config.configs.AliyunKeyResult;
import net.dravator.mobile.model.config.configs.ConfigsResult;
import net.dravator.mobile.model.config.init.InitResult;
import net.dravator.mobile.model.config.startad.StartADResult;
import net.dravator.mobile.model.core.nav.NavResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class WelcomePresenter extends BasePresenter implements WelcomeWrapper.Presenter {

    private WelcomeWrapper.ViewModel viewModel;


    public WelcomePresenter(Context context
            , WelcomeWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        setBackground(true);
    }


    @Override
    public void init() {
        Bundle data = new Bundle();
        data.putString("requestCode", "INT");
        data.putString("clientVer",PackageUtil.getVersionName(context));
        // The channel value read from the UMENG_CHANNEL manifest metadata is mapped through
        // ChannelIdHelper, and prefixing "" turns the result into a string whatever its type.
        data.putString("clientMarket",""+ChannelIdHelper.getJJRBchannelId(PackageUtil.getMataValue(context, "UMENG_CHANNEL")));
        requestData(data);
    }

    @Override
    public void checkUpdate() {
        Bundle data = new Bundle();
        data.putString("requestCode", "CHECKVERSION");
        requestData(data);
    }

    @Override
    public void getConfigs() {
        Bundle data = new Bundle();
        data.putString("requestCode", "CONFIGS");
        data.putString("clientVer",PackageUtil.getVersionName(context));
        requestData(data);
    }

    @Override
    public void getStartAD() {
        Bundle data = new Bundle();
        data.putString("requestCode", "STARTAD");
        requestData(data);
    }



    @Override
    public void getNav() {
        Bundle data = new Bundle();
        data.putString("requestCode", "NAV");
        requestData(data);
    }

    @Override
    public void getAliKey() {
        Bundle data = new Bundle();
        data.putString("requestCode", "GETALIKEY");
        requestData(data);
    }

    /**
     * start and stop hand the stored context to BasePresenter's lifecycle hooks.
     */
    @Override
    public void start() {
        onStart(context);
    }

    @Override
    public void stop() {
        onStop(context);
    }

    @Override
    protected void handleReply(Bundle data) {
        if (data != null) {
            // The class loader must be set before getParcelable so that the app's Parcelable
            // result classes can be unmarshalled from the Bundle.
            data.setClassLoader(context.getClassLoader());
            String requestCode = data.getString("requestCode");
            // Null data, a missing code or an unknown code is dropped without any view callback.
            if (!TextUtils.isEmpty(requestCode)) {
               if (requestCode.equals("CHECKVERSION")) {
                    // If the reply holds no "ret" entry, getParcelable yields null, and that null
                    // is passed on to the view as is.
                    CheckUpdateResult ret = data.getParcelable("ret");
                    viewModel.handleCheckUpdateResult(ret);
                }else if(requestCode.equals("INT")){
                   InitResult ret = data.getParcelable("ret");
                   viewModel.handleInitResult(ret);
               }else if(requestCode.equals("CONFIGS")){
                   ConfigsResult ret = data.getParcelable("ret");
                   viewModel.handleConfigsResult(ret);
               } else if(requestCode.equals("STARTAD")){
                   StartADResult ret = data.getParcelable("ret");
                   viewModel.handleStartADResult(ret);
               } else if(requestCode.equals("NAV")){
                   NavResult ret = data.getParcelable("ret");
                   viewModel.handleNavResult(ret);
               } else if(requestCode.equals("GETALIKEY")){
                   AliyunKeyResult ret = data.getParcelable("ret");
                   viewModel.handleAliKey(ret);
               }

            }
        }
    }
}
