/*
 * Builds and drives the action bar shown under a news item: a favorite toggle, a praise or prayer
 * button, a font-size button, a comment entry field and a comment-list box. Instances come only
 * from create, which inflates the layout into the given parent, sets the news entity and then runs
 * initViews, so the entity is in place before any view reads it. The bar is both the click
 * listener and the presenter's view. Clicks send requests through UserInteractionPresenter, and
 * the presenter answers through the handle methods, which share the collected and liked fields
 * with onClick. Favorite state is written to CollectionStatusUtil after each successful change and
 * read back at the next init.
 */
package com.zalbera.jjrb.mvp.ui.widget.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.CollectionStatusUtil;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.qttrack.TrackingHelper;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.RefreshQuickNewsListEvent;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.presenter.user.UserInteractionPresenter;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.NewsDetailActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.FontSizeDialog;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.HToast;

import app.contract.NewsDetailContract;
import app.presenter2.NewsActionPresenter;

import org.greenrobot.eventbus.EventBus;

public class NewsCommentBar implements View.OnClickListener, NewsDetailContract.NewsDetailView {
    private Activity activity;
    private ViewGroup parentView;

    private ImageView favButton;

    private View dividerLine;
    private ImageView praiseButton;
    private ImageView fontButton;
    private LinearLayout commentLayout;
    private LinearLayout commentContainer;
    private NoahNewsEntity news;
    private TextView commentCountView;

    /**
     * Current favorite state for this bar. It is seeded in initViews and flipped only by a
     * successful collect result, never by the click itself.
     */
    private boolean collected;
    private View rootView;
    /**
     * True only between a praise click that was tracked in NewsDetailActivity and the matching
     * success or failure callback, so the result is tracked at most once.
     */
    private boolean liked;

    private UserInteractionPresenter presenter;
    private HBaseApplication app;
    private FontSizeDialog fontDialog;

    private ConstraintLayout commentBox;
    private FontSizeDialog.FontSizeChangeListener fontSizeListener;

    /**
     * Private so that instances come only from create. The presenter gets this bar as its view, so
     * its results arrive in the handle methods below.
     */
    private NewsCommentBar(Activity activity) {
        this.activity = activity;
        this.app = HBaseApplication.getInstance();
        NewsActionPresenter newsActionPresenter = new NewsActionPresenter(app.getAppComponent().repositoryManager(), app);
        presenter = new UserInteractionPresenter(newsActionPresenter, this, app.getAppComponent().rxErrorHandler(), app);
    }

