/*
 * Shows one news item passed in the intent under "news.item": it fetches the item's detail over
 * the network and, once the detail arrives, places a CommonDetailFragment in the fling container.
 * onCreate accepts exactly five item types. For those it wires the gesture listener, then
 * bindActions, then loadNewsDetail; for any other type it shows a toast and finishes. The fetched
 * NormalNewsDetail kept in newsDetail controls commenting: the comment button, posting and the
 * comment swipe all check it before use. Like and favorite state lives in the liked and favorited
 * fields, which two AsyncTasks read from the local user database and toggleLike and toggleFavorite
 * keep in step with the server. Swipes hide or show the action bar view, and BaseActivity's
 * network callbacks drive a Crouton error tip.
 */
package com.zalbera.jjrb.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import com.androidquery.AQuery;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.share.ReportManager;
import com.zalbera.jjrb.data.db.Action;
import com.zalbera.jjrb.data.db.FavoriteNews;
import com.zalbera.jjrb.data.db.FavoriteNewsDao;
import com.zalbera.jjrb.data.db.Like;
import com.zalbera.jjrb.data.db.LikeDao;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.data.entity.Item;
import com.zalbera.jjrb.data.entity.NormalNewsDetail;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.news.GetNewsDetailReq;
import com.zalbera.jjrb.data.io.news.LikeNewsReq;
import com.zalbera.jjrb.data.io.news.NewCommentReq;
import com.zalbera.jjrb.data.io.user.AddMyFavorite;
import com.zalbera.jjrb.data.io.user.DelMyFavorite;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.listener.FlingMoveListener;
import com.zalbera.jjrb.ui.listener.LoadingCallback;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.fragment.detail.CommonDetailFragment;
import com.zalbera.jjrb.ui.fragment.news.NewsListFragment;
import com.zalbera.jjrb.ui.widget.FlingFrameLayout;
import com.zalbera.jjrb.utils.ClipboardUtils;
import com.zalbera.jjrb.utils.FileUtils;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.StringUtils;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;

/**
 * Implementing LoadingCallback lets the detail request's progress and error callbacks switch the
 * loading layout through showLoading and hideLoading.
 */
@SuppressLint("ResourceAsColor")
public class NewsDetailActivity extends BaseActivity implements LoadingCallback {
    private static final String TAG = NewsDetailActivity.class.getSimpleName();
    /**
     * Bound to the activity; every action-bar button lookup in this class goes through it.
     */
    AQuery viewHelper;

    /**
     * Read from the launching intent. Its id, type and channel id key the detail request, and the
     * local like and favorite records are keyed from it too.
     */
    Item newsItem;
    /**
     * A new instance is built on every showNewsDetail call.
     */
    Fragment detailFragment;

    /**
     * Kept so onError can look up a file by this request's URL and onDestroy can cancel the
     * request while it is still loading.
     */
    GetNewsDetailReq newsDetailRequest;
    /**
     * Stays null until the detail request completes with a non-null result. Every comment path
     * checks it before reading isCommentEnable or isCommentExamine.
     */
    NormalNewsDetail newsDetail;

    /**
     * The popup, its inflated view and its helper are all rebuilt by initCommentWindow each time
     * bindActions runs.
     */
    PopupWindow commentPopup;
    View commentView;
    AQuery commentViewHelper;
    /**
     * Mirrors whether a Like record keyed "type-id" exists locally. LoadLikeStateTask sets it, and
     * toggleLike reads it to choose between a local delete and a server request.
     */
    boolean liked = false;
    /**
     * Mirrors whether a FavoriteNews record with this item's id exists locally. It decides whether
     * toggleFavorite removes or adds.
     */
    boolean favorited = false;

    // 头尾栏
    View actionBarView;
    /**
     * Set to the target state at the start of showActionBar and hideActionBar, before the
     * animation guard is checked.
     */
    boolean actionBarHidden = false;
    /**
     * Each flag drops repeat calls in its own direction while an animation runs, so a burst of
     * swipe events starts one animation rather than many.
     */
    boolean showAnimating = false, hideAnimating = false;

