/*
 * Logs a statistics event. The constructor stores four values from the Bundle, and invokeLogic
 * later passes them in the same order to LogicDataManager.insertStatistics inside a RequestAction
 * whose result goes to defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.BaseResult;

public class InsertStatisticsLogic extends BaseLogic {
	private String event;
	private int actionId;
	private String objName;
	private String objId;
	public InsertStatisticsLogic(Context context, Messenger messenger, Bundle bundle) {
		super(context, messenger, bundle);
		this.event=bundle.getString("event");
		// actionId gets an explicit default of 0 when its key is absent, whereas the three string
		// fields become null in that case.
		this.actionId=bundle.getInt("actionId", 0);
		this.objName=bundle.getString("objName");
		this.objId=bundle.getString("objId");
	}
	@Override
	public void invokeLogic() {
		RequestAction<BaseResult> task = new RequestAction<BaseResult>(
				defaultCallBack) {

			@Override
			public BaseResult call() {

				// The BaseResult returned here is exactly what the callback gets.
				return LogicDataManager.getInstance(context).insertStatistics(
						event,actionId,objName,objId);
			}
		};
		fireConcurrenceTask(task);
	}
}
