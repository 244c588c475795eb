/*
 * Shows a news picture set as a swipeable pager of zoomable images, with a draggable description
 * panel and an action bar for like, favorite, comment, share and download. onCreate reads the Item
 * from the intent, wires views and actions, and starts background tasks that read the like and
 * favorite state from the local database. After a 200 ms delay it records the description panel's
 * resting top and requests the picture detail. Once the detail arrives, the adapter builds one
 * page per image and updatePageInfo fills the title, counter and caption. Every touch reaching the
 * activity first passes through touchListener, which slides the panel vertically and dims the
 * foreground overlay; resetTranslation, showInfo and hideInfo share distanceY, defaultTransY,
 * contentTop and infoHidden with it.
 */
package com.zalbera.jjrb.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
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
import com.zalbera.jjrb.data.entity.PicDetail;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.news.GetPicSetNewsDetailReq;
import com.zalbera.jjrb.data.io.news.LikeNewsReq;
import com.zalbera.jjrb.data.io.news.NewCommentReq;
import com.zalbera.jjrb.data.io.user.AddMyFavorite;
import com.zalbera.jjrb.data.io.user.DelMyFavorite;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.widget.viewpager.HackyViewPager;
import com.zalbera.jjrb.utils.AppConstants;
import com.zalbera.jjrb.utils.ClickEffect;
import com.zalbera.jjrb.utils.FileUtils;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.StringUtils;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressLint("ResourceAsColor")
public class PicSetActivity extends BaseActivity {

    protected static final String TAG = PicSetActivity.class.getSimpleName();
    /**
     * News entry passed in under "news.item"; its id, type and other fields key every request,
     * database row and share call in this class.
     */
    Item item;

    private HackyViewPager viewPager;
    View actionContainer;
    private View descContainer, foregroundView;
    int actionHeight;
    PopupWindow commentPopup;
    View commentView;
    AQuery commentViewHolder;
    /**
     * Loaded picture set. It is null until loadDetail completes and again after onDestroy, and the
     * adapter reports zero pages while it is null.
     */
    PicDetail picDetail;

