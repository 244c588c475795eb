/*
 * Logs the current user out. It reads nothing from the Bundle and only submits a task that calls
 * LogicDataManager.logout, whose LogoutResult reaches defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.LogoutResult;

/**
 * 登出
 */
public class LogoutLogic extends BaseLogic {

    public LogoutLogic(Context context, Messenger messenger, Bundle bundle) {
        // The Bundle goes only to the superclass; this class takes no values from it.
        super(context, messenger, bundle);
    }

    @Override
    public void invokeLogic() {
        RequestAction<LogoutResult> task = new RequestAction<LogoutResult>(defaultCallBack) {
            @Override
            public LogoutResult call() {
                LogoutResult result = LogicDataManager.getInstance(context).logout();
                return result;
            }
        };
        fireConcurrenceTask(task);
    }
}
