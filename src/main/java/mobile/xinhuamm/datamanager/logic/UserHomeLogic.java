/*
 * Fetches user home data: invokeLogic wraps LogicDataManager.getUserHome in a RequestAction built
 * with the inherited defaultCallBack and submits it through fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.UserHomeResult;

public class UserHomeLogic extends BaseLogic {

	public UserHomeLogic(Context context, Messenger msenger, Bundle data) {
		super(context, msenger, data);
	}

	@Override
	public void invokeLogic() {
		RequestAction<UserHomeResult> requestAction = new RequestAction<UserHomeResult>(defaultCallBack) {

			@Override
			public UserHomeResult call() {
				// Takes nothing from the Bundle; LogicDataManager builds the request on its own.
				return LogicDataManager.getInstance(context).getUserHome();
			}

		};
		fireConcurrenceTask(requestAction);

	}
}
