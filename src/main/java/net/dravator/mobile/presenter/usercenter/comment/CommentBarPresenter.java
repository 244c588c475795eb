/*
 * Backs a comment bar with two requests, collecting a news item and posting a comment, and reports
 * each result to CommentBarWrapper.ViewModel. Each method builds a Bundle whose "requestCode"
 * names the operation and passes it to requestData. handleReply reads the same code to choose
 * which Parcelable type to unpack and which view callback to call.
 */
package net.dravator.mobile.presenter.usercenter.comment;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mobile.model.comment.AddCommentResult;
import net.dravator.mobile.model.user.CollectionNewsResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class CommentBarPresenter extends BasePresenter implements CommentBarWrapper.Presenter {

    private CommentBarWrapper.ViewModel viewModel;

    public CommentBarPresenter(Context context, CommentBarWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void collectNews(long newsid, int operateType, int docType) {
        // newsid, operateType and docType go into the request as given; nothing here checks or
        // maps them.
        Bundle b = new Bundle();
        b.putString("requestCode", "INTERFACE_COLLECTIONNEWS");
        b.putLong("newsid", newsid);
        b.putInt("operateType", operateType);
        b.putInt("docType", docType);
        requestData(b);
    }

    @Override
    public void addComment(long docId, int docType, int pcomId, int liveId, String content) {
        // All five arguments go into the Bundle unchanged under their own key names.
        Bundle b = new Bundle();
        b.putString("requestCode", "INTERFACE_ADDCOMMENT");
        b.putLong("docId", docId);
        b.putInt("docType", docType);
        b.putInt("pcomId",pcomId);
        b.putInt("liveId",liveId);
        b.putString("content",content);
        requestData(b);
    }

    @Override
    public void start() {
        onStart(context);
    }

    @Override
    public void stop() {
        onStop(context);
    }

    @Override
    protected void handleReply(Bundle b) {
        if (b != null) {
            // The app's class loader is set before "ret" is read so the result Parcelable can be
            // rebuilt.
            b.setClassLoader(context.getClassLoader());
            String requestCode = b.getString("requestCode");
            // A reply whose code matches neither operation is ignored.
            if (requestCode.equals("INTERFACE_COLLECTIONNEWS")) {
                CollectionNewsResult ret = b.getParcelable("ret");
                // Results go to the view as unpacked, with no network-error or empty-data check,
                // unlike the list presenters.
                viewModel.handleCollectNewsResult(ret);
            } else if (requestCode.equals("INTERFACE_ADDCOMMENT")) {
                AddCommentResult ret = b.getParcelable("ret");
                viewModel.handleAddCommentResult(ret);
            }
        }
    }
}
