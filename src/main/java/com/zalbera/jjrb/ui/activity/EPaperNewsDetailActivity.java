/*
 * Shows one e-paper article. It reads the article id and thumbnail from the launching intent,
 * fetches the detail with a cached request, fills an HTML asset template with it and loads the
 * result into a WebView. A bottom action bar offers back, comment, comment list, like, favorite
 * and share. Vertical flings on FlingFrameLayout hide and show the bar, and a fling state of 1
 * closes the screen. Like and favorite states start from local database lookups run in background
 * tasks and are then kept in the liked and favorited fields. Comment, comment-list, share and
 * local favorite saving all depend on newsDetail having loaded first.
 */
package com.zalbera.jjrb.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppSession;
import com.zalbera.jjrb.data.db.Action;
import com.zalbera.jjrb.data.db.FavoriteNews;
import com.zalbera.jjrb.data.db.FavoriteNewsDao;
import com.zalbera.jjrb.data.db.Like;
import com.zalbera.jjrb.data.db.LikeDao;
import com.zalbera.jjrb.data.db.UserDbService;
import com.zalbera.jjrb.data.entity.Comment;
import com.zalbera.jjrb.data.entity.EPaperNewsDetail;
import com.zalbera.jjrb.data.io.Request;
import com.zalbera.jjrb.data.io.epaper.GetEpaperAreaNewsDetailReq;
import com.zalbera.jjrb.data.io.epaper.LikeEpaperReq;
import com.zalbera.jjrb.data.io.epaper.NewsEpaperCommentReq;
import com.zalbera.jjrb.data.io.user.AddMyFavorite;
import com.zalbera.jjrb.data.io.user.DelMyFavorite;
import com.zalbera.jjrb.share.ReportManager;
import com.zalbera.jjrb.ui.ToastUtils;
import com.zalbera.jjrb.ui.listener.FlingMoveListener;
import com.zalbera.jjrb.ui.listener.LoadingCallback;
import com.zalbera.jjrb.ui.base.BaseActivity;
import com.zalbera.jjrb.ui.widget.FlingFrameLayout;
import com.zalbera.jjrb.utils.AssetUtils;
import com.zalbera.jjrb.utils.DisplayInfo;
import com.zalbera.jjrb.utils.Logger;
import com.zalbera.jjrb.utils.DateFormatter;
import com.zalbera.jjrb.utils.FileDownloader;
import com.zalbera.jjrb.utils.StringUtils;
import com.zalbera.jjrb.utils.ClipboardUtils;

import java.io.File;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Also implements LoadingCallback, and both of its methods toggle the same progress view that
 * loadDetail uses.
 */
public class EPaperNewsDetailActivity extends BaseActivity implements LoadingCallback {
    private static final String TAG = EPaperNewsDetailActivity.class.getSimpleName();
    WebView webView;

    /**
     * Prefix for local Like and FavoriteNews ids, joined as newsType + "-" + newsId; for example,
     * newsId "123" gives "epaper-123". It is public, static and mutable, so changing it changes
     * the ids used for every lookup, save and delete.
     */
    public static String newsType = "epaper";

    AQuery viewHolder;

    /**
     * Taken from the intent extra "key". If that extra is absent this is null, and the local ids
     * become "epaper-null".
     */
    String newsId;

    String thumbUrl;

    /**
     * Created in onCreate. onDestroy cancels it and clears it only while it is still loading.
     */
    GetEpaperAreaNewsDetailReq detailRequest;

    /**
     * Stays null until loadDetail receives a result. Comment, comment list, share and local
     * favorite saving all check or depend on it.
     */
    EPaperNewsDetail newsDetail;

    View actionContainer;

    /**
     * Set to true by hideActionBar and false by showActionBar, even when the matching animation is
     * skipped.
     */
    boolean barHidden = false;

    /**
     * Guards against restarting the show animation while one is running. It is cleared 300 ms
     * later, which matches the animation duration.
     */
    boolean showAnimating = false;

    /**
     * Same guard for the hide animation, cleared by its own delayed runnable.
     */
    boolean hideAnimating = false;

    FlingMoveListener gestureListener;

    PopupWindow commentPopup;
    View commentView;
    AQuery commentViewHolder;

