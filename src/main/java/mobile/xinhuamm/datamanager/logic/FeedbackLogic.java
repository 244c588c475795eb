/*
 * Submits feedback text: content read from the Bundle is passed to LogicDataManager.feedback
 * inside a RequestAction that invokeLogic hands to fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.user.FeedbackResult;

public class FeedbackLogic extends BaseLogic {

	private String content;

	public FeedbackLogic(Context context, Messenger backMsg, Bundle bundle) {
		super(context, backMsg, bundle);
		// No length or null check happens here; a missing key sends null.
		this.content = bundle.getString("content");

	}

	@Override
	public void invokeLogic() {

		RequestAction<FeedbackResult> action = new RequestAction<FeedbackResult>(
				defaultCallBack) {
			@Override
			public FeedbackResult call() {
				return LogicDataManager.getInstance(context).feedback(content);
			}
		};

		fireConcurrenceTask(action);
	}
}
