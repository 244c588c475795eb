/*
 * Binds comment rows in a list. Each row shows the avatar, name, date, body text with a
 * collapse/expand toggle, a like button with its count, an optional link to the article that was
 * commented on, and nested floors drawn by FloorView. The host sets the click listeners, the
 * showOriginal flag and the support map. convert reads these on every bind and passes the same
 * listeners and map down to FloorView, so changes take effect the next time a row is bound.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.comment.CommentActionListener;
import app.comment.CommentClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.widget.comment.FloorView;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.HashMap;

public class CommentAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> implements FlexibleDividerDecoration.SizeProvider {
    /**
     * Forwarded only to FloorView, for clicks on nested floors.
     */
    private CommentClickListener commentListener;
    /**
     * Called once when a not-yet-liked comment is liked. Also passed to FloorView.
     */
    private CommentActionListener loveListener;
    /**
     * When true, each row shows a link to the commented article, and liking is refused for a
     * comment that has no article.
     */
    private boolean showOriginal;
    /**
     * Maps a comment id to a like count kept by the host. The count shown is the larger of this
     * value and the item's own like count. May be null.
     */
    private HashMap<Long, Integer> supportSet;

    public CommentAdapter(boolean showOriginal) {
        super(R.layout.list_item_comment);
        this.showOriginal = showOriginal;
    }

    /**
     * FloorView must receive the comment, both listeners and the support map before
     * populateFloors, which builds the nested floors from them. A null or empty floor array hides
     * the view, so a recycled row never keeps floors from another comment.
     */
    private void bindFloors(BaseViewHolder holder, CommentData item) {
        FloorView floorsParent = holder.getView(R.id.floors_parent);
        if (item.getFloor() != null && item.getFloor().length > 0) {
            floorsParent.setVisibility(View.VISIBLE);
            floorsParent.setComment(item);
            floorsParent.setOnClickCommentListener(commentListener);
            floorsParent.setSupportSet(supportSet);
            floorsParent.setOnClickLoveListener(loveListener);
            floorsParent.populateFloors();
        } else {
            floorsParent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentData item) {
        // A null body is treated as empty text, so the length check and the expand handler never
        // see null.
        final String content = item.getContent() == null ? "" : item.getContent();
        // Stores the row's layout position on the data item, so later code holding only the item
        // knows which row it sits in.
        item.setCurrentPosition(holder.getLayoutPosition());
        ImageView imageView = holder.getView(R.id.ivCommentUserHead);

        ImageLoader.with(getContext()).setCircle(true).placeholder(R.mipmap.ic_center_user_head).centerCrop().load(item.getUserIcon()).into(imageView);
        TextView textView = holder.getView(R.id.tvCommnetUserName);
        textView.setText(item.getUserNickname() != null ? item.getUserNickname() : "");
        TextView tvCommentDate = holder.getView(R.id.tvCommentDate);
        tvCommentDate.setText(item.getCreateTime());
        TextView tvFloorCount = holder.getView(R.id.tvFloorCount);
        tvFloorCount.setVisibility(View.GONE);
        ImageView ivDisplayFull = holder.getView(R.id.ivDisplayFull);
        final TextView tvContent = holder.getView(R.id.tvCommentContent);
        // Expanding lifts the line limit and hides the icon. The icon only comes back when the row
        // is bound again.
        ivDisplayFull.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View view) {
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvContent.setText(content);
                ivDisplayFull.setVisibility(View.GONE);
                ClickTracker.trackViewOnClick(view);
            }
        });
        // For example, a 120-character body starts clipped to 5 lines with the expand icon shown,
        // while a 99-character body is shown in full. Both branches set the line limit and the
        // icon state, so a recycled row never keeps a previous row's state.
        if (content.length() >= 100) {
            ivDisplayFull.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            tvContent.setMaxLines(5);
        } else {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setText(content);
            ivDisplayFull.setVisibility(View.GONE);
        }
        final TextView tvLoveCount = holder.getView(R.id.tvLoveCount);
        final ImageView ivLove = holder.getView(R.id.ivLove);
        int loveNum = item.getLikeNum();
        Integer supportNum = null;
        Long id = item.getId();
        if (id != null && this.supportSet != null) {
            supportNum = this.supportSet.get(id);
        }
        // Example: likeNum 3 with support map entry 5 shows 5, and likeNum 7 with entry 5 shows 7.
        // If there is no id or no entry, likeNum is used unchanged.
        if (supportNum != null) {
            loveNum = Math.max(supportNum, item.getLikeNum());
        }
        if (item.getIsLike() == 1) {
            ivLove.setSelected(true);
            tvLoveCount.setTextColor(getContext().getResources().getColor(R.color.quick_like_color));
        } else {
            ivLove.setSelected(false);
            tvLoveCount.setTextColor(getContext().getResources().getColor(R.color.text_gray_color));
        }
        // INVISIBLE rather than GONE keeps the row layout the same when the count is zero.
        if (loveNum > 0) {
            tvLoveCount.setVisibility(View.VISIBLE);
        } else {
            tvLoveCount.setVisibility(View.INVISIBLE);
        }
        tvLoveCount.setText(String.valueOf(loveNum));
        ivLove.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View view) {
                // Checks run in this order: already liked shows a toast, no id does nothing, then
                // the listener check. Every exit still records the click with ClickTracker.
                if (item.getIsLike() == 1) {
                    HToast.show(R.string.is_like_clicked);
                    ClickTracker.trackViewOnClick(view);
                    return;
                }
                if (item.getId() == null) {
                    ClickTracker.trackViewOnClick(view);
                    return;
                }
                // The icon and the item are marked liked before the listener runs, so a second tap
                // is stopped by the isLike check above. This handler does not change the count
                // text.
                if (CommentAdapter.this.loveListener != null && !ivLove.isSelected()) {
                    if (CommentAdapter.this.showOriginal && item.getNews() == null) {
                        ClickTracker.trackViewOnClick(view);
                        return;
                    }
                    ivLove.setSelected(true);
                    item.setIsLike(1);
                    tvLoveCount.setTextColor(CommentAdapter.this.getContext().getResources().getColor(R.color.quick_like_color));
                    CommentAdapter.this.loveListener.onCommentAction(item);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });
        final TextView tvOriTitle = holder.getView(R.id.tvOriginalText);
        if (this.showOriginal) {
            if (item.getNews() != null) {
                tvOriTitle.setVisibility(View.VISIBLE);
                // Doc type 3 with the quick-telegraph show type gets a fixed label and no click
                // handler. The handler is cleared so a reused row cannot keep an earlier one.
                if (item.getNews().getDocTypeW() == 3 && item.getNews().getShowTypeW() == NewsSkipUtils.SHOW_TYPE_QUICK_TELEGRAPH) {
                    tvOriTitle.setText(R.string.quick_flash);
                    tvOriTitle.setOnClickListener(null);
                } else {
                    tvOriTitle.setText(getContext().getString(R.string.original_text) + "：" + item.getNews().getTitleW());
                    tvOriTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @QtDataInstrumented
                        public void onClick(View view) {
                            NoahNewsEntity news = item.getNews();
                            // A newspaper doc type opens the newspaper detail page
                            if (news != null && news.getDocTypeW() == NewsSkipUtils.DOC_TYPE_READ_NEWSPAPER) {
                                NewsSkipUtils.skipNewspaperDetail(news.getId());
                            } else {
                                NewsSkipUtils.skipNews(CommentAdapter.this.getContext(), news);
                            }
                            ClickTracker.trackViewOnClick(view);
                        }
                    });
                }
            } else {
                // Both hide branches keep a recycled row from showing an earlier row's article
                // title.
                tvOriTitle.setVisibility(View.GONE);
            }
        } else {
            tvOriTitle.setVisibility(View.GONE);
        }
        // Floors are bound last, after the listeners and support map are current for this bind.
        bindFloors(holder, item);
    }

    public HashMap<Long, Integer> getSupportSet() {
        return this.supportSet;
    }

    @Override
    public int dividerSize(int i, RecyclerView recyclerView) {
        return 0;
    }

    public boolean isShowOriginal() {
        return this.showOriginal;
    }

    public void setOnClickCommentListener(CommentClickListener commentClickListener) {
        this.commentListener = commentClickListener;
    }

    public void setOnClickLoveListener(CommentActionListener commentActionListener) {
        this.loveListener = commentActionListener;
    }

    /**
     * Only rows bound after this call use the new value; nothing here refreshes the rows already
     * on screen.
     */
    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }

    /**
     * The map is stored by reference and read again on each bind and by FloorView, so host updates
     * show up when rows are rebound.
     */
    public void setSupportSet(HashMap<Long, Integer> supportSet) {
        this.supportSet = supportSet;
    }
}
