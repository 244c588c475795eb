/*
 * Submits user profile details: uiName, password and headImg are read as strings from the Bundle
 * and forwarded to LogicDataManager.completeUserInfo in a RequestAction that invokeLogic passes to
 * fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.CompleteUserInfoResult;

public class CompleteUserInfoLogic extends BaseLogic {

	public String uiName;
	public String password;
	public String headImg;

	public CompleteUserInfoLogic(Context context, Messenger backMsg,
			Bundle bundle) {
		super(context, backMsg, bundle);

		// Any key left out of the Bundle leaves its field null, and that null is passed on
		// unchanged.
		this.uiName = bundle.getString("uiName");
		this.password = bundle.getString("password");
		this.headImg = bundle.getString("headImg");
	}

	@Override
	public void invokeLogic() {

		RequestAction<CompleteUserInfoResult> action = new RequestAction<CompleteUserInfoResult>(
				defaultCallBack) {
			@Override
			public CompleteUserInfoResult call() {
				return LogicDataManager.getInstance(context).completeUserInfo(
						uiName, password, headImg);
			}
		};

		fireConcurrenceTask(action);
	}
}
