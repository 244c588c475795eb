/*
 * Shows a paged list of comments: either the current user's own comments or those on one news
 * item, chosen once from the arguments that the initialize factories build. initData wires the
 * adapter's love and comment callbacks, creates the presenter and requests the first page.
 * Pull-down and load-more then request again using the id of the first or last loaded comment.
 * Results come back through the ViewModel callbacks. A map of supported comment ids is shared with
 * the adapter so that rows can show whether a comment is already loved.
 */
package com.dravator.edpaper.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.edpaper.R;
import com.dravator.edpaper.base.BaseGeneralRecyclerFragment;
import com.dravator.edpaper.user.adapter.CommentListAdapter;
import com.dravator.edpaper.user.listener.OnClickCommentListener;
import com.dravator.edpaper.user.listener.OnClickLoveListener;
import com.dravator.edpaper.util.AnimateHelper;
import com.dravator.edpaper.widget.comment.CommentBar;
import com.dravator.xinhuasdk.util.HDevice;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.comment.CommentData;
import net.dravator.mobile.model.comment.CommentResult;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.presenter.usercenter.comment.CommentListPresenter;
import net.dravator.mobile.presenter.usercenter.comment.CommentListWrapper;

public class CommentFragment extends BaseGeneralRecyclerFragment<CommentData>
        implements CommentListWrapper.ViewModel, CommentBar.OnAddCommentListener, OnClickLoveListener {
    public static final String KEY_IS_FROM_MY_COMMENT = "KEY_IS_FROM_MY_COMMENT";
    public static final String KEY_NEWS_DATA = "KEY_NEWS_DATA";
    /**
     * Defaults to my-comments mode; initBundle overwrites it from the arguments, which the
     * factories always set.
     */
    private boolean isFromMyComment = true;
    /**
     * Set only in news mode, where every list request reads its id and doctype, so news mode needs
     * it to be non-null.
     */
    private NewsData mNewsData;
    private CommentListWrapper.Presenter mPresenter;
    /**
     * Keyed by comment id. The value is 0 for ids from the stored support list, and the new like
     * count for comments loved here. The adapter holds this same instance.
     */
    private HashMap<Long, Integer> mSupportSet;


    /**
     * Creates a fragment in my-comments mode with no news item.
     */
    public static CommentFragment initialize() {
        return initialize(null, true);
    }

    /**
     * Creates a fragment for the comments of newsData; newsData must not be null because the news
     * requests dereference it.
     */
    public static CommentFragment initialize(NewsData newsData) {
        return initialize(newsData, false);
    }

    private static CommentFragment initialize(NewsData newsData, boolean isFromMyComment) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        if (null != newsData)
            bundle.putParcelable(KEY_NEWS_DATA, newsData);
        bundle.putBoolean(KEY_IS_FROM_MY_COMMENT, isFromMyComment);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (null != bundle) {
            isFromMyComment = bundle.getBoolean(KEY_IS_FROM_MY_COMMENT);
            mNewsData = bundle.getParcelable(KEY_NEWS_DATA);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The empty layout stays visible until the first comment list result hides it.
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // Created before it is handed to the adapter, so the adapter and this fragment work on one
        // map.
        mSupportSet = new HashMap<>();
        ((CommentListAdapter) mAdapter).setOnClickLoveListener(this);
        ((CommentListAdapter) mAdapter).setOnClickCommentListener((OnClickCommentListener) mContext);
        ((CommentListAdapter) mAdapter).setSupportSet(mSupportSet);
        mPresenter = new CommentListPresenter(mContext, this);
        // Passing 0 for both the comment id and the last argument requests the first page.
        if (isFromMyComment)
            mPresenter.getMyCommentList(0, 0);
        else
            mPresenter.getNewsCommentList(mNewsData.id, mNewsData.doctype, 0, 0);
    }

    @Override
    protected BaseRecyclerAdapter<CommentData> getRecyclerAdapter() {
        return new CommentListAdapter(mContext, isFromMyComment);
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        int commentId = 0;
        // Pull-down sends the id of the first loaded comment with 0, or id 0 when the list is
        // empty; a list starting with comment 57 requests with 57 and 0.
        if (mAdapter.getDataList().size() > 0)
            commentId = mAdapter.getDataList().get(0).id;

        if (isFromMyComment)
            mPresenter.getMyCommentList(commentId, 0);
        else
            mPresenter.getNewsCommentList(mNewsData.id, mNewsData.doctype, commentId, 0);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        int commentId = 0;
        // Load-more sends the id of the last loaded comment with 1; with an empty list the id
        // stays 0.
        if (mAdapter.getDataList().size() > 0)
            commentId = mAdapter.getDataList().get(mAdapter.getItemCount() - 1).id;
        if (isFromMyComment)
            mPresenter.getMyCommentList(commentId, 1);
        else
            mPresenter.getNewsCommentList(mNewsData.id, mNewsData.doctype, commentId, 1);
    }


    @Override
    public void handleMyCommentListResult(CommentResult ret) {
        mEmptyLayout.setVisibility(View.GONE);
        List<CommentData> commentDatas = Arrays.asList(ret.data);
        // isFromPullDown comes from the base class: pulled results go to the top of the list, and
        // load-more results are appended.
        if (isFromPullDown)
            mAdapter.addList(0, commentDatas);
        else
            mAdapter.addList(commentDatas);
    }

    @Override
    public void handleAddSupportResult(BaseResult ret) {
        if (ret == null || !ret.isSuccState())
            HToast.showShort(ret == null ? getString(R.string.net_error) : ret.getMessage());
        // Redraws all rows whether or not the request succeeded, so they reflect the adapter's
        // current data and support map.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleSupportListResult(List<CommentDB> ret) {
        if (ret != null) {
            for (CommentDB cm : ret) {
                // Each stored comment id is marked as supported with the value 0.
                mSupportSet.put((long) cm.getCommentID(), 0);
            }
        }
        ((CommentListAdapter) mAdapter).setSupportSet(mSupportSet);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null)
            mPresenter.stop();
        super.onDestroy();
    }

    @Override
    public void onAddCommentSuccess() {
        // Refreshes from the top, requesting comments relative to the first loaded one.
        onPullDown();
    }

    @Override
    public void onClickLove(CommentData comment, ImageView image, TextView text) {
        // A selected heart means the comment is already loved, so further taps do nothing.
        if (!image.isSelected()) {
            if (HDevice.hasInternet(mContext)) {
                // The count changes locally before the request is sent; a comment at 4 shows 5 and
                // is stored as 5 in the support map.
                comment.good += 1;
                mSupportSet.put((long) comment.id, comment.good);
                text.setText(String.valueOf(comment.good));
                image.setSelected(true);
                // After the increment, good is at least 1 whenever it started at 0 or above, so
                // the count is then shown.
                if (comment.good > 0) {
                    text.setVisibility(View.VISIBLE);
                } else {
                    text.setVisibility(View.INVISIBLE);
                }
                AnimateHelper.doHeartBeat(image, 500);
                // The server reply arrives in handleAddSupportResult, which shows any error and
                // redraws the list.
                mPresenter.addSupport(comment.docid, comment.id, comment.doctype);
            } else
                HToast.showShort(getString(R.string.net_error));
        }
    }

    @Override
    public void onItemClick(int position, CommentData item) {
       // Forwards the tapped comment to the host context, which must implement
       // OnClickCommentListener.
       OnClickCommentListener listener = (OnClickCommentListener) mContext;
        if (listener != null)
            listener.onClickComment(item);
    }

}