    PicPagerAdapter picAdapter;
    private AQuery viewHolder;
    /**
     * Local mirrors of the like and favorite state, first filled by LikeStateTask and
     * FavoriteStateTask and then updated by the click handlers after server replies.
     */
    boolean liked = false;
    boolean favorited = false;
    /**
     * Tracked top of the description panel. Drags whose last point lies above it are ignored, and
     * a negative value disables dragging altogether.
     */
    int contentTop;
    /**
     * Pixels of accumulated vertical drag needed before the panel starts to follow the finger.
     */
    int touchSlop = 10;
    /**
     * Layout top of the description panel, captured 200 ms after onCreate before any caption text
     * is set; updatePageInfo measures defaultTransY against it.
     */
    int originTop;
    /**
     * Called from dispatchTouchEvent with every event, so it also sees touches meant for the
     * pager. That caller discards its return value, so returning false only ends handling of that
     * event early and never blocks delivery.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {

        // dragging is set once a move is treated as vertical, so later moves stay vertical even if
        // they turn sideways; it is cleared on up or cancel.
        boolean dragging = false;
        int lastX, lastY, downY;

        @SuppressLint("NewApi")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    lastX = (int) event.getX();
                    lastY = downY = (int) event.getY();

                    // A press inside the panel's current vertical span ends handling here, but
                    // lastY already holds that press, so later moves are still checked against
                    // contentTop.
                    if (downY < descContainer.getBottom() && downY > descContainer.getTop()) {
                        return false;
                    }
                }
                break;

                case MotionEvent.ACTION_MOVE: {
                    // lastY is the previous processed point, so only drags whose last point is at
                    // or below contentTop move the panel.
                    if (lastY < contentTop || contentTop < 0) {
                        return false;
                    }

                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    int dx = x - lastX;
                    int dy = y - lastY;

                    // Mostly horizontal motion before a vertical drag has begun is forwarded to
                    // the pager as a swipe. lastX and lastY are not updated here, so dx and dy
                    // keep growing from the press point.
                    if (Math.abs(dx) > Math.abs(dy) && !dragging) {
                        viewPager.onTouchEvent(event);
                        return false;
                    } else {
                        // Keeps the panel from being pushed above the top; for example, with
                        // contentTop 30 and dy -40 the step is dropped.
                        if (contentTop + dy < 0) {
                            return false;
                        }

                        dragging = true;
                        // distanceY takes every vertical step, including those below touchSlop, so
                        // the first visible move jumps the panel by the whole accumulated amount.
                        distanceY += dy;

                        Logger.debug(TAG, ">>>distanceY:" + distanceY);

                        if (Math.abs(distanceY) > touchSlop) {

                            // The translation is absolute, the base offset plus the total drag;
                            // for example, defaultTransY -120 and distanceY -50 place the panel at
                            // -170.
                            descContainer.setTranslationY(defaultTransY + distanceY);
                            contentTop += dy;

                            if (!infoHidden) {
                                // While the info is shown, overlay alpha grows with the distance
                                // from the resting offset; calcAlphaForOffset caps it at 0.8.
                                foregroundView.setAlpha(calcAlphaForOffset(descContainer.getTranslationY() - defaultTransY));
                            }

                        }

                        lastX = x;
                        lastY = y;
                    }
                }

                break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // distanceY is not cleared here, only in resetTranslation. After a long upward
                    // drag that is left in place, the next gesture keeps adding to the raised
                    // value, so the panel continues from where it sits.
                    dragging = false;

                    //下拉交互
                    if (distanceY > 0 || (event.getRawY() - downY > 0)) {
                        // Any net downward drag, or a release whose raw y is greater than the
                        // press y, sends the panel back to its resting offset. An upward drag of
                        // at most 70 dp also snaps back; at a density of 2 that is 140 px.
                        resetTranslation();
                    } else if (Math.abs(distanceY) <= AQUtility.dip2pixel(PicSetActivity.this, 70)) {
                        // a long upward drag leaves the description where it is
                        resetTranslation();
                    }
                }
                break;
            }
            return true;
        }
    };

    /**
     * distanceY is the vertical drag accumulated since the last reset. defaultTransY is the
     * resting translation that keeps the panel's top at originTop after its caption changes size.
     */
    float distanceY = 0, defaultTransY = 0;

    /**
     * The detail request waits 200 ms so descContainer has been laid out and getTop returns its
     * real position. originTop must be set before updatePageInfo reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picset);
        // item must be present, since initActions dereferences it right away.
        item = (Item) getIntent().getSerializableExtra("news.item");
        initViews();
        initActions();
        AQUtility.postDelayed(new Runnable() {
            @Override
            public void run() {
                originTop = descContainer.getTop();
                Logger.debug(TAG, "originTop:" + originTop);

                loadDetail();
            }
        }, 200);


    }

    /**
     * Binds the pager, adapter, page-change listener and download button. The adapter starts with
     * no pages because picDetail is still null.
     */
    private void initViews() {
        viewHolder = new AQuery(this);
        descContainer = findViewById(R.id.container_pic_desc);
        foregroundView = findViewById(R.id.view_foreground);
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        picAdapter = new PicPagerAdapter();
        viewPager.setAdapter(picAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Each page change refreshes the title, counter and caption and recomputes the panel's
            // resting offset.
            public void onPageSelected(int arg0) {
                updatePageInfo(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        actionContainer = findViewById(R.id.container_news_action);
        actionHeight = actionContainer.getHeight();
        viewHolder.id(R.id.btn_pic_download).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the image at the pager's current index.
                downloadImage(viewPager.getCurrentItem());
            }
        });
    }

