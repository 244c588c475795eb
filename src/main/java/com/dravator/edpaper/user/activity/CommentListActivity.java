/*
 * Shows a list of comments, either the user's own or those of one news item. The show overloads
 * put the NewsData and a mode flag into Intent extras, and initBundle reads them back. In news
 * mode, initWidget also attaches a CommentBar to the bottom frame and links it to the fragment,
 * with its comment, favourite and share parts hidden. Comment clicks from the fragment arrive
 * through onClickComment.
 */
package com.dravator.edpaper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dravator.edpaper.R;
import com.dravator.edpaper.user.fragment.CommentFragment;
import com.dravator.edpaper.user.listener.OnClickCommentListener;
import com.dravator.edpaper.widget.comment.CommentBar;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;

import net.dravator.mobile.model.comment.CommentData;
import net.dravator.mobile.model.core.indexlist.NewsData;

/**
 * 评论列表（我的评论或某条新闻的评论）
 */
public class CommentListActivity extends HBaseTitleActivity implements OnClickCommentListener {
    public static final String KEY_IS_FROM_MY_COMMENT = "KEY_IS_FROM_MY_COMMENT";
    public static final String KEY_NEWS_DATA = "KEY_NEWS_DATA";
    /**
     * Stays true when initBundle gets no bundle, so the screen then falls back to the user's own
     * comments.
     */
    private boolean isFromMyComment = true;
    private NewsData mNewsData;
    private FrameLayout mCommentBar;
    private CommentBar mDelegation;

    public static void show(Context context) {
        show(context, null, true);
    }

    public static void show(Context context, NewsData newsData) {
        show(context, newsData, false);
    }

    public static void show(Context context, NewsData newsData, boolean isFromMyCommentBar) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(KEY_NEWS_DATA, newsData);
        intent.putExtra(KEY_IS_FROM_MY_COMMENT, isFromMyCommentBar);
        context.startActivity(intent);
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no extras it returns false and skips the base handling.
        if (bundle != null) {
            // getBoolean gives false if the key is absent, but every show overload sets it.
            isFromMyComment = bundle.getBoolean(KEY_IS_FROM_MY_COMMENT);
            mNewsData = bundle.getParcelable(KEY_NEWS_DATA);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setBackButton(true);
        mCommentBar = (FrameLayout) findViewById(R.id.ll_comment_bottom_bar);
        if (isFromMyComment) {
            replaceFragment(R.id.comment_container, CommentFragment.initialize());
        } else {
            // Same fragment class, here using the overload that takes the news item.
            replaceFragment(R.id.comment_container, com.dravator.edpaper.user.fragment.CommentFragment.initialize(mNewsData));
            mDelegation = CommentBar.delegation(this, mCommentBar, mNewsData);
            // mFragment comes from the base class. It is registered with the bar only if it
            // implements OnAddCommentListener, so it hears of comments added through the bar.
            if (null != mFragment) {
                if (mFragment instanceof CommentBar.OnAddCommentListener) {
                    mDelegation.setOnAddCommentListener((CommentBar.OnAddCommentListener) mFragment);
                }
            }
            mDelegation.hideComment();
            mDelegation.hideFav();
            mDelegation.hideShare();
        }

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected String getTitleName() {
        // Empty title in news mode.
        return isFromMyComment ? getString(R.string.my_comment) : "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClickComment(CommentData entity) {
        // The bar exists only in news mode, so in my-comment mode clicks do nothing here. In news
        // mode the comment id is handed to the bar's performClick.
        if (mDelegation != null) {
            mDelegation.performClick(entity.id);
        }
    }
}
