/*
 * Loads comment lists, adds support to a comment and fetches a document's support list, and routes
 * each reply to CommentListWrapper.ViewModel. Each request is a Bundle tagged by "requestCode" and
 * sent with requestData. handleReply branches on that tag to pick the result type and callback.
 */
package net.dravator.mobile.presenter.usercenter.comment;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.comment.CommentResult;
import net.dravator.mobile.presenter.base.BasePresenter;

public class CommentListPresenter extends BasePresenter implements CommentListWrapper.Presenter {

    private CommentListWrapper.ViewModel viewModel;

    public CommentListPresenter(Context context, CommentListWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void getNewsCommentList(long docid, int doctype, int lastcommid, int loadtype) {
        Bundle b = new Bundle();
        b.putString("requestCode", "INTERFACE_COMMENT");
        b.putLong("docid", docid);
        b.putInt("doctype", doctype);
        b.putInt("lastcommid", lastcommid);
        b.putInt("loadtype", loadtype);
        requestData(b);
    }

    @Override
    public void getMyCommentList(int lastcommid, int loadtype) {
        // Carries the same paging fields as the news list but no document fields. The reply is
        // told apart by the "MYCOMMENT" tag.
        Bundle b = new Bundle();
        b.putString("requestCode", "MYCOMMENT");
        b.putInt("lastcommid", lastcommid);
        b.putInt("loadtype", loadtype);

        requestData(b);
    }

    @Override
    public void addSupport(long docId, int commentId, int docType) {
        // The remark field is always sent, as a fixed value, alongside the document id, comment id
        // and type.
        Bundle b = new Bundle();
        b.putString("requestCode", "INTERFACE_ADDSUPPORT");
        b.putLong("docId", docId);
        b.putInt("commentId", commentId);
        b.putInt("docType", docType);
        b.putString("remark", "");
        requestData(b);
    }

    @Override
    public void getSupportList(long docId) {
        Bundle b = new Bundle();
        b.putString("requestCode", "INTERFACE_SUPPORTLIST");
        b.putLong("docId", docId);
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
            b.setClassLoader(context.getClassLoader());
            String requestCode = b.getString("requestCode");
            // News comments and the user's own list share one reply path, so both reach
            // handleMyCommentListResult.
            if (requestCode.equals("MYCOMMENT") || requestCode.equals("INTERFACE_COMMENT")) {
                CommentResult ret = b.getParcelable("ret");
                // finishRefresh is called before any check, so the view hears that the load ended
                // even on a network error or an empty list.
                viewModel.finishRefresh(ret);
                // Same order as the attention list: network error first, then the item count,
                // which is 0 when data is null. Only then is the result handed on.
                if (!viewModel.showNetError(ret) && !viewModel.showNoData(ret.data == null ? 0 : ret.data.length))
                    viewModel.handleMyCommentListResult(ret);
            }else if(requestCode.equals("INTERFACE_ADDSUPPORT")){
                BaseResult ret = b.getParcelable("ret");
                viewModel.handleAddSupportResult(ret);
            }else if(requestCode.equals("INTERFACE_SUPPORTLIST")){
                // The support list arrives as a Parcelable ArrayList of CommentDB rows rather than
                // as a single result object.
                List<CommentDB> ret = b.getParcelableArrayList("ret");
                viewModel.handleSupportListResult(ret);
            }
        }
    }
}
