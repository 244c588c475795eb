/*
 * Records a news item in history. The constructor takes newsId and date from the Bundle, and the
 * task built in invokeLogic calls LogicDataManager.insertHistory with them.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.BaseResult;

public class InsertHistoryNewsLogic extends BaseLogic {
	private long newsId;
	private long date;
	public InsertHistoryNewsLogic(Context context, Messenger messenger, Bundle bundle) {
		super(context, messenger, bundle); 
		// getLong yields 0 for an absent key, so a Bundle without newsId or date records id 0 or
		// date 0.
		this.newsId=bundle.getLong("newsId");
		this.date=bundle.getLong("date");
	}
	@Override
	public void invokeLogic() {
		RequestAction<BaseResult> task = new RequestAction<BaseResult>(
				defaultCallBack) {

			@Override
			public BaseResult call() {
				// The callback receives this freshly built BaseResult; whatever insertHistory
				// returns is discarded.
				BaseResult result = new BaseResult();
				LogicDataManager.getInstance(context).insertHistory(newsId, date);
				return result;
			}
		};
		fireConcurrenceTask(task);
	}
}
