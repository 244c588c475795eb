/*
 * Checks for an update: it takes nothing from the Bundle and wraps the argument-free
 * LogicDataManager.checkUpdate call in a RequestAction that invokeLogic passes to
 * fireConcurrenceTask with defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.config.checkversion.CheckUpdateResult;

public class CheckUpdateLogic extends BaseLogic {

    public CheckUpdateLogic(Context context, Messenger backMsg, Bundle bundle) {
        super(context, backMsg, bundle);
    }

    @Override
    public void invokeLogic() {

        RequestAction<CheckUpdateResult> action = new RequestAction<CheckUpdateResult>(defaultCallBack) {
            @Override
            public CheckUpdateResult call() {
                // Nothing is cached on this object, so each invokeLogic call builds a new action
                // around a new checkUpdate call.
                return LogicDataManager.getInstance(context).checkUpdate();
            }
        };

        fireConcurrenceTask(action);
    }
}
