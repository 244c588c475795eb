/*
 * Builds a bottom bar for one news item with a comment entry box, a comment-count button, a
 * favourite toggle and a share button, and routes the comment and favourite actions through a
 * presenter. The static delegation factory inflates the bar into a parent, attaches a bottom-sheet
 * editor and loads the locally stored favourite flag, and only then does initView wire the clicks.
 * Tapping the entry box opens the sheet, and its commit button sends the text with the current
 * reply target pcomId to the presenter, whose answer comes back through handleAddCommentResult.
 * The favourite button also goes through the presenter, and handleCollectNewsResult flips and
 * stores data.isFav only when the server reports success.
 */
package com.dravator.edpaper.widget.comment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.edpaper.R;
import com.dravator.edpaper.user.activity.CommentListActivity;
import com.dravator.edpaper.util.CollectionStatusUtil;
import com.dravator.edpaper.util.share.ShareUtil;
import com.dravator.edpaper.util.statistics.StatisticsDelegator;
import com.dravator.edpaper.util.statistics.StatisticsHelper;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mobile.model.comment.AddCommentResult;
import net.dravator.mobile.model.common.NewsItem;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.user.CollectionNewsResult;
import net.dravator.mobile.presenter.usercenter.comment.CommentBarPresenter;
import net.dravator.mobile.presenter.usercenter.comment.CommentBarWrapper;

/**
 * CommentBar comment = CommentBar.delegation(this, parent, newsdata);
 */
public class CommentBar implements CommentBarWrapper.ViewModel, View.OnClickListener {
    private Activity mContext;
    private ViewGroup mParent;
    private View mRootView;
    /**
     * Created in the constructor with this bar as its view model; results return through the two
     * handle callbacks, and onDestroy stops it.
     */
    private CommentBarWrapper.Presenter mPresenter;
    private NewsData data;
    private TextView mCommentBtn;
    private ImageButton mFavView;
    private ImageButton mShareView;
    private TextView mCommentText;
    private LinearLayout mCommentLayout;
    private FrameLayout mFrameLayout;
    private BottomSheetBar mDelegation;
    private View line1;
    private OnAddCommentListener mOnAddCommentListener;
    /**
     * Id of the comment being replied to, sent with each new comment; 0 means a top-level comment
     * on the news item. The entry-box click resets it to 0, while performClick and setPcomId can
     * set another id.
     */
    private int pcomId = 0;
    /**
     * Sent with every comment; nothing in this class assigns it, so it stays 0.
     */
    private int liveId = 0;

    private CommentBar(Activity context) {
        mContext = context;
        mPresenter = new CommentBarPresenter(mContext, this);
    }

    /**
     * 委托给当前commentBar处理所有的事务
     */
    public static CommentBar delegation(Activity context, ViewGroup parent, NewsData data) {
        // The constructor is private, so this factory is the way to get a bar; data and
        // mDelegation must be set before initView, which reads both.
        CommentBar bar = new CommentBar(context);
        bar.mRootView = LayoutInflater.from(context).inflate(R.layout.view_comment_bar, parent, false);
        bar.mParent = parent;
        bar.mDelegation = BottomSheetBar.delegation(context);
        // The inflate call passed attachToRoot as false, so the bar is added to the parent
        // explicitly here.
        bar.mParent.addView(bar.mRootView);
        bar.data = data;
        // Replaces whatever favourite flag the caller's data carried with the locally stored
        // status keyed by the news id, so the icon chosen in initView matches that stored value.
        data.isFav = CollectionStatusUtil.get(context, String.valueOf(data.id));
        bar.initView();
        return bar;
    }

