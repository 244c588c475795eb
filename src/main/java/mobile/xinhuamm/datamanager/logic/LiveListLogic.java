/*
 * Fetches a LiveListResult by passing page and companyId from the Bundle to
 * LogicDataManager.getLiveList inside a RequestAction handed to fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.sense.live.LiveListResult;

public class LiveListLogic extends BaseLogic {
    private int page;
    private long companyId;
    public LiveListLogic(Context context, Messenger messenger, Bundle bundle) {
		super(context, messenger, bundle);
		// Both fields fall back to 0 when their key is absent, so a bare Bundle requests page 0
		// for companyId 0.
		this.page=bundle.getInt("page");
		this.companyId=bundle.getLong("companyId");
	}
    @Override
    public void invokeLogic() {
    RequestAction<LiveListResult> task = new RequestAction<LiveListResult>(
    		    defaultCallBack) {

    		@Override
    		public LiveListResult call() {

    			return LogicDataManager.getInstance(context).getLiveList(page, companyId);
    		}
    	};
    	fireConcurrenceTask(task);
    }
}
