/*
 * Shows the comment thread of one e-paper item, identified by the "id" extra, in a pull-to-refresh
 * list that loads more pages when scrolled to the bottom. Every load, post and page result lands
 * in the shared comments list, which the adapter reads directly, and each row rebuilds its chain
 * of quoted parent comments from that same list. Tapping a row or a quoted floor stores the
 * selectedComment and opens a popup toolbar with reply, like, copy and report buttons. A reply
 * opens CommentInputWindowActivity; its result comes back through onActivityResult and goes to
 * postComment with the stored replyParentId. Likes are kept in the local UserDbService like table
 * under the key "cmt-" plus the comment id.
 */
package com.zalbera.jjrb.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.kanak.emptylayout.EmptyLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.db.Like;
import com.zalbera.jjrb.data.db.LikeDao;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.data.entity.SubComments;
import com.zalbera.jjrb.data.entity.User;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.alarm.AlarmCommentsReq;
import com.zalbera.jjrb.data.io.epaper.GetEPaperCommentsReq;
import com.zalbera.jjrb.data.io.epaper.NewsEpaperCommentReq;
import com.zalbera.jjrb.data.io.news.LikeNewsCommentReq;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.listener.FlingMoveListener;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.widget.FlingFrameLayout;
import com.zalbera.jjrb.ui.widget.FooterView;
import com.zalbera.jjrb.ui.widget.floorview.FloorView;
import com.zalbera.jjrb.ui.widget.floorview.SubFloorFactory;
import com.zalbera.jjrb.utils.ClipboardUtils;
import com.zalbera.jjrb.utils.DateFormatter;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.StringUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The screen's state lives in plain fields shared by the adapter, the request callbacks and the
 * popup handlers, all of which run on the UI thread except SubFloorLoadTask's background step,
 * which touches only its own prebuilt list.
 */
@SuppressLint("ResourceAsColor")
public class EPaperCommentListActivity extends BaseActivity {

    private static final String TAG = EPaperCommentListActivity.class.getSimpleName();
    /**
     * Created once in initViews and cleared to null in onDestroy; it reads the comments field on
     * every call.
     */
    private CommentAdapter commentAdapter;
    private FooterView footerView;
    /**
     * Comes from the "id" intent extra and is passed to every load and post request.
     */
    private String epaperId;


    PtrClassicFrameLayout ptrFrame;
    ListView listView;
    AQuery viewFinder;
    EmptyLayout emptyLayout;
    /**
     * Request for the first page, built once and reused by every refresh; loadNextPage reads
     * getTotalPage from it, so it must have loaded before paging works.
     */
    GetEPaperCommentsReq commentsRequest;
    FlingMoveListener moveListener;
    /**
     * Set by a row click or a floor click and read by the toolbar buttons; it stays in place after
     * the popup closes.
     */
    Comment selectedComment;
    View toolbarView;
    PopupWindow toolbarPopup;
    AQuery toolbarFinder;
    /**
     * Measured height of the toolbar view, used to lift the popup above the tapped view.
     */
    int toolbarHeight;

