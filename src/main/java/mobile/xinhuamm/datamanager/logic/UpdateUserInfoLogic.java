/*
 * Sends edited profile fields: the constructor reads them from the Bundle, turning the sex value
 * into an int, and invokeLogic passes them to LogicDataManager.updateUserInfo in a RequestAction
 * handed to fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.UpdateUserInfoResult;

/**
 * 更新用户信息
 */
public class UpdateUserInfoLogic extends BaseLogic {

	private String email, birthday, nickName, introduce;
	private int sexflag;

	public UpdateUserInfoLogic(Context context, Messenger msenger, Bundle data) {
		super(context, msenger, data);
		this.email = data.getString("email");
		this.birthday = data.getString("birthday");
		// Sex arrives as a string and is parsed here, so the Bundle must hold a decimal integer
		// under "sex"; "1" gives 1, while a missing or non-numeric value throws
		// NumberFormatException from the constructor.
		this.sexflag = Integer.parseInt(data.getString("sex"));
		this.nickName = data.getString("nickName");
		this.introduce = data.getString("introduce");

	}

	@Override
	public void invokeLogic() {
		RequestAction<UpdateUserInfoResult> requestAction = new RequestAction<UpdateUserInfoResult>(defaultCallBack) {
			@Override
			public UpdateUserInfoResult call() {
				// The argument order differs from the reading order: nickName, email, sexflag,
				// introduce, birthday.
				return LogicDataManager.getInstance(context).updateUserInfo(nickName, email, sexflag, introduce,
						birthday);
			}

		};
		fireConcurrenceTask(requestAction);
	}

}
