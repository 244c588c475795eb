/*
 * Requests a verification code for a phone number: the constructor stores the phone and a type
 * value from the Bundle, and invokeLogic passes both to LogicDataManager.getVerifyCode in a
 * RequestAction given to fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.VerificationCodeResult;

public class VerificationCodeLogic extends BaseLogic {
	private String phone;
	private int type;

	public VerificationCodeLogic(Context context, Messenger msenger, Bundle data) {
		super(context, msenger, data);
		this.phone = data.getString("phone");
		// A missing "type" key reads as 0 and is sent on as that type.
		this.type = data.getInt("type");
	}

	@Override
	public void invokeLogic() {
		RequestAction<VerificationCodeResult> requestAction = new RequestAction<VerificationCodeResult>(defaultCallBack) {
			@Override
			public VerificationCodeResult call() {
				return LogicDataManager.getInstance(context).getVerifyCode(phone, type);
			}

		};
		fireConcurrenceTask(requestAction);
	}
}
