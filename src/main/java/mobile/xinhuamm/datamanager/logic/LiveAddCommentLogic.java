/*
 * Posts a comment for a live report. The constructor copies seven values from the Bundle into
 * public fields. invokeLogic submits a RequestAction that forwards them to
 * LogicDataManager.addCommentH5 and passes the BaseResponse to defaultCallBack.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.sense.BaseResponse;

public class LiveAddCommentLogic extends BaseLogic {
	/**
	 * These fields are public and call reads them only when it runs, so any change made to them
	 * before then is what gets sent.
	 */
	public long liveId;
	public long reportId;
	public String content;
	public String reviewer;
	public long companyId;
	public String userId;
	public String userType;
	
	public LiveAddCommentLogic(Context context, Messenger messenger, Bundle bundle) {
		super(context, messenger, bundle);
		// liveId, reportId and companyId fall back to 0 when missing; content, reviewer, userId
		// and userType fall back to null.
		this.liveId=bundle.getLong("liveId");
		this.reportId=bundle.getLong("reportId");
		this.content=bundle.getString("content");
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

				return LogicDataManager.getInstance(context).addCommentH5(liveId,reportId,content,reviewer,companyId,userId,userType);
			}
		};
		fireConcurrenceTask(task);
	}
}
