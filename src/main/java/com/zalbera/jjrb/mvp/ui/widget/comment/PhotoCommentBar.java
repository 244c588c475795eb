/*
 * Builds and drives the bar shown under a photo news item: a favorite toggle, a share button, a
 * comment entry field and a comment-list box. Instances come only from create, which inflates the
 * layout into the parent, stores the entity and then runs initViews. The bar serves as both click
 * listener and presenter view. Favorite clicks go out through UserInteractionPresenter and come
 * back through handleNewsCollectResult, which flips collected and saves it with
 * CollectionStatusUtil for the next init. The support-result callback is empty here.
 */
package com.zalbera.jjrb.mvp.ui.widget.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.CollectionStatusUtil;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.app.util.share.ShareUtil;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.event.RefreshQuickNewsListEvent;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.presenter.user.UserInteractionPresenter;
import com.zalbera.jjrb.mvp.ui.DialogActivity;
import com.zalbera.jjrb.mvp.ui.user.activity.CommentListActivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.FontSizeDialog;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import app.contract.NewsDetailContract;
import app.presenter2.NewsActionPresenter;

import org.greenrobot.eventbus.EventBus;

public class PhotoCommentBar implements View.OnClickListener, NewsDetailContract.NewsDetailView {
    private Activity activity;
    private ViewGroup parentView;

    private ImageButton favButton;
    private ImageButton shareButton;

    private View dividerLine;
    private LinearLayout commentLayout;
    private LinearLayout commentContainer;
    private NoahNewsEntity news;
    private TextView commentCountView;

    /**
     * Favorite state for this bar. It is seeded from the cache or the entity in initViews and
     * flipped only on a successful collect result.
     */
    private boolean collected;
    private View rootView;

    private UserInteractionPresenter presenter;
    private HBaseApplication app;

    private RelativeLayout commentBoxLayout;
    private FontSizeDialog.FontSizeChangeListener fontSizeListener;

    /**
     * Private so that instances come only from create. The presenter reports its results back to
     * this bar.
     */
    private PhotoCommentBar(Activity activity) {
        this.activity = activity;
        this.app = HBaseApplication.getInstance();
        NewsActionPresenter newsActionPresenter = new NewsActionPresenter(app.getAppComponent().repositoryManager(), app);
        presenter = new UserInteractionPresenter(newsActionPresenter, this, app.getAppComponent().rxErrorHandler(), app);
    }