    // 操作手势
    FlingMoveListener gestureListener;

    // 布局使用刷新网络状态提示
    de.keyboardsurfer.android.widget.crouton.Crouton croutonHelper;
    /**
     * Flipped by the two lifecycle callbacks that onNetworkDisconnect registers on croutonHelper.
     */
    boolean errorTipShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        viewHelper = new AQuery(this);
        // The type check below calls getType on this object, so the launcher must supply the extra
        // and the item must have a non-null type.
        newsItem = (Item) getIntent().getSerializableExtra(
                "news.item");
        actionBarView = findViewById(R.id.container_news_action);
        String type = newsItem.getType();
        Logger.d(TAG, "news.type:" + type);
        // Only these five type strings open the detail view. Because equals is called on type, a
        // null type throws here instead of reaching the else branch.
        if (type.equals("video")
                || type.equals("video_live")
                || type.equals("normal")
                || type.equals("exclusive")
                || type.equals("activity")) {
            // The fling container also hosts the fragment: showNewsDetail later replaces its
            // contents with the detail fragment.
            FlingFrameLayout flingContainer = (FlingFrameLayout) findViewById(R.id.fling_container);
            // 跟随移动
            initGestureListener();
            // initGestureListener must run first, because it assigns the field that is passed
            // here.
            flingContainer.setOnMoveListener(gestureListener);
            // Buttons are wired before the request starts. Handlers that need the detail check
            // newsDetail for null until it arrives.
            bindActions();
            loadNewsDetail();
        } else {
            // An unknown type is logged and shown with the item's toString, and then the screen
            // closes without loading anything.
            Logger.e(TAG, "未知类型:" + newsItem.toString());
            ToastUtils.showToast(this, "未知类型:" + newsItem.toString());
            finish();
        }
    }

    /**
     * Requests the detail for this item's id and channel id with a one-day expiry. A success goes
     * to showNewsDetail. An error shows the message, hides the loading layout, and deletes the
     * file that AQUtility.a yields for the request URL.
     */
    private void loadNewsDetail() {
        newsDetailRequest = new GetNewsDetailReq(this, newsItem.getId(),
                newsItem.getChannelId());
        newsDetailRequest.setExpire(86400000L) // 1 day
                .execute(new Request.Callback() {

                    @Override
                    public void progress() {
                        showLoading();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtils
                                .showToast(getApplicationContext(), message);
                        hideLoading();
                        File file = com.androidquery.util.AQUtility.a(
                                com.androidquery.util.AQUtility.a(getApplicationContext()),
                                newsDetailRequest.url());
                        // The null and exists checks let the delete run only when a file is
                        // actually present.
                        if (file != null && file.exists()) {
                            FileUtils.delete(file);
                        }
                    }

                    @Override
                    public void onCompleted(Object result) {
                        // Casts the result to NormalNewsDetail.
                        handleDetailResult((NormalNewsDetail) result);
                    }

                    public void handleDetailResult(NormalNewsDetail result) {
                        // A null result is only logged. newsDetail then stays null, so the comment
                        // button keeps showing the keep_slience toast and the comment swipe does
                        // nothing.
                        if (result != null) {
                            showNewsDetail(result);
                        } else {
                            Logger.e(TAG, "新闻详情 null");
                        }
                    }
                });
    }

    /**
     * Stores the detail before building the fragment, so comment handlers can use it from this
     * point on.
     */
    protected void showNewsDetail(NormalNewsDetail newsDetail) {
        this.newsDetail = newsDetail;
        detailFragment = CommonDetailFragment.newInstance(newsItem, newsDetail);
        try {
            // Repeats the count update that bindActions made, with the same newsItem value. A
            // count of zero or less leaves the view as bindActions left it.
            if (newsItem.getcCount() > 0) {
                viewHelper.a(R.id.tv_news_action_ccount)
                        .a((CharSequence) String.valueOf(newsItem.getcCount())).f();
            }
            // Uses replace rather than add, so a second call swaps out the previous fragment
            // instead of stacking another on top.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fling_container, detailFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the action-bar buttons, sets the comment count and a result carrying it, builds the
     * comment popup, and starts both state-loading tasks. It runs from onCreate and again after a
     * comment posts without review. Each call therefore registers the listeners again, inflates a
     * new popup and queries the like and favorite state again.
     */
    private void bindActions() {
        viewHelper.a(R.id.btn_news_action_back).a(
                new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        viewHelper.a(R.id.btn_news_action_comment).a(
                new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onCommentClicked(view);
                    }
                });
        // A count of zero or less and a positive count take separate branches, and only the
        // positive branch also sets the activity result.
        if (newsItem.getcCount() <= 0) {
            viewHelper.a(R.id.tv_news_action_ccount).d();
        } else {
            viewHelper.a(R.id.tv_news_action_ccount)
                    .a((CharSequence) String.valueOf(newsItem.getcCount())).f();
            // -1 equals RESULT_OK. The returned intent carries "cCount", for example 12 when the
            // item has 12 comments.
            setResult(
                    -1,
                    new Intent(this, NewsListFragment.class).putExtra(
                            "cCount", newsItem.getcCount()));
        }
        viewHelper.a(R.id.btn_news_action_ccount).a(
                new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Before the detail loads, tapping the count button does nothing.
                        // Afterwards it opens the comment input with the detail's enable and
                        // examine flags.
                        if (newsDetail != null) {
                            ToastUtils.showCommentInput(NewsDetailActivity.this,
                                    newsItem, newsDetail.isCommentEnable(),
                                    newsDetail.isCommentExamine());
                        }
                    }
                });

        viewHelper.a(R.id.btn_news_action_like).a(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleLike();
                    }
                });
        viewHelper.a(R.id.btn_news_action_favorite).a(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleFavorite();
                    }
                });
        viewHelper.a(R.id.btn_news_action_share).a(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares the item's id, thumb, title and digest, with 0 as the last
                        // argument.
                        ReportManager
                                .getInstance()
                                .share(NewsDetailActivity.this,
                                        newsItem.getId(),
                                        newsItem.getThumb(),
                                        newsItem.getTitle(),
                                        newsItem.getDigest(),
                                        0);
                    }
                });
        // The popup and the two database queries come last. The tasks write liked and favorited in
        // doInBackground and set the button states in onPostExecute.
        initCommentWindow();
        new LoadLikeStateTask().execute();
        new LoadFavoriteStateTask().execute();
    }

    /**
     * Reads the like state from the local user database. The record id is the type and the id
     * joined by "-": type "video" with id "42" gives "video-42", the same key that toggleLike
     * saves and deletes.
     */
    class LoadLikeStateTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            return queryLike(params);
        }

        protected Boolean queryLike(Void... params) {
            Action<Like> likeAction = UserDbService.getInstance(
                    NewsDetailActivity.this).getLikeAction();
            // Besides returning the flag, this sets the activity's liked field, which toggleLike
            // reads later.
            liked = likeAction.contains(LikeDao.Properties.Id.eq(newsItem
                    .getType() + "-" + newsItem.getId()));
            return liked;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            updateLikeButton(result);
        }

        /**
         * Calls AsyncTask's own onPostExecute, then passes the flag to b on the like button.
         */
        protected void updateLikeButton(Boolean liked) {
            super.onPostExecute(liked);
            viewHelper.a(R.id.btn_news_action_like).b(liked);
        }
    }

    /**
     * Reads the favorite state. Unlike likes, favorites are keyed by the item id alone, without
     * the type.
     */
    class LoadFavoriteStateTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            return queryFavorite(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            updateFavoriteButton(result);
        }

        protected Boolean queryFavorite(Void... params) {
            Action<FavoriteNews> favoritesAction = UserDbService.getInstance(
                    NewsDetailActivity.this).getFavoriteNewsAction();
            // Sets the activity's favorited field as a side effect, for toggleFavorite to read.
            favorited = favoritesAction.contains(FavoriteNewsDao.Properties.Id
                    .eq(newsItem.getId()));
            return favorited;
        }

        protected void updateFavoriteButton(Boolean liked) {
            super.onPostExecute(liked);
            viewHelper.a(R.id.btn_news_action_favorite).b(liked);
        }
    }

    /**
     * Unliking is local only: it clears the flag, resets the button and deletes the "type-id"
     * record without calling the server. Liking goes through LikeNewsReq. liked, the button and
     * the saved record change only when the server returns true.
     */
    protected void toggleLike() {
        // Plays the click animation on the like button on every tap, before any state changes.
        ClipboardUtils.animateClick(this,
                viewHelper.a(R.id.btn_news_action_like).b());
        final Action<Like> likeAction = UserDbService.getInstance(this)
                .getLikeAction();
        if (liked) {
            liked = false;
            viewHelper.a(R.id.btn_news_action_like).b(false);
            likeAction.delete(LikeDao.Properties.Id.eq(newsItem.getType() + "-"
                    + newsItem.getId()));
        } else {
            new LikeNewsReq(this, newsItem.getId())
                    .setExpire(3600000L)
                    .execute(new Request.Callback() {

                        @Override
                        public void progress() {
                        }

                        @Override
                        public void onCompleted(Object result) {
                            handleLikeResult((Boolean) result);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            // Error code 1023 suppresses the toast but still resets the button, as
                            // every other error does.
                            if (errorCode != 1023) {
                                ToastUtils
                                        .showToast(NewsDetailActivity.this, message);
                            }
                            viewHelper.a(R.id.btn_news_action_like).b(false);
                        }

                        public void handleLikeResult(Boolean result) {
                            // A true result sets liked and saves a Like stamped with the current
                            // time. A false result only resets the button and leaves liked
                            // unchanged.
                            if (result) {
                                liked = true;
                                viewHelper.a(R.id.btn_news_action_like)
                                        .b(true);
                                // 保存喜欢记录
                                Like like = new Like();
                                like.setId(newsItem.getType() + "-"
                                        + newsItem.getId());
                                like.setType(newsItem.getType());
                                like.setTime(System.currentTimeMillis());
                                likeAction.save(like);
                            } else {
                                viewHelper.a(R.id.btn_news_action_like)
                                        .b(false);
                            }
                        }
                    });
        }
    }

    /**
     * Without a user session it prompts for login and resets the button. Otherwise favorited
     * chooses between removal through DelMyFavorite and addition through AddMyFavorite, both under
     * "news". The local FavoriteNews table follows the server's outcome.
     */
    protected void toggleFavorite() {
        if (AppSession.getUserSession(NewsDetailActivity.this) == null) {
            ToastUtils.showLoginPrompt(NewsDetailActivity.this);
            viewHelper.a(R.id.btn_news_action_favorite).b(false);
        } else {
            // Plays the click animation only for signed-in users, once the session check has
            // passed.
            ClipboardUtils
                    .animateClick(
                            NewsDetailActivity.this,
                            viewHelper.a(R.id.btn_news_action_favorite)
                                    .b());
            final Action<FavoriteNews> favoritesAction = UserDbService
                    .getInstance(NewsDetailActivity.this)
                    .getFavoriteNewsAction();
            if (favorited) {
                new DelMyFavorite(NewsDetailActivity.this, "news",
                        newsItem.getId()).execute(new Request.Callback() {

                    @Override
                    public void progress() {
                    }

                    @Override
                    public void onCompleted(Object result) {
                        handleRemoveResult((Boolean) result);
                    }

                    // A failed removal sets the button back on and shows the server message.
                    // favorited and the local record stay as they were.
                    @Override
                    public void onError(int errorCode, String message) {
                        viewHelper.a(R.id.btn_news_action_favorite)
                                .b(true);
                        ToastUtils.showToast(
                                NewsDetailActivity.this.getApplicationContext(),
                                message);
                    }

                    public void handleRemoveResult(Boolean result) {
                        // Only a true result clears favorited, deletes the local record and turns
                        // the button off. A false result changes nothing and shows no toast.
                        if (result) {
                            favorited = false;
                            ToastUtils
                                    .showToast(
                                            NewsDetailActivity.this.getApplicationContext(),
                                            R.string.tip_success_del_favorite);
                            favoritesAction.delete(FavoriteNewsDao.Properties.Id
                                    .eq(newsItem.getId()));
                            viewHelper.a(R.id.btn_news_action_favorite)
                                    .b(false);
                        }
                    }
                });
            } else {
                new AddMyFavorite(NewsDetailActivity.this, "news",
                        newsItem.getId()).execute(new Request.Callback() {

                    @Override
                    public void progress() {
                    }

                    @Override
                    public void onCompleted(Object result) {
                        handleAddResult((Boolean) result);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Error code 1009 is handled exactly like a true result: success toast,
                        // favorited set, record saved on a thread, button on.
                        if (errorCode == 1009) {
                            ToastUtils.showToast(
                                    NewsDetailActivity.this.getApplicationContext(),
                                    R.string.tip_success_add_favorite);
                            favorited = true;
                            // The FavoriteNews write runs on a new plain thread. The button is set
                            // straight after start, without waiting for the save to finish.
                            new Thread() {
                                @Override
                                public void run() {
                                    // The record copies id, title, digest, tag, date, thumb, type
                                    // and comment count from newsItem and stamps the time it was
                                    // added.
                                    FavoriteNews favorites = new FavoriteNews();
                                    favorites.setId(newsItem.getId());
                                    favorites.setTitle(newsItem.getTitle());
                                    favorites.setDigest(newsItem.getDigest());
                                    favorites.setTag(newsItem.getTag());
                                    favorites.setPTime(newsItem.getDate());
                                    favorites.setThumb(newsItem.getThumb());
                                    favorites.setType(newsItem.getType());
                                    favorites.setCCount(newsItem.getcCount());
                                    favorites.setAddTime(System
                                            .currentTimeMillis());
                                    favoritesAction.save(favorites);
                                }
                            }.start();
                            viewHelper.a(R.id.btn_news_action_favorite)
                                    .b(true);
                        } else {
                            ToastUtils
                                    .showToast(
                                            NewsDetailActivity.this.getApplicationContext(),
                                            getString(R.string.tip_failed_add_favorite)
                                                    + ":" + message);
                            viewHelper.a(R.id.btn_news_action_favorite)
                                    .b(false);
                            favoritesAction.delete(FavoriteNewsDao.Properties.Id
                                    .eq(newsItem.getId()));
                        }
                    }

                    public void handleAddResult(Boolean result) {
                        // A false result does nothing: no toast, no flag change and no button
                        // update.
                        if (result) {
                            ToastUtils.showToast(
                                    NewsDetailActivity.this.getApplicationContext(),
                                    R.string.tip_success_add_favorite);
                            favorited = true;
                            new Thread() {
                                @Override
                                public void run() {
                                    FavoriteNews favorites = new FavoriteNews();
                                    favorites.setId(newsItem.getId());
                                    favorites.setTitle(newsItem.getTitle());
                                    favorites.setDigest(newsItem.getDigest());
                                    favorites.setTag(newsItem.getTag());
                                    favorites.setPTime(newsItem.getDate());
                                    favorites.setThumb(newsItem.getThumb());
                                    favorites.setType(newsItem.getType());
                                    favorites.setCCount(newsItem.getcCount());
                                    favorites.setAddTime(System
                                            .currentTimeMillis());
                                    favoritesAction.save(favorites);
                                }
                            }.start();
                            viewHelper.a(R.id.btn_news_action_favorite)
                                    .b(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens CommentInputWindowActivity for a result under request code 1 and passes this class's
     * name as "classname". While the detail is unloaded or comments are disabled, it shows the
     * keep_slience toast instead.
     */
    protected void onCommentClicked(View view) {
        if (newsDetail != null && newsDetail.isCommentEnable()) {
            try {
                Intent intent = new Intent(this,
                        CommentInputWindowActivity.class).putExtra("classname",
                        getClass().getName());
                startActivityForResult(intent,
                        1);
                // Gives the input window an enter animation; 0 means the exit side gets no
                // animation.
                overridePendingTransition(R.anim.comment_window_in, 0);
            } catch (Exception e) {
                // ignore exception
            }
        } else {
            ToastUtils.showToast(NewsDetailActivity.this, R.string.keep_slience);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    postComment(data.getStringExtra("comment"));
                }
                break;
        }
    }

    /**
     * Inflates the comment layout into a popup that spans the full width, and sets soft input to
     * resize so the keyboard pushes the content up. The commit button posts the typed text and
     * refuses empty input; cancel dismisses the popup only if it is showing.
     */
    private void initCommentWindow() {
        commentView = getLayoutInflater().inflate(R.layout.window_new_comment,
                null);
        commentPopup = ToastUtils.createPopupWindow(commentView,
                R.style.popupwindow_comment, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentViewHelper = new AQuery(commentView);
        commentViewHelper.a(R.id.btn_new_comment_commit).a(
                new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Editable content = commentViewHelper.a(
                                R.id.et_new_comment).j();
                        // TextUtils.isEmpty treats both null and zero-length text as empty.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showToast(NewsDetailActivity.this,
                                    R.string.tip_comment_empty);
                        } else {
                            postComment(content.toString());
                        }
                    }
                });
        commentViewHelper.a(R.id.btn_new_comment_cancel)
                .a(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (commentPopup != null && commentPopup.isShowing()) {
                            commentPopup.dismiss();
                        }
                    }
                });
    }

    /**
     * Does nothing while newsDetail is null. Otherwise it refuses when comments are disabled or
     * the text is too long, and posts through NewCommentReq for this item's id.
     */
    protected void postComment(String comment) {
        if (newsDetail != null) {
            if (!newsDetail.isCommentEnable()) {
                ToastUtils.showToast(NewsDetailActivity.this,
                        R.string.keep_slience);
            } else if (StringUtils.getLength(comment) > 1000) {
                ToastUtils.showToast(NewsDetailActivity.this,
                        R.string.tip_invalid_comment_length);
            } else {
                new NewCommentReq(NewsDetailActivity.this, newsItem.getId(),
                        "", comment).execute(new Request.Callback() {

                    @Override
                    public void progress() {
                        // The dialog shown here is dismissed in both onError and
                        // handleCommentResult.
                        progressDialog.setMessage(getString(R.string.tip_loading));
                        progressDialog.show();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        progressDialog.dismiss();
                        ToastUtils.showToast(NewsDetailActivity.this, message);
                    }

                    @Override
                    public void onCompleted(Object result) {
                        handleCommentResult((Comment) result);
                    }

                    public void handleCommentResult(Comment commentItem) {
                        progressDialog.dismiss();
                        // A null result dismisses the dialog but leaves the popup and its text as
                        // they were, with no toast.
                        if (commentItem != null) {
                            // Under review, only a toast is shown. Otherwise bindActions runs
                            // again, rewiring the buttons, rebuilding the popup and querying the
                            // state again, before the success toast.
                            if (newsDetail.isCommentExamine()) {
                                ToastUtils.showToast(NewsDetailActivity.this,
                                        R.string.tip_news_comment_reviewing);
                            } else {
                                bindActions();
                                ToastUtils
                                        .showToast(NewsDetailActivity.this,
                                                R.string.tip_post_send_success);
                            }
                            // Calls l on the comment field and then dismiss on the popup. When
                            // bindActions has just run, both fields point at the newly built
                            // popup, not the one the text came from.
                            commentViewHelper.a(R.id.et_new_comment)
                                    .l();
                            commentPopup.dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * Direction 1 closes the screen, and direction 0 opens the comment input once the detail is
     * loaded. canFling always returns true and onFlingMove ignores movement. Swiping up hides the
     * action bar and swiping down shows it.
     */
    private void initGestureListener() {
        gestureListener = new FlingMoveListener(NewsDetailActivity.this) {

            @Override
            public void onFlingMove(MotionEvent e, int axis, int offset) {
                // do nothing
            }

            @Override
            public boolean canFling() {
                return true;
            }

            @Override
            public void onFling(View flingView, int direction) {
                if (direction == 1) {
                    finish();
                } else if (direction == 0
                        && NewsDetailActivity.this.newsDetail != null) {
                    ToastUtils.showCommentInput(NewsDetailActivity.this,
                            newsItem, newsDetail.isCommentEnable(),
                            newsDetail.isCommentExamine());
                }
            }

            @Override
            public void onSwipeUp() {
                hideActionBar();
            }

            @Override
            public void onSwipeDown() {
                showActionBar();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only an in-flight detail request is cancelled and cleared; a finished request stays
        // referenced.
        if (newsDetailRequest != null && newsDetailRequest.isLoading()) {
            newsDetailRequest.cancel();
            newsDetailRequest = null;
        }
    }

    /**
     * Fades the action bar in and moves it back to zero offset over 300 ms on a decelerating
     * curve. The runnable that clears showAnimating is passed to AQUtility.a with 300L, the same
     * figure as the duration. The show and hide flags are separate, so a hide may start during a
     * show; the later animate call then takes over the view's alpha and translation.
     */
    public void showActionBar() {
        try {
            actionBarHidden = false;
            if (!showAnimating) {
                showAnimating = true;
                actionBarView.animate().alpha(1).translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2))
                        .setDuration(300).start();
                com.androidquery.util.AQUtility.a(new Runnable() {
                    @Override
                    public void run() {
                        showAnimating = false;
                    }
                }, 300L);
            }
        } catch (Exception e) {
            // Any exception, for example from a null actionBarView, is printed and swallowed.
            e.printStackTrace();
        }
    }

    public void hideActionBar() {
        try {
            actionBarHidden = true;
            if (!hideAnimating) {
                hideAnimating = true;
                // Moves the bar down by its own height while fading it out: a bar 120 px tall ends
                // 120 px below its resting place. Before layout its height is 0, so only the fade
                // shows.
                actionBarView
                        .animate()
                        .alpha(0)
                        .translationY(actionBarView.getHeight())
                        .setInterpolator(new AccelerateInterpolator(2))
                        .setDuration(300).start();
                com.androidquery.util.AQUtility.a(new Runnable() {
                    @Override
                    public void run() {
                        hideAnimating = false;
                    }
                }, 300L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // Only defers to the base class.
        super.onStart();
    }

    @Override
    public void onNetworkDisconnect() {
        // The tip is built only on the first disconnect, while croutonHelper is null. After that,
        // the inner null check skips the whole block, whatever errorTipShown holds.
        if (croutonHelper == null || !errorTipShown) {
            if (croutonHelper == null) {
                // The builder is given 5000 before the configuration is built.
                de.keyboardsurfer.android.widget.crouton.Configuration config = new de.keyboardsurfer.android.widget.crouton.Configuration.Builder().a(5000).a();
                croutonHelper = de.keyboardsurfer.android.widget.crouton.Crouton.a(this,
                        getString(R.string.tip_network_error), Style.a_4,
                        R.id.crouton_container);
                // The click listener hands croutonHelper to Crouton.a; the configuration is
                // attached and then a is called.
                croutonHelper.a(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        de.keyboardsurfer.android.widget.crouton.Crouton.a(croutonHelper);
                    }
                }).a(config).a();
                croutonHelper.a(new de.keyboardsurfer.android.widget.crouton.LifecycleCallback() {

                    @Override
                    public void a() {
                        // Lifecycle callback a clears errorTipShown, and b sets it.
                        errorTipShown = false;
                    }

                    @Override
                    public void b() {
                        errorTipShown = true;
                    }
                });
            }
        }
    }

    @Override
    public void onNetworkConnected(int networkType) {
        // Calls d on the tip only if a disconnect has already built it.
        if (croutonHelper != null) {
            croutonHelper.d();
        }
    }

    @Override
    public void showLoading() {
        // Acts on layout_loading through f here and d in hideLoading. The detail request's
        // progress and error callbacks call these two methods.
        viewHelper.a(R.id.layout_loading).f();
    }

    @Override
    public void hideLoading() {
        viewHelper.a(R.id.layout_loading).d();
    }
}
