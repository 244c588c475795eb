/*
 * Sends a like for a report. The constructor reads the report id, reviewer, company id and user
 * values from the Bundle, and invokeLogic wraps LogicDataManager.addLikeH5 in a RequestAction
 * reporting through defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.sense.BaseResponse;

public class LiveAddLikeLogic extends BaseLogic {
	public long reportId;
	public String reviewer;
	public long companyId;
	public String userId;
	public String userType;
	
	public LiveAddLikeLogic(Context context, Messenger messenger, Bundle bundle) {
		super(context, messenger, bundle);
		// Absent long keys yield 0 and absent string keys yield null; nothing here checks them
		// before the request.
		this.reportId=bundle.getLong("reportId");
		this.reviewer=bundle.getString("reviewer");
		this.companyId=bundle.getLong("companyId");
		this.userId=bundle.getString("userId");
		this.userType=bundle.getString("userType");
	}
	@Override
	public void invokeLogic() {
		RequestAction<BaseResponse> task = new RequestAction<BaseResponse>(
				defaultCallBack) {

			@Override
			public BaseResponse call() {

				// The same five values are passed in the same order as the constructor reads them.
				return LogicDataManager.getInstance(context).addLikeH5(reportId,reviewer,companyId,userId,userType);
			}
		};
		fireConcurrenceTask(task);
	}
}