    /**
     * Needs rootView and news to be set first, as create does.
     */
    private void initViews() {
        // 读取缓存中的收藏状态
        int cache = CollectionStatusUtil.get(activity, this.news.getId());
        // A negative cached value means there is no saved state for this id. A value of 1 means
        // collected, and any other value means not collected.
        if (cache < 0) {
            // 缓存中没有， 取实体类的状态
            this.collected = this.news.isCollectedW();
        } else {
            this.collected = cache == 1;
        }

        commentCountView = (TextView) rootView.findViewById(R.id.ib_comment);
        commentBoxLayout = rootView.findViewById(R.id.rl_comment);
        favButton = rootView.findViewById(R.id.ib_fav);
        favButton.setImageResource(this.collected ? R.drawable.icon_collection_collected : R.drawable.icon_collection_normal);
        favButton.setOnClickListener(this);

        dividerLine = rootView.findViewById(R.id.view_line_1);

        shareButton = (ImageButton) rootView.findViewById(R.id.ib_share);
        shareButton.setOnClickListener(this);

        commentLayout = (LinearLayout) rootView.findViewById(R.id.ll_comment);
        commentContainer = (LinearLayout) rootView.findViewById(R.id.comment_ll);

        commentLayout.setOnClickListener(view -> onCommentClick(view));
        commentBoxLayout.setOnClickListener(view -> onCommentListClick(view));

        // 更新本地评论量
        int localCount = ((EDApp) HBaseApplication.getInstance()).getCommentNumById(news.getId());
        // A nonzero local count takes priority over the entity count. A zero entity count hides
        // the badge with GONE, which frees its space. Counts of 100 or more show as 99+, so 250
        // reads 99+.
        if (localCount == 0) {
            if (news.getCommentNumW() == 0) {
                commentCountView.setVisibility(View.GONE);

            } else {
                commentCountView.setVisibility(View.VISIBLE);
                if (news.getCommentNumW() < 100) {
                    commentCountView.setText(String.valueOf(news.getCommentNumW()));
                    commentCountView.setVisibility(View.VISIBLE);
                } else {
                    // Only this path sets the badge to a 5dp left and 8dp top margin; a local
                    // count of 100 or more shows 99+ without it. The cast requires the badge's
                    // parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentCountView.getLayoutParams();
                    params.setMargins((int) DensityUtils.dpToPx(activity, 5.0F), (int) DensityUtils.dpToPx(activity, 8.0F), 0, 0);
                    commentCountView.setText("99+");
                    commentCountView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            if (localCount < 100) {
                commentCountView.setText(localCount + "");
            } else {
                commentCountView.setText("99+");
            }
        }

    }

    @QtDataInstrumented
    private void onCommentClick(View view) {
        // Commenting is refused when the news or the init data reports 0. Mode 2 opens the comment
        // dialog only if requireLogin returns true, and other modes open it directly. The host
        // activity receives the result under request code 1001.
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
     * The view is inflated without attaching and then added to the parent. News must be set before
     * initViews reads it.
     */
    public static PhotoCommentBar create(Activity activity, ViewGroup parentView, NoahNewsEntity news) {
        PhotoCommentBar bar = new PhotoCommentBar(activity);
        View view = LayoutInflater.from(activity).inflate(
                R.layout.view_photo_comment_bar,
                parentView,
                false);
        bar.rootView = view;
        bar.parentView = parentView;
        parentView.addView(view);
        bar.news = news;
        bar.initViews();
        return bar;
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public void hideFavButton() {
        favButton.setVisibility(View.GONE);
    }

    public void hideShareButton() {
        shareButton.setVisibility(View.GONE);
    }

    /**
     * Maps success to code 0 and failure to 200, then reuses handleNewsCollectResult, so economic
     * news shares the toggle, toast and cache update.
     */
    @Override
    public void handleEconomicNewsCollectResult(BaseResult3 entity) {
        JBaseResult active = new JBaseResult();
        active.setCode(entity.isSuccess() ? 0 : 200);
        handleNewsCollectResult(active);
    }

    /**
     * Nulling the presenter makes repeated calls do nothing.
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
     * Uses the same 99+ cap as initViews. Zero sets the comment text but hides the badge with
     * GONE. Does nothing before initViews has found the badge.
     */
    public void updateCommentCount(int newValue) {
        if (commentCountView != null) {
            if (newValue == 0) {
                commentCountView.setText(R.string.comment);
                commentCountView.setVisibility(View.GONE);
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
     * Replaces the root background with a transparent color. Requires create to have run.
     */
    public void setTransparentBackground() {
        rootView.setBackgroundResource(R.color.all_transparent);
    }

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
     * Left empty because this bar has no praise button, so a support result changes nothing here.
     */
    @Override
    public void handleAddSupportResult(String result) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleNewsCollectResult(JBaseResult result) {
        // The toast reflects the state before the flip, so a first successful add shows the
        // add-success message.
        if (result.isSuccess()) {
            HToast.show(!collected ? R.string.add_favorite_success : R.string.del_favorite_success);
            // 收藏或取消收藏成功
            collected = !collected;
            favButton.setImageResource(collected ? R.drawable.icon_collection_collected : R.drawable.icon_collection_normal);

            // The entity flag is never updated here. The refresh event therefore fires when the
            // new state differs from the loaded value, and only for quick top-title items.
            if (news.isCollectedW() != collected && news.getShowTypeW() == NoahLayoutShowType.NOAH_158_QUICK_TOP_TITLE) {
                EventBus.getDefault().post(new RefreshQuickNewsListEvent());
            }
            // Saved as 1 or 0 so that the next initViews for this id uses it.
            CollectionStatusUtil.save(activity, news.getId(), collected ? 1 : 0);

            if (collected) {
                PointBuryUtils.newsCollected();
            }
        } else {
            // On failure, collected, the icon and the cache are all left unchanged.
            HToast.show(!collected ? R.string.add_favorite_faile : R.string.del_favorite_faile);
        }
    }

    @Override
    @QtDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();

        // Doc type 7 goes through toggleEconomicNewsCollect. Other types call collectNews with 2 to
        // remove or 1 to add. Statistics are recorded before the result is known.
        if (viewId == R.id.ib_fav) {
            // 收藏
            if (news.getDocTypeW() == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
                presenter.toggleEconomicNewsCollect(news.getId(), news.getSubscribeId(), collected);
            } else {
                presenter.collectNews(news.getId(), collected ? 2 : 1, news.getDocTypeW());
            }

            // collected is still the pre-click state here, because the result callback comes
            // later.
            if (!collected) {
                StatisticsManager.getInstance()
                        .collect(news.getIdW(), news.getDocTypeW());
                StatisticsHelper.jjrbNewsCollect(activity, news);
            } else {
                StatisticsHelper.jjrbNewsUncollect(activity, news);
            }
        } else if (viewId == R.id.ib_share) {
            // Sharing goes straight to ShareUtil with the whole entity. No presenter call is made.
            ShareUtil.showShare(activity, news);

        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Hides only the comment-list box; the entry field stays visible.
     */
    public void hideCommentBox() {
        commentBoxLayout.setVisibility(View.GONE);
    }
}
