/*
 * Loads the content of one news document: id and docType from the Bundle go to
 * LogicDataManager.getNewsContent inside a RequestAction that invokeLogic passes to
 * fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.core.newscontent.NewsContentResult;

public class GetNewsContentLogic extends BaseLogic {

	private long id;
	private int docType;

	public GetNewsContentLogic(Context context, Messenger backMsg,
			Bundle bundle) {
		super(context, backMsg, bundle);
		// The key is plain "id" here, not "docId"; missing values fall back to 0.
		this.id = bundle.getLong("id");
		this.docType = bundle.getInt("docType");
	}

	@Override
	public void invokeLogic() {

		RequestAction<NewsContentResult> action = new RequestAction<NewsContentResult>(
				defaultCallBack) {
			@Override
			public NewsContentResult call() {
				return LogicDataManager.getInstance(context).getNewsContent(id,
						docType);
			}
		};

		fireConcurrenceTask(action);
	}
}
