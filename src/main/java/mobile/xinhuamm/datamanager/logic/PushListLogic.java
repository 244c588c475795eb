/*
 * Loads a PushListResult for the pn value from the Bundle. The constructor stores pn, and
 * invokeLogic passes it to LogicDataManager.getPushList inside a RequestAction whose result goes
 * to defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.push.PushListResult;

public class PushListLogic extends BaseLogic {
    private int pn;
    
    public PushListLogic(Context context, Messenger messenger, Bundle bundle) {
        super(context, messenger, bundle);
    	// An absent pn gives 0, and getPushList then receives that 0.
    	this.pn=bundle.getInt("pn", 0);
    }
    @Override
    public void invokeLogic() {
        RequestAction<PushListResult> task = new RequestAction<PushListResult>(
                defaultCallBack) {

            @Override
            public PushListResult call() {
                return LogicDataManager.getInstance(context).getPushList(pn);
            }
        };
        fireConcurrenceTask(task);
    }
}