    private LayoutInflater inflater;
    /**
     * Single source for the adapter, buildSubFloors and all callbacks. It is set to null in
     * onDestroy, and the post and page callbacks check for null so that late results are ignored.
     */
    private List<Comment> comments;
    /**
     * From the "commentEnable" extra, true when absent; when false, both opening the input and
     * posting show the keep-silent toast instead.
     */
    boolean commentEnable = true;
    /**
     * From the "commentExamine" extra, false when absent; when true a posted comment is held for
     * review and is not added to the list.
     */
    boolean commentExamine = false;
    /**
     * Stay empty when there is no logged-in user; userId is compared with each comment's user id
     * to skip the user's own comments.
     */
    String userId = "";
    String nickname = "";
    String userIcon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        // The extras are read before initViews because initViews starts the first load, which
        // needs epaperId.
        epaperId = getIntent().getStringExtra("id");
        commentEnable = getIntent().getBooleanExtra("commentEnable", true);
        commentExamine = getIntent().getBooleanExtra("commentExamine", false);
        User user = AppSession.UserSession(this);
        if (user != null) {
            userId = user.getUid();
            nickname = user.getNickname();
            userIcon = user.getUserIcon();
        }
        viewFinder = new AQuery(this);
        initViews();
    }

    private void initViews() {
        FlingFrameLayout flingContainer = (FlingFrameLayout) findViewById(R.id.fling_container);
        // The listener must exist before it is handed to the container on the next line.
        initGestureListener();
        flingContainer.setOnMoveListener(moveListener);
        inflater = getLayoutInflater();
        comments = new ArrayList<>();
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        // Pull-down starts a refresh, but only when the list is scrolled exactly to the top, as
        // measured by getScrollOffset.
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadComments(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return getScrollOffset() == 0;
            }
        });
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setResistance(1.7f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts when the finger is released past 1.2 times
        // the header height, not as soon as that height is reached.
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or past comments.size() belong to the footer view, so clicks on it
                // are ignored.
                if (i < comments.size()) {
                    try {
                        Comment comment = comments.get(i);
                        // Tapping your own comment does nothing but log; any other comment becomes
                        // the selection and opens the toolbar with the like button hidden, since
                        // rows have their own like checkbox.
                        if (comment.getUserId().equals(userId)) {
                            Logger.debug(TAG, "不能回复自己");
                        } else {
                            selectedComment = comment;
                            Logger.debug(TAG, "click:" + comment.toString());
                            showLikeButton = false;
                            showToolbarPopup(view);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // The footer starts hidden and shows loading, error or no-more states during paging; it
        // also counts as one extra list item in the scroll check.
        footerView = new FooterView(this);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        registerForContextMenu(listView);
        commentAdapter = new CommentAdapter();
        listView.setAdapter(commentAdapter);
        emptyLayout = new EmptyLayout(this, listView);
        emptyLayout.a(retryListener);
        listView.setOnScrollListener(scrollListener);
        // While the comment bar is faded out (alpha 0), the first back press fades it back in;
        // only a press while it is visible closes the screen.
        viewFinder.a(R.id.btn_action_back).a(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewFinder.a(R.id.layout_comment_edit).b().getAlpha() == 0) {
                    viewFinder.a(R.id.layout_comment_edit).b().animate().alpha(1.0f).setInterpolator(new AccelerateInterpolator(2f)).start();
                } else {
                    finish();
                }
            }
        });
        // The new-comment button works the same way: the first press while the bar is hidden only
        // reveals it, and a second press opens the input window.
        viewFinder.a(R.id.btn_action_newcomment).a(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewFinder.a(R.id.layout_comment_edit).b().getAlpha() == 0) {
                    viewFinder.a(R.id.layout_comment_edit).b().animate().alpha(1.0f).setInterpolator(new AccelerateInterpolator(2f)).start();
                } else {
                    showCommentInput();
                }
            }
        });
        // First load runs with refresh set to true, so the request is not answered from cache.
        loadComments(true);
    }

    /**
     * Estimates how far the list has scrolled by assuming every row has the first visible row's
     * height. For example, with the first visible position at 2, rows 100 high and a top of -30,
     * the result is 2*100+30 = 230. An empty list gives 0.
     */
    private int getScrollOffset() {
        View v = listView.getChildAt(0);
        if (v == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        return firstVisiblePosition * v.getHeight() + (-v.getTop());
    }

    /**
     * Opens the input window with request code 1, which onActivityResult matches. The class name
     * extra tells the window which screen started it.
     */
    protected void showCommentInput() {
        if (!commentEnable) {
            ToastUtils.showToast(this, R.string.keep_slience);
        } else {
            try {
                Intent inputWindow = new Intent(this, CommentInputWindowActivity.class);
                inputWindow.putExtra("classname", getClass().getName());
                startActivityForResult(inputWindow, 1);
                overridePendingTransition(R.anim.comment_window_in, 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Code 1 comes only from showCommentInput. OK posts the typed text under replyParentId, which
     * is empty for a new top-level comment and set by replyToComment for a reply. Any other result
     * drops the reply target, so the next input starts as a top-level comment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String comment = data.getStringExtra("comment");
                    postComment(comment, replyParentId);
                } else {
                    replyFloorNum = -1;
                    replyParentId = "";
                }
                break;
        }
    }

    /**
     * Checks the enable flag and the 1000-unit length limit from StringUtils.getLength before
     * sending; both failures toast and send nothing. The progress callback shows the shared
     * progressDialog, and both the success and error paths dismiss it.
     */
    protected void postComment(final String comment, final String parentId) {
        if (!commentEnable) {
            ToastUtils.showToast(this, R.string.keep_slience);
            return;
        }
        if (StringUtils.getLength(comment) > 1000) {
            ToastUtils.showToast(this, R.string.tip_invalid_comment_length);
            return;
        }
        new NewsEpaperCommentReq(this, epaperId, parentId, comment).execute(new Request.Callback() {
            @Override
            public void onCompleted(Object result) {
                onCommentPosted((Comment) result);
            }

            @Override
            public void progress() {
                progressDialog.setMessage(getString(R.string.tip_loading));
                progressDialog.show();
            }

            @Override
            public void onError(int code, String message) {
                progressDialog.dismiss();
                ToastUtils.showToastText(EPaperCommentListActivity.this, message);
            }

            // Returns before touching the dialog if the activity has been destroyed (comments is
            // null).
            public void onCommentPosted(Comment comment1) {
                if (comments == null)
                    return;
                progressDialog.dismiss();
                if (comment1 != null) {
                    if (commentExamine) {
                        replyFloorNum = -1;
                        replyParentId = "";
                        ToastUtils.showToast(EPaperCommentListActivity.this, R.string.tip_news_comment_reviewing);
                    } else {
                        loadComments(true);
                        ToastUtils.showToast(EPaperCommentListActivity.this, R.string.tip_post_send_success);
                    }
                    // When no review is needed, a local copy built from the server's id, date and
                    // floor number plus the user's own name and icon is put at the top of the
                    // list, so it shows right away.
                    if (!commentExamine) {
                        Comment _comment = new Comment();
                        _comment.setId(comment1.getId());
                        _comment.setDate(comment1.getDate());
                        _comment.setFloorNum(comment1.getFloorNum());
                        _comment.setNickname(nickname);
                        _comment.setUserIcon(userIcon);
                        _comment.setParentId(parentId);
                        _comment.setContent(comment);
                        comments.add(0, _comment);
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Always restarts paging at page 1. The request object is created only on the first call and
     * reused afterwards, with a 600000 ms (ten minute) expiry and the refresh flag passed through.
     */
    private void loadComments(boolean refresh) {
        pageIndex = 1;
        if (commentsRequest == null) {
            commentsRequest = new GetEPaperCommentsReq(this, epaperId, pageIndex = 1);
        }
        commentsRequest.setExpire(600000L).setRefresh(refresh).execute(new Request.Callback() {
            @Override
            public void onCompleted(Object result) {
                onCommentsLoaded((List<Comment>) result);
            }

            @Override
            public void progress() {
            }

            @Override
            public void onError(int code, String message) {
                // Every error empties the list. Code 1006 is shown as the no-comments empty state;
                // other codes show the server message.
                ptrFrame.c();
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                if (code == 1006) {
                    emptyLayout.b(getString(R.string.tip_no_comments));
                    emptyLayout.a();
                } else {
                    emptyLayout.a(message);
                    emptyLayout.b();
                }
            }

            // A non-null result replaces the whole list and clears any pending reply target; a
            // null result is treated like an empty thread.
            public void onCommentsLoaded(List<Comment> comments1) {
                ptrFrame.c();
                if (comments1 != null) {
                    replyFloorNum = -1;
                    replyParentId = "";
                    comments.clear();
                    comments.addAll(comments1);
                    // Returns RESULT_OK with the server total under "cCount" to the caller.
                    setResult(RESULT_OK, new Intent(EPaperCommentListActivity.this, NewsDetailActivity.class).putExtra("cCount", commentsRequest.getTotal()));
                    commentAdapter.notifyDataSetChanged();
                } else {
                    comments.clear();
                    commentAdapter.notifyDataSetChanged();
                    emptyLayout.b(getString(R.string.tip_no_comments));
                    emptyLayout.a();
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Cancels an in-flight first-page load and drops it, then nulls the list and adapter so later
     * callbacks that check comments stop early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commentsRequest != null && commentsRequest.isLoading()) {
            commentsRequest.cancel();
            commentsRequest = null;
        }
        comments.clear();
        comments = null;
        commentAdapter = null;
        listView = null;
    }

    /**
     * Builds the listener handed to the fling container. A fling of type 1 closes the screen;
     * onHide slides the comment bar down by its own height while fading it out, and onShow brings
     * it back to offset 0 and full alpha.
     */
    public void initGestureListener() {
        moveListener = new FlingMoveListener(this) {
            @Override
            public boolean shouldInterceptTouch() {
                return false;
            }

            @Override
            public void onFling(View view, int type) {
                if (type == 1) {
                    finish();
                }
            }

            @Override
            public void onMove(MotionEvent e, int angle, int animationType) {
            }

            @Override
            public void onHide() {
                viewFinder.a(R.id.layout_comment_edit).b().animate().alpha(0.0f).translationY(viewFinder.a(R.id.layout_comment_edit).b().getHeight()).setInterpolator(new DecelerateInterpolator(2f)).start();
            }

            @Override
            public void onShow() {
                viewFinder.a(R.id.layout_comment_edit).b().animate().alpha(1.0f).translationY(0).setInterpolator(new AccelerateInterpolator(2f)).start();
            }
        };
    }

    @Override
    public void onNetworkConnected(int type) {
    }

    @Override
    public void onNetworkDisconnect() {
    }

    /**
     * Retry on the empty layout goes through ptrFrame, which in turn runs loadComments(true) from
     * the PtrHandler.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ptrFrame.d();
        }
    };

    /**
     * Index one past the last visible item, updated on every scroll event.
     */
    int lastVisibleItem;

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            // The list holds every comment plus one footer, so getCount()+1 equals the item total
            // and the check passes only when the footer is on screen. With 20 comments, a first
            // visible item of 12 and 9 visible items gives 21, so the next page loads once
            // scrolling stops.
            if (lastVisibleItem == commentAdapter.getCount() + 1) {
                if (i == SCROLL_STATE_IDLE) {
                    loadNextPage();
                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            lastVisibleItem = firstVisibleItem + visibleItemCount;
        }
    };

    /**
     * Empty means a top-level comment. replyFloorNum is -1 when there is no reply target; both are
     * reset after a load, after a held-for-review post, or when input is cancelled.
     */
    String replyParentId = "";
    int replyFloorNum = -1;
    int pageIndex = 1;

    /**
     * Set when a page request reports progress and cleared on result or error, so scroll stops
     * during a load do not start a second request.
     */
    boolean loadingMore = false;

    private void loadNextPage() {
        if (loadingMore)
            return;
        // Uses the page count reported by the first-page request. With pageIndex 3 and 3 total
        // pages, 4 > 3 shows the no-more footer and stops.
        if (pageIndex + 1 > commentsRequest.getTotalPage()) {
            footerView.showNoMore();
            return;
        }
        // pageIndex is increased before the request is sent, and onError decreases it again so the
        // failed page is asked for on the next try.
        new GetEPaperCommentsReq(this, epaperId, ++pageIndex).execute(new Request.Callback() {
            @Override
            public void onCompleted(Object result) {
                onPageLoaded((List<Comment>) result);
            }

            @Override
            public void progress() {
                loadingMore = true;
                footerView.showLoading();
            }

            @Override
            public void onError(int code, String message) {
                loadingMore = false;
                pageIndex--;
                footerView.showError(message);
            }

            public void onPageLoaded(List<Comment> comments1) {
                loadingMore = false;
                // A page that arrives after onDestroy only clears the loading flag.
                if (comments == null)
                    return;
                footerView.hideFooter();
                if (comments1 != null) {
                    comments.addAll(comments1);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Adapter over the shared comments list, with one AQuery holder kept in each row's tag. It
     * also handles clicks on quoted parent floors inside rows.
     */
    class CommentAdapter extends BaseAdapter implements FloorView.OnFloorClickListener {
        @Override
        public Object getItem(int i) {
            return getComment(i);
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        public Comment getComment(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Recycled rows reuse the AQuery holder stored in their tag. Binding errors are caught and
         * printed so that one bad comment does not break the whole list.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AQuery holder = null;
            if (convertView == null) {
                convertView = (ViewGroup) inflater.inflate(R.layout.comment_list_item, null);
                holder = new AQuery(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AQuery) convertView.getTag();
            }
            final Comment comment = getComment(position);
            try {
                bindItem(holder, comment);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return convertView;
        }

        /**
         * Rewrites "<br>" to line breaks in the comment object itself, so the change stays in the
         * shared list for later binds.
         */
        private void bindItem(AQuery holder, final Comment comment) {
            comment.setContent(comment.getContent().replace("<br>", "\n"));
            holder.a(R.id.floor_date).a((CharSequence) DateFormatter.format(new Date(comment.getDate())));
            String nickname = comment.getNickname();
            holder.a(R.id.floor_username).a(TextUtils.isEmpty(nickname) ? (CharSequence) getString(R.string.nickname_unknown) : (CharSequence) nickname);
            holder.a(R.id.floor_content).a((CharSequence) comment.getContent());
            String parentId = comment.getParentId();
            FloorView subFloors = (FloorView) holder.a(R.id.sub_floors).b();
            // Empty, "0" and "-1" parent ids all mean a top-level comment with no quoted floors.
            // Any other value clears the floor view and starts a task to fill it again.
            if (TextUtils.isEmpty(parentId) || parentId.equals("0") || parentId.equals("-1")) {
                subFloors.setVisibility(View.GONE);
            } else {
                subFloors.setVisibility(View.VISIBLE);
                subFloors.removeAllViews();
                // Remember which comment this row shows, so a late task result is not applied to a recycled row
                holder.a(R.id.item, comment);
                new SubFloorLoadTask(holder, parentId, comment).execute(new Void[0]);
            }
            // The checkbox shows the locally stored like state, and each bind attaches a new
            // listener tied to this row's comment.
            holder.a(R.id.cb_item_like).b(isLiked(comment)).a(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleLike((CheckBox) view, comment);
                }
            });
            if (TextUtils.isEmpty(comment.getUserIcon())) {
                holder.a(R.id.floor_avater).e(R.drawable.loading_post_user_default);
            } else {
                holder.a(R.id.floor_avater).a(comment.getUserIcon(), true, true, 200, R.drawable.loading_post_user_default, null, -1);
            }
        }

        /**
         * Unlike a row click, a floor click shows the like button and sets its checked state from
         * the local like table for the chosen floor.
         */
        @Override
        public void onFloorClick(View view, Comment q) {
            if (q.getUserId().equals(userId)) {
                Logger.debug(TAG, "不能回复自己");
            } else {
                showLikeButton = true;
                Logger.debug(TAG, "click:" + q.toString());
                selectedComment = q;
                showToolbarPopup(view);
                toolbarFinder.a(R.id.btn_item_floor_like).b(isLiked(selectedComment));
            }
        }

        /**
         * Fills one row's floor view from the parent chain; the background step only wraps the
         * list built in onPreExecute.
         */
        class SubFloorLoadTask extends AsyncTask {
            AQuery parentHolder;
            String parentId;
            Comment comment;

            public SubFloorLoadTask(AQuery holder, String pId, Comment comment) {
                super();
                parentHolder = holder;
                parentId = pId;
                this.comment = comment;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected Object doInBackground(Object... params) {
                return loadSubComments((Void[]) params);
            }

            List<Comment> floors;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Built on the UI thread so the shared list is not read while it changes.
                floors = buildSubFloors(parentId, comment);
            }

            protected SubComments loadSubComments(Void... params) {
                return new SubComments(floors);
            }

            @Override
            protected void onPostExecute(Object result) {
                showSubComments((SubComments) result);
            }

            protected void showSubComments(SubComments comments) {
                super.onPostExecute(comments);
                try {
                    // Applies the result only if the holder's stored comment equals this task's
                    // comment, because the row may have been reused for another comment while the
                    // task ran.
                    if (parentHolder.h(R.id.item) == null || parentHolder.h(R.id.item).equals(comment)) {
                        FloorView subFloors = (FloorView) parentHolder.a(R.id.sub_floors).b();
                        subFloors.setComments(comments);
                        subFloors.setFactory(
                                new SubFloorFactory()
                        );
                        subFloors.setBoundDrawer(getResources().getDrawable(R.drawable.bound));
                        subFloors.setOnFloorClickListener(CommentAdapter.this);
                        subFloors.populate();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    // Follows the parent chain through the loaded comments, oldest ancestor first
    private List<Comment> buildSubFloors(String parentId, Comment item) {
        List<Comment> list = new ArrayList<>();
        List<Comment> loaded = comments;
        if (loaded == null)
            return null;
        for (Comment i : loaded) {
            if (!parentId.equals(i.getId()))
                continue;
            list.add(0, i);
            parentId = i.getParentId();
            if (TextUtils.isEmpty(parentId) || parentId.equals("0") || parentId.equals("-1"))
                break;
        }
        Logger.debug(TAG, "create SubFloors:parentId:" + parentId + ",num:" + item.getFloorNum() + "," + list.toString());
        return list.isEmpty() ? null : list;
    }

    /**
     * Checks the local like table only, using the key "cmt-" plus the comment id; the server is
     * not asked.
     */
    public boolean isLiked(Comment comment) {
        return UserDbService.getInstance(this).getLikeAction().contains(LikeDao.Properties.Id.eq("cmt-" + comment.getId()));
    }

    /**
     * If already liked, only the local record is deleted. Otherwise the like request goes out with
     * a one-hour expiry, and once it completes the local record is saved. An error unchecks the
     * box, and every code except 1023 shows the message.
     */
    private void toggleLike(final CheckBox checkBox, final Comment comment) {
        ClipboardUtils.applyLikeEffect(this, checkBox);
        if (isLiked(comment)) {
            UserDbService.getInstance(this).getLikeAction().delete(LikeDao.Properties.Id.eq("cmt-" + comment.getId()));
        } else {
            new LikeNewsCommentReq(this, comment.getId(), "newspaper").setExpire(3600000L).execute(new Request.Callback() {
                @Override
                public void onCompleted(Object result) {
                    onLiked((Boolean) result);
                }

                @Override
                public void progress() {
                }

                @Override
                public void onError(int code, String message) {
                    if (code != 1023) {
                        ToastUtils.showToastText(getApplicationContext(), message);
                    }
                    checkBox.setChecked(false);
                }

                public void onLiked(Boolean success) {
                    Like like = new Like();
                    like.setId("cmt-" + comment.getId());
                    like.setType("comment");
                    like.setTime(System.currentTimeMillis());
                    UserDbService.getInstance(getApplicationContext()).getLikeAction().save(like);
                }
            });
        }
    }

    /**
     * Built lazily on the first showToolbarPopup call. The view is measured unconstrained before
     * showing so its natural height can be used as the popup offset. Copy and report close the
     * popup first and act on selectedComment only if it is non-null.
     */
    private void initToolbarPopup() {
        toolbarView = getLayoutInflater().inflate(R.layout.window_comment_toolbar, null);
        toolbarView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        toolbarHeight = toolbarView.getMeasuredHeight();
        toolbarPopup = ToastUtils.createPopupWindow(toolbarView, R.style.popupwindow_epaper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbarFinder = new AQuery(toolbarView);
        toolbarFinder.a(R.id.btn_item_floor_reply).a(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyToComment();
            }
        });
        toolbarFinder.a(R.id.btn_item_floor_like).a(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLike((CheckBox) view, selectedComment);
            }
        });
        toolbarFinder.a(R.id.btn_item_floor_copy).a(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissToolbar();
                if (selectedComment != null)
                    ClipboardUtils.copyText(EPaperCommentListActivity.this, selectedComment.getContent());
            }
        });
        toolbarFinder.a(R.id.btn_item_floor_alarm).a(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissToolbar();
                if (selectedComment != null)
                    showAlarmDialog(selectedComment.getId());
            }
        });
    }

    /**
     * Offers five report reasons with the first one preselected; choosing one closes the dialog
     * and sends the report for the given comment id.
     */
    protected void showAlarmDialog(final String comment) {
        final String[] items = {getString(R.string.alarm_0), getString(R.string.alarm_1), getString(R.string.alarm_2), getString(R.string.alarm_3), getString(R.string.alarm_4)};
        new AlertDialog.Builder(this).setTitle(R.string.alarm_title).setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                reportAlarm(comment, items[i]);
            }
        }).create().show();
    }

    /**
     * The report request goes out with a one-hour expiry, and only a true result shows the success
     * toast; errors are silently ignored.
     */
    private void reportAlarm(String comment, String text) {
        AlarmCommentsReq request = new AlarmCommentsReq(this, comment, "news");
        // A cached response means this comment was already reported
        File f = AQUtility.a(AQUtility.a(this), request.url());
        if (f != null && f.exists()) {
            ToastUtils.showToast(this, R.string.tip_has_alarm);
        } else {
            request.setExpire(3600000L).execute(new Request.Callback() {
                @Override
                public void onCompleted(Object result) {
                    onAlarmed((Boolean) result);
                }

                @Override
                public void progress() {
                }

                @Override
                public void onError(int code, String message) {

                }

                public void onAlarmed(Boolean success) {
                    if (success) {
                        ToastUtils.showToast(getApplicationContext(), R.string.tip_alarm_success);
                    }
                }
            });
        }
    }

    /**
     * Does nothing while the popup is already showing. Otherwise the like button is shown or
     * hidden from showLikeButton, and the popup drops over the anchor, raised by the toolbar
     * height plus an extra margin.
     */
    private void showToolbarPopup(View view) {
        if (toolbarPopup == null)
            initToolbarPopup();
        if (toolbarPopup != null && !toolbarPopup.isShowing()) {
            if (showLikeButton) {
                toolbarPopup.getContentView().findViewById(R.id.btn_item_floor_like).setVisibility(View.VISIBLE);
            } else {
                toolbarPopup.getContentView().findViewById(R.id.btn_item_floor_like).setVisibility(View.GONE);
            }
            toolbarPopup.showAsDropDown(view, 0, -toolbarHeight - AQUtility.a(this, 20.0F));
        }
    }

    private void dismissToolbar() {
        if (toolbarPopup != null)
            toolbarPopup.dismiss();
    }

    /**
     * Set before each showToolbarPopup call: false for row taps, true for floor taps.
     */
    boolean showLikeButton = false;

    /**
     * Stores the selected comment's id as the reply parent and its floor number plus one, then
     * opens the input. The result is handled in onActivityResult, and the comment bar is brought
     * back into view in case it was hidden.
     */
    private void replyToComment() {
        dismissToolbar();
        if (selectedComment != null) {
            String text = TextUtils.isEmpty(selectedComment.getNickname()) ? getString(R.string.nickname_unknown) : selectedComment.getNickname();
            replyFloorNum = selectedComment.getFloorNum() + 1;
            replyParentId = selectedComment.getId();
            showCommentInput();
            viewFinder.a(R.id.layout_comment_edit).b().animate().alpha(1.0f).translationY(0).setInterpolator(new AccelerateInterpolator(2f)).start();
        }

    }
}
