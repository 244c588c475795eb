/*
 * Loads the support list for one document: the constructor keeps a document id from the Bundle,
 * and invokeLogic queues a RequestAction that passes it to LogicDataManager.getSupportList.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import java.util.List;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

public class SupportListLogic extends BaseLogic {
	private long docid;

	public SupportListLogic(Context context, Messenger msenger, Bundle data) {
		super(context, msenger, data);
		// Read under the key "docId"; Bundle.getLong returns 0 when the key is absent, and that 0
		// is sent on as is.
		docid = data.getLong("docId");

	}

	@Override
	public void invokeLogic() {
		RequestAction<List> requestAction = new RequestAction<List>(defaultCallBack) {

			@Override
			public List call() {
				return LogicDataManager.getInstance(context).getSupportList(docid);
			}

		};

		fireConcurrenceTask(requestAction);
	}

}
