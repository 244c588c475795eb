/*
 * Deletes collected items in one request: the long array newsIdList from the Bundle goes to
 * LogicDataManager.deleteCollction inside a RequestAction passed to fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.DeleteCollectionResult;

public class DeleteCollectionLogic extends BaseLogic {

	private long[] newsIdList;

	public DeleteCollectionLogic(Context context, Messenger backMsg,
			Bundle bundle) {
		super(context, backMsg, bundle);
		// Null if the key is missing; a null or empty array is forwarded to deleteCollction with
		// no check here.
		this.newsIdList = bundle.getLongArray("newsIdList");
	}

	@Override
	public void invokeLogic() {

		RequestAction<DeleteCollectionResult> action = new RequestAction<DeleteCollectionResult>(
				defaultCallBack) {
			@Override
			public DeleteCollectionResult call() {
				return LogicDataManager.getInstance(context)
						.deleteCollction(newsIdList);
			}
		};

		fireConcurrenceTask(action);
	}
}
