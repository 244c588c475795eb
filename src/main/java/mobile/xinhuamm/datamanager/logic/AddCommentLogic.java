/*
 * Posts a comment on a document: the constructor copies the request fields out of the incoming
 * Bundle, and invokeLogic wraps a LogicDataManager.addComment call in a RequestAction built with
 * defaultCallBack and passes it to fireConcurrenceTask.
 */
package mobile.xinhuamm.datamanager.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import mobile.xinhuamm.datamanager.BaseLogic;
import mobile.xinhuamm.datamanager.LogicDataManager;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;

import net.dravator.mobile.model.comment.AddCommentResult;

public class AddCommentLogic extends BaseLogic {

	private long docId;
	private int docType;
	private int pcomId;// 父评论ID
	private int liveId;// 直播ID
	private String content;

	public AddCommentLogic(Context context, Messenger backMsg, Bundle bundle) {
		super(context, backMsg, bundle);
		// Absent numeric keys become 0; content has no default and stays null when the key is
		// missing.
		this.docId = bundle.getLong("docId", 0l);
		this.docType = bundle.getInt("docType", 0);
		this.pcomId = bundle.getInt("pcomId", 0);
		this.liveId = bundle.getInt("liveId", 0);
		this.content = bundle.getString("content");
	}

	@Override
	public void invokeLogic() {

		RequestAction<AddCommentResult> action = new RequestAction<AddCommentResult>(
				defaultCallBack) {
			@Override
			public AddCommentResult call() {
				// call() reads these fields through the enclosing instance when it runs, not when
				// the action object is built.
				return LogicDataManager.getInstance(context).addComment(docId,
						docType, pcomId, liveId, content);
			}
		};

		fireConcurrenceTask(action);
	}
}