    /**
     * Written by the background query tasks and by the click handlers and their server callbacks.
     * These flags decide whether the next click adds or removes.
     */
    boolean liked = false;
    boolean favorited = false;

    /**
     * The order matters. The id and thumbnail are read before initViews because bindActionButtons
     * starts the database queries that build ids from newsId. loadDetail runs last because its
     * callbacks use the progress view and the WebView set up by initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epaper_news_detail);

        Intent intent = getIntent();
        newsId = intent.getStringExtra("key");
        thumbUrl = intent.getStringExtra("thumb");
        detailRequest = new GetEpaperAreaNewsDetailReq(this, newsId);

        initViews();
        loadDetail();
    }

    /**
     * The gesture listener must be created before it is handed to the fling layout. initWebView
     * installs the clients before any content is loaded.
     */
    private void initViews() {
        viewHolder = new AQuery(this);

        webView = (WebView) findViewById(R.id.webView_epaper_news_detail);
        actionContainer = findViewById(R.id.container_news_action);
        FlingFrameLayout flingLayout = (FlingFrameLayout) findViewById(R.id.fling_container);

        initGestureListener();
        flingLayout.setOnMoveListener(gestureListener);
        initWebView();
        bindActionButtons();
    }

    /**
     * Maps fling directions to the action bar: scrolling down hides it and scrolling up shows it.
     * Raw move events are ignored.
     */
    private void initGestureListener() {
        gestureListener = new FlingMoveListener(this) {
            @Override
            public boolean isFlingEnabled() {
                return true;
            }

            @Override
            public void onMove(MotionEvent event, int finalX, int finalY) {

            }

            @Override
            public void onScrollDown() {
                hideActionBar();
            }

            @Override
            public void onScrollUp() {
                showActionBar();
            }

            @Override
            public void onStateChanged(View view, int newState) {
                // Only newState 1 closes the activity; any other state is ignored.
                if (newState == 1) {
                    finish();
                }
            }
        };
    }

