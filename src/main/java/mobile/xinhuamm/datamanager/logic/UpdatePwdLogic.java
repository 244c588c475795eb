/*
 * Submits a password change: the constructor copies phone, code, pwd and the isview flag from the
 * Bundle, and invokeLogic sends all four to LogicDataManager.updatePassword through a
 * RequestAction handed to fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.UpdatePasswordResult;

public class UpdatePwdLogic extends BaseLogic {

	private String phone, code, pwd;
	private int isview;

	public UpdatePwdLogic(Context context, Messenger msenger, Bundle data) {
		super(context, msenger, data);
		this.phone = data.getString("phone");
		this.code = data.getString("code");
		this.pwd = data.getString("pwd");
		// Missing string keys leave the fields null and a missing "isview" reads as 0; nothing
		// here checks them before they are passed on.
		this.isview = data.getInt("isview");
	}

	@Override
	public void invokeLogic() {
		RequestAction<UpdatePasswordResult> requestAction = new RequestAction<UpdatePasswordResult>(defaultCallBack) {
			@Override
			public UpdatePasswordResult call() {
				return LogicDataManager.getInstance(context).updatePassword(phone, code, pwd, isview);
			}

		};
		fireConcurrenceTask(requestAction);
	}

}