    /**
     * Must run after rootView and news are set, as create does. Every later method that touches a
     * button relies on the lookups done here.
     */
    private void initViews() {
        // 读取缓存中的收藏状态
        int cache = CollectionStatusUtil.get(activity, this.news.getId());
        // A negative cache value means nothing was saved for this id. A value of 1 means
        // collected, and any other non-negative value means not collected.
        if (cache < 0) {
            // 缓存中没有， 取实体类的状态
            this.collected = this.news.isCollectedW();
        } else {
            this.collected = cache == 1;
        }
        // This local only chooses the initial praise icon. It is separate from the liked field,
        // which is used for tracking.
        boolean liked = this.news.isLikeW() == 1;

        commentCountView = rootView.findViewById(R.id.ib_comment);
        commentBox = rootView.findViewById(R.id.cl_comment);
        favButton = rootView.findViewById(R.id.ib_fav);
        favButton.setImageResource(this.collected ? R.drawable.icon_news_collected : R.drawable.icon_collection_normal_new);
        favButton.setOnClickListener(this);

        dividerLine = rootView.findViewById(R.id.view_line_1);

        praiseButton = rootView.findViewById(R.id.ib_praise);
        praiseButton.setOnClickListener(this);
        int supportType = this.news.getSupportType();

        // Support type 0 hides the button, 1 shows praise icons and 2 shows prayer icons. Any
        // other value leaves the visibility the layout gives it.
        switch (supportType) {
            case 0:
                praiseButton.setVisibility(View.GONE);
                break;
            case 1:
                praiseButton.setVisibility(View.VISIBLE);
                praiseButton.setImageResource(liked ? R.drawable.icon_bar_praise_selected : R.drawable.icon_bar_praise);
                break;
            case 2:
                praiseButton.setVisibility(View.VISIBLE);
                praiseButton.setImageResource(liked ? R.drawable.ic_news_qifu_selected : R.drawable.ic_news_qifu);
                break;
        }

        fontButton = rootView.findViewById(R.id.ib_font);
        fontButton.setOnClickListener(this);

        commentLayout = rootView.findViewById(R.id.ll_comment);
        commentContainer = rootView.findViewById(R.id.comment_ll);

        commentLayout.setOnClickListener(view -> onCommentClick(view));
        commentBox.setOnClickListener(view -> onCommentListClick(view));

        // 更新本地评论量
        int localCount = ((EDApp) HBaseApplication.getInstance()).getCommentNumById(news.getId());
        // A nonzero locally stored count wins over the entity's count. Counts of 1000 or more show
        // as 999+, so 1500 reads 999+ and 42 reads 42. A zero entity count makes the badge
        // INVISIBLE, which keeps its space in the layout.
        if (localCount == 0) {
            if (news.getCommentNumW() == 0) {
                commentCountView.setVisibility(View.INVISIBLE);
            } else {
                commentCountView.setVisibility(View.VISIBLE);
                if (news.getCommentNumW() < 1000) {
                    commentCountView.setText(String.valueOf(news.getCommentNumW()));
                    commentCountView.setVisibility(View.VISIBLE);
                } else {
                    commentCountView.setText("999+");
                    commentCountView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            if (localCount < 1000) {
                commentCountView.setText(String.valueOf(localCount));
            } else {
                commentCountView.setText("999+");
            }
        }

    }

    @QtDataInstrumented
    private void onCommentClick(View view) {
        // Commenting is refused when either the news or the app-wide init data reports 0. Mode 2
        // opens the comment dialog only when requireLogin returns true, and any other mode opens
        // it directly. Request code 1001 goes to the host activity's onActivityResult. The click
        // is tracked in every branch.
        if (news.getCanCommentW() == 0 || AppPreferences.getInitData(activity).getCanComment() == 0) {
            // 新闻不支持评论
            HToast.show(R.string.not_support_comment);
        } else if (AppPreferences.getInitData(activity).getCanComment() == 2) {
            if (AppPreferences.requireLogin(activity)) {
                Intent dialogIntent = new Intent(activity, DialogActivity.class);
                dialogIntent.putExtra("data", news);
                activity.startActivityForResult(dialogIntent, 1001);
            }
        } else {
            Intent dialogIntent = new Intent(activity, DialogActivity.class);
            dialogIntent.putExtra("data", news);
            activity.startActivityForResult(dialogIntent, 1001);
        }
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onCommentListClick(View view) {
        CommentListActivity.show(activity, news);
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * The view is inflated with attachToRoot false and then added explicitly. News is assigned
     * before initViews because initViews reads it.
     */
    public static NewsCommentBar create(Activity activity, ViewGroup parentView, NoahNewsEntity news) {
        NewsCommentBar bar = new NewsCommentBar(activity);
        View view = LayoutInflater.from(activity).inflate(
                R.layout.view_comment_bar,
                parentView,
                false);
        bar.rootView = view;
        bar.parentView = parentView;
        parentView.addView(view);
        bar.news = news;
        bar.initViews();
        return bar;
    }

    /**
     * Does nothing when rootView is unset. It only hides the bar and leaves it in the parent.
     */
    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public void hideFavButton() {
        favButton.setVisibility(View.GONE);
    }

    public void hidePraiseButton() {
        praiseButton.setVisibility(View.GONE);
    }

    /**
     * Maps the economic-news result onto a JBaseResult, with code 0 on success and 200 otherwise.
     * Both collect paths then share one toggle, toast and cache update.
     */
    @Override
    public void handleEconomicNewsCollectResult(BaseResult3 entity) {
        JBaseResult active = new JBaseResult();
        active.setCode(entity.isSuccess() ? 0 : 200);
        handleNewsCollectResult(active);
    }

    public void showFontButton() {
        fontButton.setVisibility(View.VISIBLE);
    }


    /**
     * Nulling the presenter makes a second call a no-op.
     */
    public void destroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    public void removeFromParent() {
        parentView.removeView(rootView);
    }

    /**
     * Uses a 99+ cap, unlike the 999+ cap in initViews, so a count of 150 shows as 150 at first
     * but as 99+ after an update. Zero sets the comment text yet hides the badge as INVISIBLE.
     * Nothing happens before initViews has found the badge.
     */
    public void updateCommentCount(int newValue) {
        if (commentCountView != null) {
            if (newValue == 0) {
                commentCountView.setText(R.string.comment);
                commentCountView.setVisibility(View.INVISIBLE);
            } else {
                commentCountView.setVisibility(View.VISIBLE);
                if (newValue < 100) {
                    commentCountView.setText(String.valueOf(newValue));
                } else {
                    commentCountView.setText("99+");
                }
            }
        }
    }

    public void applyDarkStyle() {
        commentLayout.setBackgroundResource(R.drawable.bg_text_comment_dark);
        commentContainer.setBackgroundColor(activity.getResources().getColor(R.color.black));
        dividerLine.setVisibility(View.GONE);
    }

    /**
     * The listener is stored and attached to the font dialog on each font click, so it can be set
     * before or after the dialog exists.
     */
    public void setFontSizeListener(FontSizeDialog.FontSizeChangeListener listener) {
        this.fontSizeListener = listener;
    }

    /**
     * Runs onCommentClick through the normal click path, including its tracking.
     */
    public void performCommentClick() {
        commentLayout.performClick();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void handleAddCommentResult(JBaseResult<Integer> result) {
    }

    /**
     * Re-enables the button that was disabled in onClick and clears liked, so no success tracking
     * follows.
     */
    @Override
    public void handleAddSupportFailure(String result) {
        liked = false;
        praiseButton.setEnabled(true);
    }

    /**
     * Reached after the button was disabled in onClick. The server message is shown as a toast
     * unchanged.
     */
    @Override
    public void handleAddSupportResult(String result) {
        praiseButton.setEnabled(true);
        // Tracks the result only for a click that was itself tracked, then clears the flag so a
        // repeat callback does not track again.
        if (liked) {
            TrackingHelper.trackArticleDetailResult(activity,
                    "点赞",
                    "点赞",
                    TrackingHelper.articleInfo(news),
                    null);
            liked = false;
        }
        HToast.show(result);
        if (news != null) {
            // Marking the entity as liked sends the next click into the already-liked branch of
            // onClick. The like count also rises by one locally.
            news.setIsLike(1);
            news.setLikeNum(news.getLikeNumW() + 1);
            PointBuryUtils.likeNews(news.getId(), news.getSupportType());
            StatisticsManager.getInstance().likeNews(news.getId());
            switch (news.getSupportType()) {
                case 1:
                    // 点赞
                    praiseButton.setImageResource(R.drawable.icon_bar_praise_selected);
                    break;
                case 2:
                    // 祈福
                    praiseButton.setImageResource(R.drawable.ic_news_qifu_selected);
                    break;
                default:
            }

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The toast is picked from the state before the flip. If collected was false, the add-success
     * message shows, and then collected becomes true.
     */
    @Override
    public void handleNewsCollectResult(JBaseResult result) {
        if (result.isSuccess()) {
            HToast.show(!collected ? R.string.add_favorite_success : R.string.del_favorite_success);
            // 收藏或取消收藏成功
            collected = !collected;
            favButton.setImageResource(collected ? R.drawable.icon_news_collected : R.drawable.icon_collection_normal_new);
            // The entity's own collected flag is not updated here, so it keeps its loaded value.
            // With a loaded value of false, adding posts the refresh event, while a later removal
            // back to false does not. This applies only to quick top-title items.
            if (news.isCollectedW() != collected && news.getShowTypeW() == NoahLayoutShowType.NOAH_158_QUICK_TOP_TITLE) {
                EventBus.getDefault().post(new RefreshQuickNewsListEvent());
            }
            // Saving 1 or 0 lets the next bar created for this id read the state in initViews
            // instead of using the entity flag.
            CollectionStatusUtil.save(activity, news.getId(), collected ? 1 : 0);
            if (collected) {
                PointBuryUtils.newsCollected();
            }
        } else {
            // On failure, collected is left as it was, so the icon and the cache stay unchanged.
            HToast.show(!collected ? R.string.add_favorite_faile : R.string.del_favorite_faile);
        }
    }

    @Override
    @QtDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();

        // Doc type 7 goes through toggleEconomicNewsCollect with the current state. Other types
        // call collectNews with 2 to remove or 1 to add. Statistics are recorded at click time,
        // before the result is known.
        if (viewId == R.id.ib_fav) {
            // 收藏
            if (news.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
                presenter.toggleEconomicNewsCollect(news.getId(), news.getSubscribeId(), collected);
            } else {
                presenter.collectNews(news.getId(), collected ? 2 : 1, news.getDocTypeW());
            }
            // At this point collected still holds the pre-click state, because the result arrives
            // later.
            if (!collected) {
                StatisticsManager.getInstance()
                        .collect(news.getIdW(), news.getDocTypeW());
                StatisticsHelper.jjrbNewsCollect(activity, news);
            } else {
                StatisticsHelper.jjrbNewsUncollect(activity, news);
            }
        } else if (viewId == R.id.ib_praise) {
            // An already-liked item only gets a hint. The click is tracked before returning
            // because the final tracking line is skipped.
            if (news.isLikeW() == 1) {
                HToast.showHint(news.getSupportType() == 2 ? R.string.is_like_qifu : R.string.is_like_clicked);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // liked becomes true only inside NewsDetailActivity, and only when
            // trackArticleDetailClick returns true.
            liked = activity instanceof NewsDetailActivity && TrackingHelper.trackArticleDetailClick(activity,
                    "点赞",
                    TrackingHelper.articleInfo(news));
            // 点赞或者祈福
            praiseButton.setEnabled(false);
            presenter.addSupport(news.getId(), news.getDocTypeW(), news.getSupportType());
        } else if (viewId == R.id.ib_font) {
            // The dialog is built once and reused. The listener is reattached and the saved size
            // reloaded every time it opens.
            if (fontDialog == null) {
                fontDialog = new FontSizeDialog(activity);
                fontDialog.setCanceledOnTouchOutside(true);
            }
            if (fontSizeListener != null) {
                fontDialog.setListener(fontSizeListener);
            }
            fontDialog.loadFontSize();
            // No dialog is shown for an activity that is already finishing.
            if (!activity.isFinishing()) {
                fontDialog.show();
            }
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Needs initViews to have run. It hides only the comment-list box and leaves the entry field
     * in place.
     */
    public void hideCommentBox() {
        commentBox.setVisibility(View.GONE);
    }
}
