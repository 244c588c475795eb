/*
 * Fetches the startup advertisement: invokeLogic wraps a LogicDataManager call in a RequestAction
 * built with the inherited defaultCallBack and passes it to fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.config.startad.StartADResult;

public class StartADLogic extends BaseLogic {

	public StartADLogic(Context context, Messenger msenger, Bundle data) {
		super(context, msenger, data);
	}

	@Override
	public void invokeLogic() {
		RequestAction<StartADResult> requestAction = new RequestAction<StartADResult>(defaultCallBack) {
			@Override
			public StartADResult call() {
				// Reads nothing from the Bundle; the LogicDataManager instance for this context
				// does the lookup only when the action's call() runs.
				return LogicDataManager.getInstance(context).getStartAD();
			}

		};
		fireConcurrenceTask(requestAction);
	}

}