    private void initView() {
        mCommentBtn = (TextView) mRootView.findViewById(R.id.ib_comment);
        mFavView = (ImageButton) mRootView.findViewById(R.id.ib_fav);
        mFavView.setImageResource(data.isFav ? R.mipmap.ic_collection_selecter : R.mipmap.ic_collection_normal);
        mFavView.setOnClickListener(this);

        mShareView = (ImageButton) mRootView.findViewById(R.id.ib_share);
        mShareView.setOnClickListener(this);

        mCommentText = (TextView) mRootView.findViewById(R.id.tv_comment);
        mCommentLayout = (LinearLayout) mRootView.findViewById(R.id.ll_comment);
        mCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 一定要设置为0
                pcomId = 0;
                // A commentStatus of 0 means comments are disabled for this item; any other value
                // opens the editor, passing the current hint as its prompt.
                if (data.commentStatus == 0) {
                    HToast.showShort(R.string.not_support_comment);
                } else {
                    mDelegation.show(mCommentText.getHint().toString());
                }
            }
        });

        // A positive count is shown as a number, otherwise the generic label; a successful comment
        // later replaces either with the incremented number.
        if (data.commentCount > 0) {
            mCommentBtn.setText(String.valueOf(data.commentCount));
        } else {
            mCommentBtn.setText(R.string.comment);
        }
        mCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.commentStatus == 0) {
                    HToast.showShort(R.string.not_support_comment);
                } else {
                    CommentListActivity.show(mContext, data, false);
                }
            }
        });

        // The sheet is dismissed before sending, so it closes whether or not the request succeeds;
        // the typed text stays in the editor until a successful result clears it.
        mDelegation.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelegation.dismiss();
                mPresenter.addComment(data.id, data.doctype, pcomId, liveId, mDelegation.getCommentText());
            }
        });
        line1 = mRootView.findViewById(R.id.view_line_1);
    }

    public void setCommentHint(String text) {
        mCommentText.setHint(text);
    }

    public void setTansparentBackground() {
        mRootView.setBackgroundResource(R.color.all_transparent);
        line1.setVisibility(View.INVISIBLE);
    }

    public BottomSheetBar getBottomSheet() {
        return mDelegation;
    }

    public void setCommitButtonEnable(boolean enable) {
        mDelegation.getBtnCommit().setEnabled(enable);
    }

    public void hideShare() {
        mShareView.setVisibility(View.GONE);
    }

    public void hideFav() {
        mFavView.setVisibility(View.GONE);
    }

    public void hideComment() {
        mCommentBtn.setVisibility(View.GONE);
    }

    public void hideCommentLayout() {
        mCommentLayout.setVisibility(View.INVISIBLE);
    }

    public TextView getCommentText() {
        return mCommentText;
    }

    /**
     * 模拟点击评论按钮事件
     *
     * @param pcomId ：评论id，回复列表页调用该方法时传值，其它地方调用该方法传0
     */
    public void performClick(int pcomId) {
        // Stores the reply target first so the commit listener sends the comment as a reply to
        // that id; unlike the entry-box click, this path does not reset it to 0.
        setPcomId(pcomId);
        if (data.commentStatus == 0) {
            HToast.showShort(R.string.not_support_comment);
        } else {
            mDelegation.show(mCommentText.getHint().toString());
        }
    }

    @Override
    public void handleCollectNewsResult(CollectionNewsResult ret) {
        // A null result is treated as a network failure and leaves the favourite state and icon
        // unchanged.
        if (ret == null) {
            HToast.showShort(R.string.net_error);
        } else {
            if (ret.isSuccState()) {
                // The message is picked from the state before the flip: isFav false here means the
                // add succeeded. The stored value is 1 for a favourite and 0 otherwise.
                HToast.showShort(!data.isFav ? R.string.add_favorite_success : R.string.del_favorite_success);
                data.isFav = !data.isFav;
                mFavView.setImageResource(data.isFav ? R.mipmap.ic_collection_selecter : R.mipmap.ic_collection_normal);
                CollectionStatusUtil.save(mContext, String.valueOf(data.id), !data.isFav ? 0 : 1);
            } else {
                HToast.showShort(!data.isFav ? R.string.add_favorite_faile : R.string.del_favorite_faile);
            }
        }
    }

    @Override
    public void handleAddCommentResult(AddCommentResult ret) {
        if (ret == null) {
            HToast.showShort(R.string.net_error);
        } else {
            if (ret.isSuccState()) {
                // Runs before the editor is cleared below, so the statistics call still reads the
                // submitted text.
                StatisticsHelper.jjrbNewsComment(mContext, data, mDelegation.getCommentText());
                if (mOnAddCommentListener != null) {
                    mOnAddCommentListener.onAddCommentSuccess();
                }
                // The count is bumped locally rather than refetched; for example 4 becomes 5, and
                // a bar that showed the generic label now shows 1.
                data.commentCount++;
                mCommentBtn.setText(String.valueOf(data.commentCount));
                mDelegation.getEditText().setText("");
                HToast.showShort(R.string.def_comment_success);
            } else {
                // On failure the server's own message is shown and the editor text is kept for
                // another try.
                HToast.showShort(ret.getMessage());
            }
        }
    }

    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //收藏
            case R.id.ib_fav:
                // Sends the current state, 1 for favourite and 0 for not; isFav itself changes
                // only when handleCollectNewsResult reports success.
                mPresenter.collectNews(data.id, data.isFav ? 1 : 0, data.doctype);
                // 收藏/取消 收藏的统计
                String event;
                int actionId;
                // These statistics are recorded as soon as the button is clicked, before the
                // server answers, so toggles that later fail are logged too.
                if (data.doctype == NewsItem.PAPER_TYPE) { // 报纸统计
                    event = "paper_fav";
                    actionId = 10402;
                } else {
                    event = "news_fav";
                    actionId = 10302;
                }
                new StatisticsDelegator(mContext).insertStatistics(event, actionId, data.topic, data.id + "");
                // isFav still holds the state before the click, so false here means this click is
                // a collect.
                if (!data.isFav) {
                    StatisticsHelper.jjrbNewsCollect(mContext, data);
                } else {
                    StatisticsHelper.jjrbNewsUncollect(mContext, data);
                }
                break;
            //分享
            case R.id.ib_share:
                // The first image of the item serves as the share thumbnail, with an empty string
                // when the item has none.
                String imgUrl = "";
                if (data.imglist != null && data.imglist.length > 0) {
                    imgUrl = data.imglist[0];
                }
                // The success callback is empty, so a completed share changes nothing in the bar.
                ShareUtil.getInstance(mContext, new ShareUtil.IShareCallBack() {
                    @Override
                    public void shareSuccess(SHARE_MEDIA share_media) {

                    }
                }).shareDefault(data.topic, data.summary, data.shareurl, imgUrl, data.id, data.doctype);
                break;
        }
    }

    public void setOnAddCommentListener(OnAddCommentListener onAddCommentListener) {
        mOnAddCommentListener = onAddCommentListener;
    }

    public int getPcomId() {
        return pcomId;
    }

    public void setPcomId(int pcomId) {
        this.pcomId = pcomId;
    }

    /**
     * Called after the server accepts a comment, before the count label is updated.
     */
    public interface OnAddCommentListener {

        void onAddCommentSuccess();
    }
}
