/*
 * Requests configuration for a client version: clientVer from the Bundle is given to
 * LogicDataManager.getConfigs inside a RequestAction that invokeLogic passes to
 * fireConcurrenceTask with defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.config.configs.ConfigsResult;

public class ConfigsLogic extends BaseLogic {

    private String clientVer;

    public ConfigsLogic(Context context, Messenger backMsg, Bundle bundle) {
        super(context, backMsg, bundle);

        // Null when the key is absent; the null is forwarded to getConfigs as is.
        this.clientVer = bundle.getString("clientVer");

    }

    @Override
    public void invokeLogic() {

        RequestAction<ConfigsResult> action = new RequestAction<ConfigsResult>(defaultCallBack) {
            @Override
            public ConfigsResult call() {
                return LogicDataManager.getInstance(context).getConfigs(clientVer);
            }
        };

        fireConcurrenceTask(action);
    }
}
