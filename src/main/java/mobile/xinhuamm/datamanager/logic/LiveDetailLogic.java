/*
 * Loads the details of one live session. The constructor takes the id, password, identity number
 * and type, and upNum from the Bundle. The task in invokeLogic asks LogicDataManager.getLiveDetail
 * for a LiveDetailResult, which is delivered via defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.sense.live.LiveDetailResult;

public class LiveDetailLogic extends BaseLogic {
	private long id;
	private String password;
	private String identityNo;
	private String identityType;
	private int upNum;
	public LiveDetailLogic(Context context, Messenger messenger, Bundle bundle) {
		super(context, messenger, bundle);
		this.id=bundle.getLong("id");
		this.password=bundle.getString("password");
		this.identityNo=bundle.getString("identityNo");
		this.identityType=bundle.getString("identityType");
		// getInt without a default gives 0 when upNum is missing.
		this.upNum=bundle.getInt("upNum");
	}
	@Override
	public void invokeLogic() {
		RequestAction<LiveDetailResult> task = new RequestAction<LiveDetailResult>(
				defaultCallBack) {

			@Override
			public LiveDetailResult call() {

				// The argument order differs from the field order: upNum comes second, before the
				// three strings, so new parameters must follow getLiveDetail's signature rather
				// than the constructor.
				return LogicDataManager.getInstance(context).getLiveDetail(id,upNum,password, identityNo, identityType);
			}
		};
		fireConcurrenceTask(task);
	}
}
