/*
 * Fetches a key result from LogicDataManager.getGetAliKey, taking no input from the Bundle;
 * invokeLogic wraps the call in a RequestAction built with defaultCallBack and passes it to
 * fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.config.configs.AliyunKeyResult;

public class GetAliKeyLogic extends BaseLogic {

    public GetAliKeyLogic(Context context, Messenger backMsg, Bundle bundle) {
        super(context, backMsg, bundle);
    }

    @Override
    public void invokeLogic() {

        RequestAction<AliyunKeyResult> action = new RequestAction<AliyunKeyResult>(defaultCallBack) {
            @Override
            public AliyunKeyResult call() {
                // The fetch sits inside call(), so nothing is requested when the object is built.
                return LogicDataManager.getInstance(context).getGetAliKey();
            }
        };

        fireConcurrenceTask(action);
    }
}
