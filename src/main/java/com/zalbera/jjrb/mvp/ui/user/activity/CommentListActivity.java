/*
 * Hosts a CommentListFragment in one of two modes: the user's own comments, or all comments on one
 * news item. The static show overloads choose the mode and pass it, with the news entity, as
 * intent extras. fromMyComment then drives the fragment factory, the title, whether a bottom bar
 * is built and which timed event pause records. In news mode a NewsCommentBar is built with its
 * comment box, favourite and praise buttons hidden. Tapping a comment in that mode opens
 * DialogActivity with the news item and the tapped comment's id.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.user.fragment.CommentListFragment;
import com.zalbera.jjrb.mvp.ui.widget.comment.NewsCommentBar;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;

import app.comment.CommentClickListener;

public class CommentListActivity extends JBaseTitleActivity implements CommentClickListener {
    public static final String KEY_NEWS_DATA = "KEY_NEWS_DATA";
    public static final String KEY_IS_FROM_MY_COMMENT = "KEY_IS_FROM_MY_COMMENT";
    private FrameLayout bottomBarContainer;
    private NoahNewsEntity newsEntity;
    private NewsCommentBar commentBottomBar;
    /**
     * Defaults to true, so without restored state the activity runs in my-comments mode with a
     * null newsEntity.
     */
    private boolean fromMyComment = true;

    /**
     * Empty: nothing is injected, and the class declares no presenter type.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    public static void show(Context context) {
        launchComments(context, null, true);
    }

    public static void show(Context context, NoahNewsEntity newsEntity) {
        launchComments(context, newsEntity, false);
    }

    /**
     * Both extras are always set, with a null entity in my-comments mode.
     */
    private static void launchComments(Context context, NoahNewsEntity newsEntity, boolean fromMyComment) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(KEY_NEWS_DATA, newsEntity);
        intent.putExtra(KEY_IS_FROM_MY_COMMENT, fromMyComment);
        context.startActivity(intent);
    }

    /**
     * Mode and entity are read only from savedInstanceState; when it is null this returns false
     * without calling super, and the field defaults stay.
     */
    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fromMyComment = savedInstanceState.getBoolean(KEY_IS_FROM_MY_COMMENT);
            newsEntity = savedInstanceState.getParcelable(KEY_NEWS_DATA);
            return super.initBundle(savedInstanceState);
        }
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Looks the fragment up by its class-name tag first, so a fragment restored by the system
        // is reused instead of a second one being added over it.
        mFragment = findFragment(CommentListFragment.class.getName());
        if (mFragment == null) {
            if (fromMyComment) {
                mFragment = CommentListFragment.newMyCommentInstance();
            } else {
                mFragment = CommentListFragment.newNewsInstance(newsEntity);
            }
            addFragment(R.id.comment_container, mFragment, CommentListFragment.class.getName());
        }
        // The bottom bar exists only in news mode; onClickComment treats a non-null
        // commentBottomBar as the sign of that mode.
        if (!fromMyComment) {
            //添加底部栏
            commentBottomBar = NewsCommentBar.create(this, bottomBarContainer, newsEntity);
            commentBottomBar.hideCommentBox();
            commentBottomBar.hideFavButton();
            commentBottomBar.hidePraiseButton();
        } else {
            bottomBarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        showBackButton(true);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        bottomBarContainer = findViewById(R.id.ll_comment_bottom_bar);
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        StatusBarUtils.immerse(this);
        StatusBarUtils.setBarColor(this, ContextCompat.getColor(this, R.color.news_bg_color));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the list only when both the request and result codes are 1001. mFragment is
        // cast without a check, so it must be the CommentListFragment added in initData.
        if (requestCode == 1001 && resultCode == 1001) {
            CommentListFragment commentFragment = (CommentListFragment) mFragment;
            commentFragment.refreshList();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_economic_comment;
    }

    @Override
    public void onClickComment(CommentData commentData) {
        if (commentBottomBar != null) {
            Intent intent = new Intent(this, DialogActivity.class);
            intent.putExtra("data", newsEntity);
            intent.putExtra("parentCommentId", commentData.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause records my_comment or news_comment by mode, while resume always starts the
        // consume_page timed event.
        if (fromMyComment) {
            StatisticsManager.getInstance().recordTimedEvent("my_comment");
        } else {
            StatisticsManager.getInstance().recordTimedEvent("news_comment");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    protected String getTitleText() {
        if (fromMyComment) {
            return getString(R.string.my_comment);
        } else {
            return getString(R.string.all_comment);
        }
    }
}