    /**
     * Fades the bar to full opacity and slides it back to translationY 0 over 300 ms with a
     * decelerating curve. Any exception is printed and otherwise ignored.
     */
    public void showActionBar() {
        try {
            barHidden = false;

            if (!showAnimating) {
                showAnimating = true;
                actionContainer.animate().alpha(1)
                        .translationY(0).setInterpolator(
                        new DecelerateInterpolator(2f))
                        .setDuration(300).start();

                // Because the reset waits the full 300 ms, a second show request inside that
                // window starts no new animation.
                AQUtility.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAnimating = false;
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides the bar down by its own current height while fading it to alpha 0, so it ends fully
     * below its resting place. It uses an accelerating curve over 300 ms.
     */
    public void hideActionBar() {
        try {
            barHidden = true;

            if (!hideAnimating) {
                hideAnimating = true;
                actionContainer.animate().alpha(0)
                        .translationY(actionContainer.getHeight()).setInterpolator(
                        new AccelerateInterpolator(2f)).setDuration(300).start();

                AQUtility.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideAnimating = false;
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires every action button. The comment-count label starts hidden until loadDetail finds a
     * positive count. The method also builds the comment popup and starts the like and favorite
     * lookups.
     */
    private void bindActionButtons() {
        viewHolder.id(R.id.btn_news_action_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewHolder.id(R.id.btn_news_action_comment).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClicked(v);
            }
        });

        viewHolder.id(R.id.tv_news_action_ccount).gone();
        viewHolder.id(R.id.btn_news_action_ccount).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail has loaded the click does nothing. After that it passes the
                // detail's comment-enabled and comment-reviewed flags to the list.
                if (newsDetail != null)
                    ToastUtils.showCommentList(EPaperNewsDetailActivity.this, newsId, newsDetail.isCommentEnable(),newsDetail.isCommentExamine());
            }
        });

        viewHolder.id(R.id.btn_news_action_like).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClicked();
            }
        });

        viewHolder.id(R.id.btn_news_action_favorite).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFavoriteClicked();
            }
        });

        viewHolder.id(R.id.btn_news_action_share).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail has loaded, sharing does nothing.
                if (newsDetail != null) {
                    String summary = "";
                    // The summary is used only when the subtitle is empty. With a non-empty
                    // subtitle, summary stays "" and the default share digest string is sent
                    // instead; the same fallback applies when the summary itself is empty.
                    if (TextUtils.isEmpty(newsDetail.getSubTitle()))
                        summary = newsDetail.getSummary();
                    ReportManager.getInstance().share(EPaperNewsDetailActivity.this, newsId, thumbUrl, newsDetail.getTitle(), TextUtils.isEmpty(summary) ?
                            getString(R.string.default_share_digest) : summary, 1);
                }
            }
        });

        // The popup must exist before onCommentClicked can show it. The query tasks start after
        // the buttons are bound because their onPostExecute sets the like and favorite check
        // states.
        initCommentWindow();
        new LikeQueryTask().execute();
        new FavoriteQueryTask().execute();
    }

    /**
     * Unliking is local only: it clears the flag, unchecks the button and deletes the record, with
     * no server request. Liking sends LikeEpaperReq and stores a local Like only when the server
     * result is true.
     */
    protected void onLikeClicked() {
        ClipboardUtils.animateClick(this, viewHolder.id(R.id.btn_news_action_like).getView());
        final Action<Like> likeAction = UserDbService.getInstance(this).getLikeAction();
        if (liked) {
            liked = false;
            viewHolder.id(R.id.btn_news_action_like).checked(false);
            likeAction.delete(LikeDao.Properties.Id.eq(newsType + "-" + newsId));
        } else {
            // Uses an expiry of 3600000, a shorter value than the 86400000 the detail request
            // uses.
            new LikeEpaperReq(this, newsId).setExpire(3600000l).execute(new Request.Callback() {
                @Override
                public void onCompleted(Object object) {
                    onLikeResult((Boolean) object);
                }

                @Override
                public void progress() {

                }

                @Override
                public void onError(int error, String errMsg) {
                    // Error 1023 shows no toast, and every error unchecks the button. Note that
                    // liked is not changed on error.
                    if (error != 1023){
                        ToastUtils.showError(EPaperNewsDetailActivity.this, errMsg);

                    }
                    viewHolder.id(R.id.btn_news_action_like).checked(false);
                }

                // A true result sets liked, checks the button and saves a Like record with the
                // prefixed id, the type and the current time. A false result only unchecks the
                // button.
                public void onLikeResult(Boolean isLike) {
                    if (isLike) {
                        liked = true;
                        viewHolder.id(R.id.btn_news_action_like).checked(true);

                        Like like = new Like();
                        like.setId(newsType + "-" + newsId);
                        like.setType(newsType);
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
     * Favorites require a logged-in session. Without one, a login tip is shown and the button is
     * forced unchecked before any animation or request. Otherwise favorited chooses between the
     * delete and add server calls.
     */
    protected void onFavoriteClicked() {
        if (AppSession.getUserSession(this)==null) {
            ToastUtils.showLoginTip(this);
            viewHolder.id(R.id.btn_news_action_favorite).checked(false);
            return;
        }
        ClipboardUtils.animateClick(this, viewHolder.id(R.id.btn_news_action_favorite).getView());
        final Action<FavoriteNews> favoriteNewsAction = UserDbService.getInstance(this).getFavoriteNewsAction();
        if (favorited) {
            // The server-side type sent here is "newspaper", while the local id prefix comes from
            // newsType.
            new DelMyFavorite(EPaperNewsDetailActivity.this, "newspaper", newsId).execute(new Request.Callback() {
                @Override
                public void onCompleted(Object result) {
                    onDelFavoriteResult((Boolean) result);
                }

                @Override
                public void progress() {

                }

                @Override
                public void onError(int error, String errMsg) {
                    // The delete failed, so the button is re-checked to match the unchanged
                    // favorited flag.
                    viewHolder.id(R.id.btn_news_action_favorite).checked(true);
                    ToastUtils.showError(getApplicationContext(), errMsg);
                }

                public void onDelFavoriteResult(Boolean result) {
                    // A false result leaves favorited, the button and the local record as they
                    // were, and shows no toast.
                    if (result) {
                        favorited = false;
                        ToastUtils.showToast(getApplicationContext(), R.string.tip_success_del_favorite);
                        favoriteNewsAction.delete(FavoriteNewsDao.Properties.Id.eq(newsType + "-" + newsId));
                        viewHolder.id(R.id.btn_news_action_favorite).checked(false);
                    }
                }

            });
        } else {
            new AddMyFavorite(EPaperNewsDetailActivity.this, "newspaper", newsId).execute(new Request.Callback() {
                @Override
                public void onCompleted(Object result) {
                    onAddFavoriteResult((Boolean) result);
                }

                @Override
                public void progress() {
                }

                @Override
                public void onError(int error, String errMsg) {
                    // error 1009 is treated as success
                    if (error == 1009) {
                        favorited = true;
                        // If the detail has not loaded, the article is marked favorited and the
                        // button checked, but no local record is written. FavoriteQueryTask on a
                        // later visit will therefore report it as not favorited.
                        if (newsDetail == null) {
                            viewHolder.id(R.id.btn_news_action_favorite).checked(true);
                            return;
                        }
                        final FavoriteNews favoriteNews = new FavoriteNews();
                        favoriteNews.setId(newsType + "-" + newsId);
                        favoriteNews.setTitle(newsDetail.getTitle());
                        favoriteNews.setDigest(newsDetail.getSummary());
                        // Parses the detail date with the pattern yyyy-MM-dd and keeps it as epoch
                        // milliseconds. Unlike the success path, this runs on the callback without
                        // a try block.
                        long ptime = DateFormatter.parse(newsDetail.getDate(), "yyyy-MM-dd").getTime();

                        favoriteNews.setPTime(ptime);
                        favoriteNews.setThumb(thumbUrl);

                        favoriteNews.setType("newspaper");
                        favoriteNews.setAddTime(System.currentTimeMillis());
                        favoriteNewsAction.save(favoriteNews);

                        viewHolder.id(R.id.btn_news_action_favorite).checked(true);
                    } else {
                        // For any other error the add is treated as failed. The local record is
                        // also deleted so that local state agrees that the article is not
                        // favorited.
                        ToastUtils.showError(getApplicationContext(), getString(R.string.tip_failed_add_favorite) + ":" + errMsg);
                        viewHolder.id(R.id.btn_news_action_favorite).checked(false);
                        favoriteNewsAction.delete(FavoriteNewsDao.Properties.Id.eq(newsType + "-" + newsId));
                    }
                }

                // On a true result the flag, button and toast update at once, and the FavoriteNews
                // record is built and saved on a new thread. If building or saving throws, the
                // exception is printed and favorited stays true without a local record.
                public void onAddFavoriteResult(Boolean result) {
                    if (result) {
                        ToastUtils.showToast(getApplicationContext(), R.string.tip_success_add_favorite);
                        favorited = true;
                        viewHolder.id(R.id.btn_news_action_favorite).checked(true);

                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    final FavoriteNews favoriteNews = new FavoriteNews();
                                    favoriteNews.setId(newsType + "-" + newsId);
                                    favoriteNews.setTitle(newsDetail.getTitle());
                                    favoriteNews.setDigest(newsDetail.getSummary());
                                    long ptime = DateFormatter.parse(newsDetail.getDate(), "yyyy-MM-dd").getTime();

                                    favoriteNews.setPTime(ptime);
                                    favoriteNews.setThumb(thumbUrl);

                                    favoriteNews.setType("newspaper");
                                    favoriteNews.setAddTime(System.currentTimeMillis());
                                    favoriteNewsAction.save(favoriteNews);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                }

            });
        }
    }

    /**
     * Shows the comment popup at the bottom of the decor view, focuses its text field and toggles
     * the soft keyboard. Any exception on the way is ignored.
     */
    protected void onCommentClicked(View v) {
        try {
            commentPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            commentViewHolder.id(R.id.et_new_comment).getView().requestFocus();
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){

        }

    }

    /**
     * Inflates the comment layout without a parent and wraps it in a full-width popup.
     * SOFT_INPUT_ADJUST_RESIZE lets the popup resize with the keyboard instead of being covered.
     */
    private void initCommentWindow() {
        commentView = getLayoutInflater().inflate(R.layout.window_new_comment, null);
        commentPopup = ToastUtils.createPopupWindow(commentView, R.style.popupwindow_comment, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        commentViewHolder = new AQuery(commentView);
        commentViewHolder.id(R.id.btn_new_comment_commit).clicked(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            // Empty or null input only shows a toast. Any other
                                                                            // text, including whitespace-only text, goes to
                                                                            // submitComment.
                                                                            Editable text = commentViewHolder.id(R.id.et_new_comment).getEditable();
                                                                            if (TextUtils.isEmpty(text)) {
                                                                                ToastUtils.showToast(EPaperNewsDetailActivity.this, R.string.tip_comment_empty);
                                                                            } else
                                                                                submitComment(text.toString());
                                                                        }
                                                                    }
        );
        commentViewHolder.id(R.id.btn_new_comment_cancel).clicked(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            // Dismisses the popup only when it exists and is
                                                                            // showing, so a repeated cancel does nothing.
                                                                            if (commentPopup != null && commentPopup.isShowing()) {
                                                                                commentPopup.dismiss();
                                                                            }
                                                                        }
                                                                    }
        );
    }

    /**
     * Does nothing until the detail has loaded. Disabled comments show a toast and send nothing.
     * Text longer than 1000 by StringUtils.getByteLength is rejected, so 1000 is accepted and 1001
     * is not.
     */
    protected void submitComment(String text) {
        if (newsDetail != null) {
            if (!newsDetail.isCommentEnable()) {
                ToastUtils.showToast(this, R.string.keep_slience);
            } else {
                if (StringUtils.getByteLength(text) > 1000) {
                    ToastUtils.showToast(this, R.string.tip_invalid_comment_length);
                } else {
                    // The third argument is passed as an empty string.
                    new NewsEpaperCommentReq(this, newsId, "", text).execute(new Request.Callback() {
                                @Override
                                public void onCompleted(Object result) {
                                    onCommentResult((Comment) result);
                                }

                                @Override
                                public void progress() {
                                    // The progress dialog opens when the request reports progress
                                    // and is closed on both the error and result paths.
                                    progressDialog.setMessage(getString(R.string.tip_loading));
                                    progressDialog.show();
                                }

                                @Override
                                public void onError(int error, String errMsg) {
                                    progressDialog.dismiss();
                                    ToastUtils.showError(EPaperNewsDetailActivity.this, errMsg);
                                }

                                public void onCommentResult(Comment result) {
                                    progressDialog.dismiss();
                                    // A null result only closes the dialog, so the popup stays
                                    // open and the typed text is kept for another try.
                                    if (result != null) {
                                        // A reviewed article gets the under-review toast,
                                        // otherwise the success toast. In both cases the input is
                                        // cleared and the popup closed.
                                        if (newsDetail.isCommentExamine()) {
                                            ToastUtils.showToast(EPaperNewsDetailActivity.this, R.string.tip_news_comment_reviewing);
                                        } else {
                                            ToastUtils.showToast(EPaperNewsDetailActivity.this, R.string.tip_post_send_success);
                                        }

                                        commentViewHolder.id(R.id.et_new_comment).clear();
                                        commentPopup.dismiss();
                                    }
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * Enables JavaScript, registers JsBridge as injectedObject and prefers cached content over the
     * network. The app's text-size setting picks the WebView text size: "small" gives SMALLER,
     * "middle" gives NORMAL, and any other value gives LARGER.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.setFocusableInTouchMode(false);
        webView.addJavascriptInterface(new JsBridge(this), "injectedObject");
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        String textSize = AppSession.getInstance().getTextSize(this);
        if (textSize.equals("small")) {
            webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        } else if (textSize.equals("middle")) {
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // A page alert is shown as a short toast instead of a dialog. cancel() resolves it, and
        // returning true stops the WebView's own alert dialog.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Toast.makeText(EPaperNewsDetailActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                return true;
            }
        });

        Resources.Theme theme = getTheme();
        if (AppSession.getInstance().isNightMode(this)) {
            int[] attrs = {R.attr.webViewBackground};
            theme.obtainStyledAttributes(R.style.AppTheme_Night, attrs);

        } else {
            int[] attrs = {R.attr.webViewBackground};
            theme.obtainStyledAttributes(R.style.AppTheme, attrs);
        }

        // Installed last, so every link the loaded article tries to open goes through the
        // download-or-open logic below.
        webView.setWebViewClient(webViewClient);
    }

    /**
     * The detail request uses expiry 86400000. progress shows the spinner, and both outcomes hide
     * it; errors also show a toast.
     */
    private void loadDetail() {
        detailRequest.setExpire(86400000L).execute(new Request.Callback() {
            @Override
            public void onCompleted(Object object) {
                onDetailLoaded((EPaperNewsDetail) object);
            }

            @Override
            public void progress() {
                viewHolder.id(R.id.progress_epaper_news_detail).visible();
            }

            @Override
            public void onError(int error, String errMsg) {
                viewHolder.id(R.id.progress_epaper_news_detail).gone();
                ToastUtils.showError(getApplicationContext(), errMsg);
            }

            // A null result only hides the spinner. A non-null one is stored, rendered, and shows
            // the comment count label when the count is above zero.
            public void onDetailLoaded(EPaperNewsDetail result) {
                viewHolder.id(R.id.progress_epaper_news_detail).gone();
                if (result != null) {
                    newsDetail = (EPaperNewsDetail) result;
                    renderDetail();
                    if (newsDetail.getcCount() > 0)
                        viewHolder.id(R.id.tv_news_action_ccount).text(String.valueOf(newsDetail.getcCount())).visible();
                }

            }

        });
    }



    /**
     * Builds the page from the asset template by plain placeholder replacement. Null or empty
     * fields become "", and field values are inserted as raw HTML. {subtitle} is filled from the
     * ref title and {summary} from the subtitle.
     */
    private void renderDetail() {
        if (newsDetail == null) {
            Logger.error(TAG, "detail entity is null");
        } else {
            String content = AssetUtils.readAsset(this, "www/template_epaper_detail.html");

            String detailContent = null;
            if (newsDetail.getContent() == null) {
                detailContent = "";
            } else {
                // The regex matches one literal backslash, so every backslash is removed; for
                // example a\"b becomes a"b. Surrounding whitespace is then trimmed.
                detailContent = newsDetail.getContent().replaceAll("\\\\", "").trim();
            }
            // {nightTheme} becomes the text true or false, read from the app's night-mode setting
            // at render time.
            content = content.replace("{subtitle}", TextUtils.isEmpty(newsDetail.getRefTitle()) ? "" : newsDetail.getRefTitle())
                    .replace("{title}", TextUtils.isEmpty(newsDetail.getTitle()) ? "" : newsDetail.getTitle())
                    .replace("{summary}",
                            TextUtils.isEmpty(newsDetail.getSubTitle()) ? "" : newsDetail.getSubTitle())
                    .replace("{date}", TextUtils.isEmpty(newsDetail.getDate()) ? "" : newsDetail.getDate())
                    .replace("{content}", TextUtils.isEmpty(detailContent) ? "" : detailContent)
                    .replace("{author}",
                            TextUtils.isEmpty(newsDetail.getAuthor()) ? "" : newsDetail.getAuthor())
                    .replace("{nightTheme}", AppSession.getInstance().isNightMode(this) ? "true" : "false");
            // give each img a src_link to the cached file, an ori_link and an onclick attribute
            Document doc = Jsoup.parse(content);
            // The image-blocked setting is checked per image. When it is on, every img element is
            // removed from the page.
            Elements images = doc.select("img");
            if (images != null) {
                for (Element img : images) {
                    if (AppSession.getInstance().isImageBlocked(getApplicationContext())) {
                        // remove when image is blocked
                        img.remove();
                    } else {
                        final String oriUrl = img.attr("src");
                        File file = AQUtility.getCacheFile(AQUtility.getCacheDir(getApplicationContext()), oriUrl);
                        String filePath = "";
                        if (file.exists()) {
                            filePath = file.getAbsolutePath();
                        }
                        img.attr("src_link", "file://" + filePath);
                        img.attr("ori_link", oriUrl);
                        try {
                            // A numeric width above DisplayInfo.MAX_IMAGE_WIDTH is replaced by
                            // that maximum. A missing width (which jsoup returns as "") or a
                            // non-numeric one throws NumberFormatException and is left unchanged.
                            if (Integer.parseInt(img.attr("width")) > DisplayInfo.MAX_IMAGE_WIDTH)
                                img.attr("width", String.valueOf(DisplayInfo.MAX_IMAGE_WIDTH));
                        } catch (NumberFormatException nfe) {

                        }
                        // The URL is escaped before being placed inside a single-quoted JavaScript
                        // string in an HTML attribute. Without escaping, a quote in the URL would
                        // end the argument early.
                        img.attr("onclick", "openImage('" + escapeJsString(oriUrl) + "')");
                    }
                }
            }
            // The rewritten document is serialized and loaded with a null base URL as UTF-8 HTML.
            content = doc.html();
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Looks up the prefixed id in the favorites table on a background thread, storing the answer
     * in favorited and returning it. onPostExecute then sets the button's check state on the main
     * thread.
     */
    class FavoriteQueryTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            final Action<FavoriteNews> favoriteNewsAction = UserDbService.getInstance(EPaperNewsDetailActivity.this).getFavoriteNewsAction();
            return favorited = favoriteNewsAction.contains(FavoriteNewsDao.Properties.Id.eq(newsType + "-" + newsId));
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            Logger.debug(TAG, "onPostExecute isFavorite:" + aBoolean);
            viewHolder.id(R.id.btn_news_action_favorite).checked(aBoolean);
        }
    }

    /**
     * Same lookup for likes: it writes liked in the background and checks or unchecks the like
     * button afterwards.
     */
    class LikeQueryTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            final Action<Like> likeAction = UserDbService.getInstance(EPaperNewsDetailActivity.this).getLikeAction();
            return liked = likeAction.contains(LikeDao.Properties.Id.eq(newsType + "-" + newsId));
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            viewHolder.id(R.id.btn_news_action_like).checked(aBoolean);
        }
    }

    /**
     * As an instance field initializer it exists before onCreate runs, so initWebView can install
     * it.
     */
    @SuppressLint("NewApi")
    private WebViewClient webViewClient = new WebViewClient() {
        final String[] downloadExtensions = { ".jpg", ".png", ".gif", ".tif", ".bmp", ".dwg",
                ".rtf", ".xml", ".zip", ".rar", ".psd", ".eml", ".dbx", ".pst", ".xls", ".doc",
                ".docx", ".mdb", ".wpd", ".eps", ".ps", ".pdf", ".qdf", ".pwl", ".wav", ".avi",
                ".ram", ".rm", ".mpg", ".mov", ".asf", ".mid" };

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // lastIndexOf finds the extension anywhere in the URL, not only at its end. So
            // /a.pdf?x=1 and /page.xml.html both count as downloads, and the first matching
            // extension in the array wins.
            for (String extension : downloadExtensions) {
                if (url.lastIndexOf(extension) != -1) {//download file
                    FileDownloader.getInstance().download(EPaperNewsDetailActivity.this, url);
                    return true;
                }
            }
            // Every other URL is handed to ToastUtils.openUrl. Both branches return true, so the
            // WebView itself never navigates away from the article.
            ToastUtils.openUrl((Context) EPaperNewsDetailActivity.this, url,"");

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /**
     * Registered under the JavaScript name injectedObject in initWebView. It holds the activity it
     * was created with and a ready flag.
     */
    public class JsBridge {
        private Activity activity;

        boolean ready = false;

        public JsBridge(Activity activity) {
            this.activity = activity;
        }
    }

    /**
     * The detail request is cancelled and cleared only if it is still loading; a finished request
     * is left untouched.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailRequest != null && detailRequest.isLoading()) {
            detailRequest.cancel();
            detailRequest = null;
        }
    }

    /**
     * Uses the same progress view that loadDetail shows and hides.
     */
    @Override
    public void showLoading() {
        viewHolder.id(R.id.progress_epaper_news_detail).visible();
    }

    @Override
    public void hideLoading() {
        viewHolder.id(R.id.progress_epaper_news_detail).gone();
    }
}
