/*
 * Updates the user's head image: the constructor keeps the Bundle's "headimage" string, and
 * invokeLogic passes it to LogicDataManager.updateUserHead inside a RequestAction given to
 * fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.UserHeadResult;

public class UpdateUserHeadLogic extends BaseLogic {
	private String headimage;

	public UpdateUserHeadLogic(Context context, Messenger msenger, Bundle data) {
		super(context, msenger, data);
		// Null if the key is absent; the value is forwarded without any check.
		headimage = data.getString("headimage");
	}

	@Override
	public void invokeLogic() {
		RequestAction<UserHeadResult> requestAction = new RequestAction<UserHeadResult>(defaultCallBack) {

			@Override
			public UserHeadResult call() {
				return LogicDataManager.getInstance(context).updateUserHead(headimage);
			}

		};
		fireConcurrenceTask(requestAction);

	}
}