    /**
     * Wires the action bar buttons, builds the comment popup, and starts the two database queries
     * whose results tick the like and favorite buttons.
     */
    private void initActions() {
        viewHolder.id(R.id.btn_news_action_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewHolder.id(R.id.btn_news_action_comment).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(v);
            }
        });
        // A zero or negative comment count hides the counter label.
        if (item.getcCount() > 0) {
            viewHolder.id(R.id.tv_news_action_ccount).text(String.valueOf(item.getcCount()));
        } else {
            viewHolder.id(R.id.tv_news_action_ccount).gone();
        }
        viewHolder.id(R.id.btn_news_action_ccount).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the comment list needs the comment flags from the detail, so a tap does
                // nothing until the detail has loaded.
                if (picDetail != null) {
                    ToastUtils.openComments(PicSetActivity.this, item, picDetail.isCommentEnable(), picDetail.isCommentExamine());
                }
            }
        });

        viewHolder.id(R.id.btn_news_action_like).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick();
            }
        });
        viewHolder.id(R.id.btn_news_action_favorite).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFavoriteClick();
            }
        });

        viewHolder.id(R.id.btn_news_action_share).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares fields of the list item rather than the loaded detail, so sharing works
                // before the detail arrives.
                ReportManager.getInstance().share(PicSetActivity.this, item.getId(), item.getThumb(), item.getTitle(), item.getDigest(), 0);
            }
        });
        initCommentPopup();
        // Both tasks query off the main thread and set the buttons in onPostExecute.
        new LikeStateTask().execute();
        new FavoriteStateTask().execute();
    }

    /**
     * Fetches the picture set by item id, passing an expiry of 86,400,000 ms (24 hours). On
     * success it stores the detail, rebuilds the pages and shows page 0's info; on error it hides
     * the spinner and shows the message.
     */
    private void loadDetail() {
        new GetPicSetNewsDetailReq(this, item.getId()).setExpire(1000 * 60 * 60 * 24).execute(new Request.Callback<PicDetail>() {
            @Override
            public void progress() {
                viewHolder.id(R.id.progress_pic_set).visible();
            }

            @Override
            public void onError(int errcode, String message) {
                viewHolder.id(R.id.progress_pic_set).gone();

                ToastUtils.showToast(getApplicationContext(), message);
            }

            @Override
            public void onCompleted(PicDetail result) {
                viewHolder.id(R.id.progress_pic_set).gone();
                // picAdapter is null after onDestroy, so a reply that arrives late is dropped.
                if (result != null && picAdapter != null) {
                    picDetail = result;

                    picAdapter.notifyDataSetChanged();
                    updatePageInfo(0);
                }
            }
        });
    }

    /**
     * Unliking is local only: the flag, button and database row are cleared with no server call.
     * Liking asks the server first and records the row only when it returns true, keyed as type,
     * dash, id, so type 3 and id 1001 give "3-1001".
     */
    protected void onLikeClick() {
        ClickEffect.play(this, viewHolder.id(R.id.btn_news_action_like).getView());
        Action<Like> likeAction = UserDbService.getInstance(this).getLikeAction();
        if (liked) {
            liked = false;
            viewHolder.id(R.id.btn_news_action_like).checked(liked);
            likeAction.delete(LikeDao.Properties.Id.eq(item.getType() + "-" + item.getId()));
        } else {
            // The like request carries a one-hour expiry.
            new LikeNewsReq(this, item.getId()).setExpire(1000 * 60 * 60).execute(new Request.Callback<Boolean>() {

                @Override
                public void progress() {
                }

                @Override
                public void onError(int errcode, String message) {
                    // 1023: already liked
                    if (errcode != 1023) {
                        ToastUtils.showToast(getApplicationContext(), message);
                    }

                    // Any error, including the suppressed one, leaves the button unchecked and
                    // liked unchanged.
                    viewHolder.id(R.id.btn_news_action_like).checked(false);
                }

                @Override
                public void onCompleted(Boolean result) {
                    if (result) {
                        liked = true;
                        viewHolder.id(R.id.btn_news_action_like).checked(liked);
                        Like like = new Like();
                        like.setId(item.getType() + "-" + item.getId());
                        like.setType(item.getType());
                        like.setTime(System.currentTimeMillis());
                        likeAction.save(like);
                    } else {
                        viewHolder.id(R.id.btn_news_action_like).checked(false);
                    }
                }
            });
        }
    }

    /**
     * Favorites need a signed-in user; without one the login screen opens and the button is forced
     * to unchecked. With a user, the favorited flag chooses remove or add, and the local row and
     * button follow the server's answer.
     */
    protected void onFavoriteClick() {
        if (AppSession.getUser(this) == null) {
            ToastUtils.toLogin(this);

            viewHolder.id(R.id.btn_news_action_favorite).checked(false);
        } else {
            ClickEffect.play(this, viewHolder.id(R.id.btn_news_action_favorite).getView());
            final Action<FavoriteNews> favoriteAction = UserDbService.getInstance(this).getFavoriteNewsAction();
            if (favorited) {

                new DelMyFavorite(this, "news", item.getId()).execute(new Request.Callback<Boolean>() {
                    @Override
                    public void progress() {
                    }

                    @Override
                    public void onError(int errcode, String message) {
                        // On a remove error the button is set back to checked and favorited stays
                        // true.
                        viewHolder.id(R.id.btn_news_action_favorite).checked(true);
                        ToastUtils.showToast(getApplicationContext(), message);
                    }

                    @Override
                    public void onCompleted(Boolean result) {
                        if (result) {
                            favorited = false;
                            ToastUtils.showTip(getApplicationContext(), R.string.tip_success_del_favorite);
                            // Favorite rows are keyed by item id alone, unlike like rows, which
                            // include the type.
                            favoriteAction.delete(FavoriteNewsDao.Properties.Id.eq(item.getId()));
                            viewHolder.id(R.id.btn_news_action_favorite).checked(false);
                        }
                    }

                });
            } else {
                new AddMyFavorite(this, "news", item.getId())
                        .execute(new Request.Callback<Boolean>() {
                            @Override
                            public void progress() {
                            }

                            @Override
                            public void onError(int errcode, String message) {
                                // 1009: already in favorites
                                if (errcode == 1009) {
                                    // The server reporting the item as already saved is handled
                                    // like a success: the flag is set, the button checked, and a
                                    // local row written on a worker thread.
                                    ToastUtils.showTip(getApplicationContext(), R.string.tip_success_add_favorite);
                                    favorited = true;
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            FavoriteNews favNews = new FavoriteNews();
                                            favNews.setId(item.getId());
                                            favNews.setTitle(item.getTitle());
                                            favNews.setDigest(item.getDigest());
                                            favNews.setTag(item.getTag());
                                            favNews.setPTime(item.getDate());
                                            favNews.setThumb(item.getThumb());
                                            favNews.setType(item.getType());
                                            favNews.setCCount(item.getcCount());
                                            favNews.setAddTime(System.currentTimeMillis());
                                            favoriteAction.save(favNews);
                                        }
                                    }.start();
                                    viewHolder.id(R.id.btn_news_action_favorite).checked(true);
                                } else {
                                    // Any other error unchecks the button and deletes any local
                                    // row for this item.
                                    ToastUtils.showToast(getApplicationContext(), getString(R.string.tip_failed_add_favorite) + ":" + message);
                                    viewHolder.id(R.id.btn_news_action_favorite).checked(false);
                                    favoriteAction.delete(FavoriteNewsDao.Properties.Id.eq(item.getId()));
                                }
                            }

                            @Override
                            public void onCompleted(Boolean result) {
                                if (result) {
                                    ToastUtils.showTip(getApplicationContext(), R.string.tip_success_add_favorite);
                                    favorited = true;
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            FavoriteNews favNews = new FavoriteNews();
                                            favNews.setId(item.getId());
                                            favNews.setTitle(item.getTitle());
                                            favNews.setTag(item.getTag());
                                            // On a real success the thumb falls back to the first
                                            // entry of getThumbs when getThumb is null; the
                                            // already-saved path copies getThumb as it is.
                                            favNews.setThumb(item.getThumb() == null ? item.getThumbs()[0] : item.getThumb());
                                            favNews.setAddTime(System.currentTimeMillis());
                                            favNews.setCCount(item.getcCount());
                                            favNews.setDigest(item.getDigest());
                                            favNews.setPTime(item.getDate());
                                            favNews.setType(item.getType());
                                            favoriteAction.save(favNews);
                                        }
                                    }.start();
                                    viewHolder.id(R.id.btn_news_action_favorite).checked(true);
                                }
                            }
                        });

            }
        }
    }

    /**
     * Shows the comment popup at the bottom of the window, focuses the text field and toggles the
     * soft keyboard. Any exception is caught and ignored, so a failed show leaves the screen as it
     * was.
     */
    protected void onCommentClick(View view) {
        try {
            commentPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            commentViewHolder.id(R.id.et_new_comment).getView().requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the popup once; SOFT_INPUT_ADJUST_RESIZE lets its window resize for the keyboard.
     * Submit rejects an empty field before calling sendComment, and cancel only dismisses, keeping
     * the typed text.
     */
    private void initCommentPopup() {
        commentView = getLayoutInflater().inflate(R.layout.window_new_comment, null);
        commentPopup = ToastUtils.createPopupWindow(commentView, R.style.popupwindow_comment, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentViewHolder = new AQuery(commentView);
        commentViewHolder.id(R.id.btn_new_comment_commit).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable content = commentViewHolder.id(R.id.et_new_comment).getEditable();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showTip(PicSetActivity.this, R.string.tip_comment_empty);
                } else {
                    sendComment(content.toString());
                }
            }
        });
        commentViewHolder.id(R.id.btn_new_comment_cancel).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentPopup != null && commentPopup.isShowing()) {
                    commentPopup.dismiss();
                }
            }
        });
    }

    /**
     * Checks on a background thread whether a favorite row with this item's id exists, then sets
     * the button from the answer on the main thread.
     */
    class FavoriteStateTask extends AsyncTask<Void, Integer, Boolean> {

        protected Boolean queryFavoriteState(Void... params) {
            Action<FavoriteNews> favoriteAction = UserDbService.getInstance(PicSetActivity.this).getFavoriteNewsAction();
            // Also sets favorited, which onFavoriteClick reads to choose between add and remove.
            favorited = favoriteAction.contains(FavoriteNewsDao.Properties.Id.eq(item.getId()));
            return favorited;
        }

        protected void applyFavoriteState(Boolean result) {
            // This calls AsyncTask's own onPostExecute, not this class's override, so there is no
            // recursion.
            super.onPostExecute(result);

            viewHolder.id(R.id.btn_news_action_favorite).checked(result);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            applyFavoriteState(result);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return queryFavoriteState(params);
        }
    }

    /**
     * Same as FavoriteStateTask for likes, looking up the type-dash-id key and setting liked.
     */
    class LikeStateTask extends AsyncTask<Void, Integer, Boolean> {

        protected Boolean queryLikeState(Void... params) {
            Action<Like> likeDao = UserDbService.getInstance(PicSetActivity.this).getLikeAction();
            liked = likeDao.contains(LikeDao.Properties.Id.eq(item.getType() + "-" + item.getId()));
            return liked;
        }

        protected void applyLikeState(Boolean result) {
            // This calls AsyncTask's own onPostExecute, not this class's override, so there is no
            // recursion.
            super.onPostExecute(result);

            viewHolder.id(R.id.btn_news_action_like).checked(result);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return queryLikeState(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            applyLikeState(result);
        }
    }

    /**
     * Checks run in order: with no detail nothing happens, disabled comments show a notice, and a
     * length over 1000 by StringUtils.getLength shows a length tip; otherwise the comment is
     * posted. On success the field is cleared and the popup closed; on error the popup stays open
     * with the text.
     */
    protected void sendComment(String content) {
        if (picDetail != null) {
            if (!picDetail.isCommentEnable()) {
                ToastUtils.showTip(this, R.string.keep_slience);
            } else if (StringUtils.getLength(content) > 1000) {
                ToastUtils.showTip(this, R.string.tip_invalid_comment_length);
            } else {
                new NewCommentReq(PicSetActivity.this, item.getId(), "", content).execute(new Request.Callback<Comment>() {

                    @Override
                    public void progress() {
                        // progressDialog is inherited from BaseActivity and is shown only while
                        // the activity is alive.
                        if (!PicSetActivity.this.isActivityDestroyed()) {
                            progressDialog.setMessage(getString(R.string.tip_loading));
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onError(int errcode, String message) {
                        progressDialog.dismiss();
                        ToastUtils.showToast(PicSetActivity.this, message);
                    }

                    @Override
                    public void onCompleted(Comment result) {
                        progressDialog.dismiss();
                        // picDetail is checked again because onDestroy sets it to null; the tip
                        // depends on whether the detail marks comments for review.
                        if (result != null && picDetail != null) {
                            if (picDetail.isCommentExamine()) {
                                ToastUtils.showTip(PicSetActivity.this, R.string.tip_news_comment_reviewing);
                            } else {
                                ToastUtils.showTip(PicSetActivity.this, R.string.tip_post_send_success);
                            }
                            commentViewHolder.id(R.id.et_new_comment).clear();
                            commentPopup.dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Drops the pager, adapter and detail so callbacks still in flight see null. loadDetail checks
     * picAdapter and sendComment checks picDetail before using them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager = null;
        picAdapter = null;
        picDetail = null;
        System.gc();
    }

    /**
     * When AQuery's file cache already holds the image, it decodes that file directly; otherwise
     * it fetches the image through a BitmapAjaxCallback and saves the bitmap it returns. index
     * must be a valid position in the image list.
     */
    protected void downloadImage(int index) {
        if (picDetail != null && picDetail.getImages() != null && !picDetail.getImages().isEmpty()) {
            String url = picDetail.getImages().get(index).getUrl();
            File file = null;
            file = AQUtility.getCacheFile(AQUtility.getCacheDir(this), url);
            if (file == null || !file.exists()) {
                BitmapAjaxCallback bioptions = new BitmapAjaxCallback() {
                    @Override
                    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus params) {
                        saveBitmap(bm);
                    }
                };
                bioptions.url(url);
                new AQuery(this).image(bioptions);
            } else {
                Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                saveBitmap(bm);
            }
        }
    }

    /**
     * Writes the bitmap into the app image directory, named with the current time in milliseconds
     * plus ".png", and shows the saved path when the callback receives a file.
     */
    void saveBitmap(Bitmap bm) {
        FileUtils.saveBitmap(bm, AppSession.getDir(AppConstants.IMAGE_DIR), System.currentTimeMillis() + ".png", new FileUtils.SaveCallback() {
            @Override
            public void onSaved(File file) {
                if (file != null) {
                    ToastUtils.showToast(PicSetActivity.this, "文件保存在：" + file.getAbsolutePath());
                }
            }
        });
    }

    /**
     * One page per image of picDetail. Each page object is its view, so isViewFromObject compares
     * identity and destroyItem just removes the view.
     */
    private class PicPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero pages until the detail loads, and again after onDestroy.
            return picDetail != null && picDetail.getImages() != null ? picDetail.getImages().size() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            return instantiatePage(container, position);
        }

        public View instantiatePage(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        /**
         * Inflates a page, adds it to the container, makes a tap on the photo toggle the info
         * bars, and loads the image with memory and file caching on and the page's own progress
         * view.
         */
        public View createPageView(ViewGroup container, int position) {
            View pageView = getLayoutInflater().inflate(R.layout.item_pic, null);
            container.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((PhotoView) pageView.findViewById(R.id.photoview_item_picset)).setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    toggleInfo();
                }
            });
            AQuery holder = new AQuery(pageView);
            String url = picDetail.getImages().get(position).getUrl();
            holder.id(R.id.photoview_item_picset).progress(R.id.progress_item_picset).image(url, true, true, -1,
                    0, null, -2);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * The set title shows only on the first page. The counter is 1-based, so position 2 of 5
     * images shows "3" and "/5"; the caption is rendered from HTML.
     */
    private void updatePageInfo(int position) {
        List<PicDetail.Image> images = picDetail.getImages();
        if (picDetail != null && images != null && !images.isEmpty()) {
            if (position == 0) {
                viewHolder.id(R.id.tv_pic_title).text(Html.fromHtml(picDetail.getTitle())).visible();
            } else {
                viewHolder.id(R.id.tv_pic_title).gone();
            }

            viewHolder.id(R.id.tv_pic_cindex).text(String.valueOf(position + 1));
            viewHolder.id(R.id.tv_pic_total).text(String.format("/%d", images.size()));

            String desc = images.get(position).getDesc();
            viewHolder.id(R.id.tv_pic_desc).text(Html.fromHtml(desc));


            // After 10 ms, once the new caption is laid out, the panel's new top is compared with
            // originTop. For example, originTop 900 and a new top of 780 give defaultTransY 120,
            // moving the panel down 120 px so its top lines up with originTop again.
            descContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentTop = descContainer.getTop();

                    int offset = originTop - contentTop;
                    defaultTransY = offset;

                    Logger.debug(TAG, "图集DefaultTransLationY:" + defaultTransY);
                    descContainer.setTranslationY(defaultTransY);
                    resetTranslation();
                }
            }, 10);

        }
    }

    /**
     * Clears the accumulated drag and animates the panel back to defaultTransY over one second
     * with a decelerating curve.
     */
    private void resetTranslation() {
        distanceY = 0;

        descContainer.animate()
                .translationY(defaultTransY)
                .setInterpolator(new DecelerateInterpolator(2)).setDuration(1000).start();

        // The overlay fades toward calcAlphaForOffset of foregroundView's own translationY, using
        // the default animation duration.
        foregroundView.animate()
                .alpha(calcAlphaForOffset(foregroundView.getTranslationY()))
                .setInterpolator(new DecelerateInterpolator(2)).start();


        // After 10 ms, contentTop becomes the layout top plus the resting offset, the panel's
        // visual top, so the next drag's start check uses where the panel actually sits.
        descContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentTop = descContainer.getTop() + (int) defaultTransY;
            }
        }, 10);
    }

    /**
     * Alpha is three times the offset as a fraction of the overlay height, capped at 0.8. With a
     * height of 1000, an offset of -100 gives 0.3, and -300 or beyond gives 0.8.
     */
    protected float calcAlphaForOffset(float transY) {
        int height = foregroundView.getHeight();
        float a = Math.abs(transY) * 3 / height;
        return a >= 0.8f ? 0.8f : a;
    }

    /**
     * Feeds every event to touchListener before normal dispatch, so the panel drag runs alongside
     * the pager and child views instead of replacing them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchListener.onTouch(descContainer, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onNetworkDisconnect() {

    }

    @Override
    public void onNetworkConnected(int type) {

    }

    /**
     * True while the bars are faded out; the drag then leaves the overlay's alpha alone.
     */
    boolean infoHidden = false;

    /**
     * Called when a photo on any page is tapped.
     */
    public void toggleInfo() {
        if (infoHidden) {
            showInfo();
        } else {
            hideInfo();
        }
    }

    /**
     * Snaps the panel back, clears infoHidden, and fades the action bar and panel in over 500 ms.
     */
    public void showInfo() {
        resetTranslation();
        infoHidden = false;
        actionContainer.animate().alpha(1).setInterpolator(new DecelerateInterpolator(2)).setDuration(500).start();
        descContainer.animate().alpha(1).setInterpolator(new DecelerateInterpolator(2)).setDuration(500).start();
    }

    /**
     * If the panel's translation is below zero, the tap only snaps it back and the bars stay
     * visible. Otherwise infoHidden is set and the action bar and panel fade out over 500 ms.
     */
    public void hideInfo() {

        if (descContainer.getTranslationY() < 0) {
            resetTranslation();
        } else {
            infoHidden = true;

            actionContainer.animate().alpha(0).setInterpolator(new AccelerateInterpolator(2)).setDuration(500).start();

            descContainer.animate().alpha(0).setInterpolator(new AccelerateInterpolator(2)).setDuration(500).start();
        }

    }
}
