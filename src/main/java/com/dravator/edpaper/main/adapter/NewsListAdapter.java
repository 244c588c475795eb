/*
 * Binds a mixed news feed to a RecyclerView, choosing a row layout from each node's displayType
 * and filling it in stages. bindData first handles the optional group header and the edit-mode
 * checkbox. init_Common_BottomBar then fills the views shared by many layouts: date, comment
 * count, tag, listen button, title and summary. A per-type init method fills the views specific to
 * that layout last. Views are looked up by id, and many are skipped when a layout lacks them. The
 * stages share the data list, the group names from setGroupNameList, the read-state list from the
 * application object, and the delete map that showEditView and removeDeleteListForData act on.
 */
package com.dravator.edpaper.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.edpaper.UITemplateMatcher;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.NewsSkipUtils;
import com.dravator.edpaper.R;
import com.dravator.edpaper.main.model.BaseNewsNode;
import com.dravator.edpaper.news.ThemeSonListActivity;
import com.dravator.edpaper.speek.util.MusicUtils;
import com.dravator.edpaper.user.activity.CommentListActivity;
import com.dravator.edpaper.util.share.ShareUtil;
import com.dravator.edpaper.util.statistics.StatisticsDelegator;
import com.dravator.edpaper.util.statistics.StatisticsHelper;
import com.dravator.edpaper.vrplay.PlayerFragmentAcivity;
import com.dravator.edpaper.widget.DrawableCenterTextView;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.util.HDevice;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.DividerItemDecoration;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.RecyclerViewHolder;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.dravator.mobile.model.common.NewsItem;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.presenter.news.NewsListWrapper;

/**
 * 适配主界面新闻列表
 */

public class NewsListAdapter extends BaseRecyclerAdapter<BaseNewsNode> {
    public final String TAG = NewsListAdapter.class.getName();

    private NewsListWrapper.Presenter mPresenter;
    /**
     * Pixel height for inline video players, fixed at construction to 9/16 of the screen width.
     */
    private int height;
    private DividerItemDecoration mDecoration;
    /**
     * Rows checked in edit mode, keyed by news id; this class only reads it when binding and when
     * removing rows, while entries arrive from outside through getDeleteIdMap or setDeleteIdMap.
     */
    private HashMap<Long, BaseNewsNode> mDeleteIdMap; // 待删除的条目
    private HashSet<Long> mSupportMap;
    /**
     * Ids of news already read, taken once from the application object; titles whose id is in it
     * get the read color.
     */
    private List<Long> mAlreadRead;
    private float atlasWidth = 0;
    /**
     * When true, a group header appears on rows where the group name changes; set through
     * enableStickHeader.
     */
    private boolean mEnableStickHeader = false;
    private boolean isShowEditView = false;
    /**
     * When true, read-state coloring is skipped and every title is drawn black.
     */
    private boolean isFromCollection = false;
    /**
     * When true, headers show the bare group name and hide the more link instead of showing an
     * index prefix.
     */
    private boolean isFromNewsPaper = false;

    /**
     * Receives taps on the like button of visual-sense video rows.
     */
    private OnClickSupportListener mOnClickSupportListener;


    public void setPresenter(NewsListWrapper.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Ordered group names used to number headers; starts empty so indexOf works before
     * setGroupNameList is called.
     */
    private List<String> mGroupNameList = new ArrayList<>();

    public NewsListAdapter(Context context) {
        super(context);
        // One third of the screen width after two 5dp gaps, e.g. a 1080px screen at density 3
        // gives (1080 - 15 * 2) / 3 = 350px.
        atlasWidth = (HDevice.getScreenWidth(context) - HDevice.dp2px(5, context) * 2) / 3f;
        // A 16:9 height for a full-width video, e.g. 1080 * 9 / 16 = 607.5, truncated to 607px.
        height = (int) (HDevice.getScreenWidth(mContext) * 9 / 16f);

        mAlreadRead = ((EDApp) EDApp.getInstance()).getReadStateList();

        // One transparent decoration shared by every horizontal scroll-theme list, so each bind
        // can remove and re-add the same instance.
        mDecoration = new DividerItemDecoration(mContext, 0, mContext.getResources().getColor(R.color.all_transparent), 15);

        // Both collections start empty for each adapter instance.
        mDeleteIdMap = new HashMap<>();
        mSupportMap = new HashSet<>();
    }

    public void enableStickHeader(boolean yesOrNo) {
        mEnableStickHeader = yesOrNo;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is the node's displayType; a null node yields -1, which getItemLayoutId
        // turns into the single-text layout.
        BaseNewsNode node = mData.get(position);
        return node != null ? node.displayType : -1;
    }

    @Override
    public int getItemLayoutId(int displayType) {
        // This initial value serves any displayType not listed below. Several types share a layout
        // and differ only in how bindData fills it, e.g. 1, 6 and 15 all use the image-text
        // layout.
        int layoutId = R.layout.t_listitem_single_text;
        switch (displayType) {
            case 0:
                layoutId = R.layout.t_listitem_single_text;
                break;
            case 1:
                layoutId = R.layout.t_listitem_image_text;
                break;
            case 2:
                layoutId = R.layout.t_listitem_big_image;
                break;
            case 3:
                layoutId = R.layout.t_listitem_three_image;
                break;
            case 4:
                layoutId = R.layout.t_listitem_ad_banner;
                break;
            case 5:
                layoutId = R.layout.t_listitem_single_text;
                break;
            case 6:
                layoutId = R.layout.t_listitem_image_text;
                break;
            case 7:
                layoutId = R.layout.t_listitem_big_video;
                break;
            case 15:
                layoutId = R.layout.t_listitem_image_text;
                break;
            case 24:
                layoutId = R.layout.t_listitem_topic;
                break;
            case 25:
                layoutId = R.layout.t_listitem_big_image;
                break;
            case 26:
                layoutId = R.layout.t_listitem_big_image;
                break;
            case 27:
                layoutId = R.layout.t_listitem_news_paper;
                break;
            case 28:
                layoutId = R.layout.t_listitem_scroll_theme;
                break;
            case 29:
                layoutId = R.layout.t_listitem_visual_sense_video;
                break;
        }
        return layoutId;
    }


    @Override
    public void bindData(RecyclerViewHolder holder, int position, final BaseNewsNode item) {
        // Only some layouts contain these views, so a lookup can return null; the header block is
        // guarded on the header text view and the checkbox block on the checkbox.
        View stickyHeaderParent = holder.getView(R.id.sticky_container);

        TextView stickyHeaderView =
                (TextView) holder.getView(R.id.tv_sticky_header_view);
        TextView tvStickyHeaderMore =
                (TextView) holder.getView(R.id.tv_sticky_header_more);
        CheckBox cbCheckbox = (CheckBox) holder.getView(R.id.itemCheckBox);

        if (stickyHeaderView != null) {
            if (mEnableStickHeader) {
                // Zero-based position of this row's group in mGroupNameList; a name missing from
                // the list gives -1.
                int current = mGroupNameList.indexOf(item.groupName);
                String groupName = item.groupName;
                if (isFromNewsPaper) {
                    tvStickyHeaderMore.setVisibility(View.GONE);
                } else {
                    // Prefixes a one-based index and the total, e.g. the second of three groups
                    // named X becomes "2/3X"; the more link shows only when there are at least two
                    // groups.
                    groupName = (current + 1) + "/" + mGroupNameList.size() + item.groupName;
                    if (mGroupNameList.size() <= 1)
                        tvStickyHeaderMore.setVisibility(View.GONE);
                    else
                        tvStickyHeaderMore.setVisibility(View.VISIBLE);
                }
                // A header shows on the first row and on any row whose group differs from the row
                // before it. The itemView tag records which case applied: 1 for the first row, 2
                // for a group start, 3 for a continuation.
                if (position == 0) {
                    stickyHeaderParent.setVisibility(View.VISIBLE);
                    stickyHeaderView.setText(groupName);
                    holder.itemView.setTag(1);
                } else if (!TextUtils.equals(item.groupName, mData.get(position - 1).groupName)) {
                    stickyHeaderParent.setVisibility(View.VISIBLE);
                    stickyHeaderView.setVisibility(View.VISIBLE);
                    stickyHeaderView.setText(groupName);
                    holder.itemView.setTag(2);
                } else {
                    stickyHeaderParent.setVisibility(View.GONE);
                    holder.itemView.setTag(3);
                }
                // The listener is set again on every bind, so a recycled row opens the theme list
                // for its current item's theme and group.
                tvStickyHeaderMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ThemeSonListActivity.show(mContext, item.themeID, item.groupName);
                    }
                });
                // The item view carries the header text, prefix included, as its content
                // description.
                holder.itemView.setContentDescription(groupName);
            } else {
                // With sticky headers off, the header is hidden, including on recycled rows that
                // showed one.
                stickyHeaderParent.setVisibility(View.GONE);
            }
        }
        if (cbCheckbox != null) {
            if (isShowEditView) {
                // Checked state is rebuilt from mDeleteIdMap on each bind because a recycled
                // checkbox keeps the previous row's state.
                if (mDeleteIdMap.containsKey(item.getId())) {
                    cbCheckbox.setChecked(true);
                } else {
                    cbCheckbox.setChecked(false);
                }
                cbCheckbox.setVisibility(View.VISIBLE);
                // The click only reports the new checked state to the listener; mDeleteIdMap is
                // not touched here, so the next bind shows whatever the map then holds.
                cbCheckbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnCheckChangeListener != null) {
                            mOnCheckChangeListener.checkChange(item, ((CheckBox) view).isChecked());
                        }
                    }
                });
            } else {
                // Outside edit mode the box is unchecked and removed from the layout.
                cbCheckbox.setChecked(false);
                cbCheckbox.setVisibility(View.GONE);
            }
        }

        // Common fields are filled before the type-specific pass, which may override them; the
        // other-topic type does this by hiding the date.
        init_Common_BottomBar(holder, item, position);

        int displayType = item.displayType;
        // This dispatch mirrors getItemLayoutId, so each initializer finds the views of the layout
        // chosen for the same displayType; unknown types fall back to single text.
        switch (displayType) {
            case 0:
                initT_ListItem_Singe_Text(holder, item);
                break;
            case 1:
                initT_ListItem_Image_text(holder, item, false);
                break;
            case 2:
                initT_ListItem_Big_Image(holder, item);
                break;
            case 3:
                initT_ListItem_Three_Image(holder, item);
                break;
            case 4:
                initT_ListItem_Ad_Banner(holder, item);
                break;
            case 5:
                initT_ListItem_Scene(holder, item);
                break;
            case 6:
                initT_ListItem_Small_Video(holder, item, true);
                break;
            case 7:
                initT_ListItem_Big_Video(holder, item);
                break;
            case 15:
                initT_ListItem_Ar_Video(holder, item, true);
                break;
            case 24:
                initT_ListItem_Topic(holder, item);
                break;
            case 25:
                initT_ListItem_Other_Topic(holder, item);
                break;
            case 26:
                initT_ListItem_Three_One_Image(holder, item);
                break;
            case 27:
                initT_ListItem_News_Paper(holder, item);
                break;
            case 28:
                initT_ListItem_Scroll_Theme(holder, item);
                break;
            case 29:
                initT_ListItem_Visual_Sense_Video(holder, item);
                break;
            default:
                initT_ListItem_Singe_Text(holder, item);
                break;
        }
    }

    /**
     * 公用的底部操作栏信息填充
     */
    private void init_Common_BottomBar(RecyclerViewHolder holder, final BaseNewsNode item, int position) {
        TextView tvTime = (TextView) holder.getView(R.id.t_listitem_date);
        if (tvTime != null) {
            tvTime.setText(item.getDate());
        }
        TextView tvCommentCount = (TextView) holder.getView(R.id.t_listitem_comment_count);
        if (tvCommentCount != null) {
            // Zero or negative counts hide the label; positive counts are formatted by the
            // application object and followed by a localized suffix.
            if (item.getCommentCount() <= 0) {
                tvCommentCount.setVisibility(View.GONE);
            } else {
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(((EDApp) EDApp.getInstance()).changeCommentCountToString(item.getCommentCount())
                        + mContext.getString(R.string.comment_one_number));
            }
        }
        TextView tvTag = (TextView) holder.getView(R.id.t_listitem_tag);
        if (tvTag != null) {
            // The tag label shows only when the tag text is non-empty.
            if (!TextUtils.isEmpty(item.getNewsTagName())) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(item.getNewsTagName());
            } else {
                tvTag.setVisibility(View.GONE);
            }
        }

        ImageView ivVoice = (ImageView) holder.getView(R.id.t_listitem_voice);
        if (ivVoice != null) {
            ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Builds a play queue from every listenable node in the current list, in list
                    // order, and finds this item's place in it; e.g. with nodes [A listenable, B
                    // not, C listenable], tapping C queues [A, C] with index 1.
                    ArrayList<BaseNewsNode> mArrayList = new ArrayList<BaseNewsNode>();
                    int index = -1;
                    for (int i = 0; i < getDataList().size(); i++) {
                        BaseNewsNode mNewsDataStick = getDataList().get(i);
                        if (mNewsDataStick.isListenNews()) {
                            mArrayList.add(mNewsDataStick);
                        }
                        // The index is taken once, at the first node equal to item, as the queue
                        // size minus one at that moment.
                        if (index == -1 && mNewsDataStick.equals(item)) {
                            index = mArrayList.size() - 1;
                        }
                    }
                    MusicUtils.playAll(mContext, mArrayList, index);

                }
            });
            // Visibility follows the raw isListenNews field; INVISIBLE keeps the button's space in
            // the layout, and the selected state marks an item already played.
            if (item.data.isListenNews > 0) {
                ivVoice.setVisibility(View.VISIBLE);
                ivVoice.setSelected(MusicUtils.isAlreadPlay(item.getId()));
            } else {
                ivVoice.setVisibility(View.INVISIBLE);
            }
        }
        LinearLayout llBottomBar = (LinearLayout) holder.getView(R.id.t_listitem_bottom_bar);
        if (llBottomBar != null) {
            // Forced visible on every bind.
            llBottomBar.setVisibility(View.VISIBLE);
        }

        TextView tvCommonTitle = holder.getTextView(R.id.t_listitem_common_title);
        if (tvCommonTitle != null) {
            tvCommonTitle.setText(item.getTitle());
            // Title color follows read state and is recomputed on every bind.
            setTitleReadStatus(tvCommonTitle, item.getId());
        }
        TextView tvSummary = holder.getTextView(R.id.t_listitem_common_summary);
        if (tvSummary != null) {
            // The summary is hidden when empty.
            if (!TextUtils.isEmpty(item.data.summary)) {
                tvSummary.setText(item.data.summary);
                tvSummary.setVisibility(View.VISIBLE);
            } else {
                tvSummary.setVisibility(View.GONE);
            }
        }
    }

    // 单独资讯
    private void initT_ListItem_Singe_Text(RecyclerViewHolder holder, BaseNewsNode item) {
        TextView tvTitle = holder.getTextView(R.id.t_listitem_common_title);

        // With no summary the title takes at least two lines, otherwise at least one.
        if (TextUtils.isEmpty(item.data.summary)) {
            tvTitle.setMinLines(2);
        } else {
            tvTitle.setMinLines(1);
        }
    }

    //图片+文字
    private void initT_ListItem_Image_text(RecyclerViewHolder holder, BaseNewsNode item, boolean isShowPlayIcon) {
        SimpleDraweeView sdvImage = holder.getDraweeView(R.id.t_listitem_imagetext_image);
        HFresco.with(sdvImage).load(item.getImageUrl());

        ImageView ivPlayIcon = holder.getImageView(R.id.t_listitem_imagetext_play_ic);
        // The play icon shows for small-video and T_LIST_ITEM_AR_VIDEO-type rows and is hidden for
        // plain image-text rows.
        ivPlayIcon.setVisibility(isShowPlayIcon ? View.VISIBLE : View.GONE);
    }

    //资讯+精品报纸
    private void initT_ListItem_News_Paper(RecyclerViewHolder holder, BaseNewsNode item) {
        SimpleDraweeView sdvImage = holder.getDraweeView(R.id.t_listitem_basenews_rat_image);
        HFresco.with(sdvImage).load(item.getImageUrl());
    }

    // 滚动主题
    private void initT_ListItem_Scroll_Theme(RecyclerViewHolder holder, BaseNewsNode item) {
        final RecyclerView sdvPaper = (RecyclerView) holder.getView(R.id.t_listitem_scrolltheme_rv);
        // A new layout manager and adapter are set on every bind, so a recycled row shows only the
        // current item's theme list.
        sdvPaper.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Removing before adding keeps the shared decoration attached once; adding it twice would
        // apply its spacing twice.
        sdvPaper.removeItemDecoration(mDecoration);
        sdvPaper.addItemDecoration(mDecoration);
        final ScrollThemeAdapter adapter = new ScrollThemeAdapter(mContext, item.data.themeNewsList);
        sdvPaper.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<NewsData>() {
            @Override
            public void onItemClick(int position, NewsData item) {
                // 保存阅读状态
                ArrayList<Long> mReadStateList = ((EDApp) EDApp.getInstance()).getReadStateList();
                if (!mReadStateList.contains(item.id)) {
                    mReadStateList.add(item.id);
                    adapter.notifyItemChanged(position);
                }

                // Papers and other news are logged under different event names and codes before
                // navigating.
                if (item.doctype == NewsItem.PAPER_TYPE) {
                    //精品报纸
                    new StatisticsDelegator(mContext).insertStatistics("paper_click", 10400, item.topic, "" + item.id);
                } else {
                    new StatisticsDelegator(mContext).insertStatistics("news_click", 10300, item.topic, "" + item.id);
                }
                // Where to navigate is decided by NewsSkipUtils from the tapped inner item.
                NewsSkipUtils.skipNews(mContext, item);
            }
        });
    }

    // 三图
    private void initT_ListItem_Three_Image(RecyclerViewHolder holder, BaseNewsNode item) {
        SimpleDraweeView sdvImage1 = holder.getDraweeView(R.id.t_listitem_threeimage_image1);
        // All three slots start INVISIBLE so a recycled row never shows the previous item's
        // pictures; INVISIBLE keeps each slot's space.
        sdvImage1.setVisibility(View.INVISIBLE);
        SimpleDraweeView sdvImage2 = holder.getDraweeView(R.id.t_listitem_threeimage_image2);
        sdvImage2.setVisibility(View.INVISIBLE);
        SimpleDraweeView sdvImage3 = holder.getDraweeView(R.id.t_listitem_threeimage_image3);
        sdvImage3.setVisibility(View.INVISIBLE);

        // A width-to-height ratio of 1.33, about 4:3.
        sdvImage1.setAspectRatio(1.33F);
        sdvImage2.setAspectRatio(1.33F);
        sdvImage3.setAspectRatio(1.33F);

        // Each slot becomes visible only when the URL array has that index and the entry is
        // non-null; e.g. a two-element array leaves the third slot hidden.
        if (item.getImageUrlList() != null) {
            if (item.getImageUrlList().length > 0 && item.getImageUrlList()[0] != null) {
                HFresco.with(sdvImage1).load(item.getImageUrlList()[0]);
                sdvImage1.setVisibility(View.VISIBLE);
            }
            if (item.getImageUrlList().length > 1 && item.getImageUrlList()[1] != null) {
                HFresco.with(sdvImage2).load(item.getImageUrlList()[1]);
                sdvImage2.setVisibility(View.VISIBLE);
            }
            if (item.getImageUrlList().length > 2 && item.getImageUrlList()[2] != null) {
                HFresco.with(sdvImage3).load(item.getImageUrlList()[2]);
                sdvImage3.setVisibility(View.VISIBLE);
            }
        }
    }

    //广告banner
    private void initT_ListItem_Ad_Banner(RecyclerViewHolder holder, BaseNewsNode item) {
        SimpleDraweeView sdvImage = holder.getDraweeView(R.id.t_listitem_adbanner_image);
        HFresco.with(sdvImage).load(item.getImageUrl());
    }

    //全景
    private void initT_ListItem_Scene(RecyclerViewHolder holder, BaseNewsNode item) {
    }

    // 小视频
    private void initT_ListItem_Small_Video(RecyclerViewHolder holder, BaseNewsNode item, boolean isShowPlayIcon) {
        initT_ListItem_Image_text(holder, item, isShowPlayIcon);
    }

    //大视频
    private void initT_ListItem_Big_Video(RecyclerViewHolder holder, final BaseNewsNode item) {
        JCVideoPlayerStandard2 jcVideoPlayer = (JCVideoPlayerStandard2) holder.getView(R.id.t_listitem_bigvideo_player);
        FrameLayout rl = (FrameLayout) holder.getView(R.id.t_listitem_bigvideo_lay);
        // When newstype equals T_LIST_ITEM_AR_VIDEO, a cover opens the separate player activity;
        // other videos play inline.
        if (item.data.newstype == UITemplateMatcher.T_LIST_ITEM_AR_VIDEO) {
            rl.setVisibility(View.VISIBLE);
            jcVideoPlayer.setVisibility(View.GONE);
            SimpleDraweeView sdvImage = holder.getDraweeView(R.id.t_listitem_bigvideo_image);
            HFresco.with(sdvImage).load(item.getImageUrl());
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlayerFragmentAcivity.show(mContext, item.getVideoUrl());
                }
            });
        } else {
            rl.setVisibility(View.GONE);
            jcVideoPlayer.setVisibility(View.VISIBLE);
            // The inline player's height is set to the precomputed 16:9 height by changing its
            // layout params in place.
            ViewGroup.LayoutParams lp = jcVideoPlayer.getLayoutParams();
            lp.height = height;
            HFresco.with(jcVideoPlayer.thumbImageView).load(item.getImageUrl());
            // With no video URL, setUp is skipped and only the thumbnail is loaded.
            if (item.getVideoUrl() != null) {
                jcVideoPlayer.setUp(item.getVideoUrl(), 1, "");
            }
        }
    }

    // AR视频
    private void initT_ListItem_Ar_Video(RecyclerViewHolder holder, BaseNewsNode item, boolean isShowPlayIcon) {
        initT_ListItem_Image_text(holder, item, isShowPlayIcon);
    }

    // 专题
    private void initT_ListItem_Topic(RecyclerViewHolder holder, BaseNewsNode item) {
        SimpleDraweeView sdvImage = holder.getDraweeView(R.id.t_listitem_topic_image);
        HFresco.with(sdvImage).load(item.getImageUrl());

        // Topic rows fill their own title view, and their own date view with the release date
        // string.
        TextView tvTitle = holder.getTextView(R.id.t_listitem_topic_title);
        tvTitle.setText(item.getTitle());

        TextView tvTime = holder.getTextView(R.id.t_listitem_topic_date);
        tvTime.setText(item.data.releasedate);
    }

    //大图
    private void initT_ListItem_Big_Image(RecyclerViewHolder holder, BaseNewsNode item) {
        SimpleDraweeView sdvImage = holder.getDraweeView(R.id.t_listitem_bigimage_image);
        // About 16:9, matching the placeholder image.
        sdvImage.setAspectRatio(1.77F);
        sdvImage.getHierarchy().setPlaceholderImage(R.mipmap.default_img_16_9);
        HFresco.with(sdvImage).load(item.getImageUrl());
    }

    // 专题 5：2的图，不显示日期
    private void initT_ListItem_Other_Topic(RecyclerViewHolder holder, BaseNewsNode item) {
        TextView tvTime = (TextView) holder.getView(R.id.t_listitem_date);
        if (tvTime != null) {
            // Hides the shared date view that init_Common_BottomBar filled just before.
            tvTime.setVisibility(View.GONE);
        }
        SimpleDraweeView sdvImage = holder.getDraweeView(R.id.t_listitem_bigimage_image);
        // 2.5 is the 5:2 ratio named for these topic banners.
        sdvImage.setAspectRatio(2.5F);
        sdvImage.getHierarchy().setPlaceholderImage(R.mipmap.default_img_5_2);
        HFresco.with(sdvImage).load(item.getImageUrl());
    }

    // 专题 3：1的图
    private void initT_ListItem_Three_One_Image(RecyclerViewHolder holder, BaseNewsNode item) {
        SimpleDraweeView sdvImage = holder.getDraweeView(R.id.t_listitem_bigimage_image);
        // A 3:1 banner ratio, matching its placeholder.
        sdvImage.setAspectRatio(3.0F);
        sdvImage.getHierarchy().setPlaceholderImage(R.mipmap.default_img_3_1);
        HFresco.with(sdvImage).load(item.getImageUrl());
    }

    //视觉视频
    private void initT_ListItem_Visual_Sense_Video(RecyclerViewHolder holder, final BaseNewsNode item) {
        FrameLayout flCover = (FrameLayout) holder.getView(R.id.fl_video);
        SimpleDraweeView ivCover = (SimpleDraweeView) holder.getView(R.id.sdv_video_cover);
        DrawableCenterTextView tvShare = (DrawableCenterTextView) holder.getView(R.id.tv_video_share);
        DrawableCenterTextView tvComment = (DrawableCenterTextView) holder.getView(R.id.tv_video_comment);
        DrawableCenterTextView tvLove = (DrawableCenterTextView) holder.getView(R.id.tv_video_love);
        JCVideoPlayerStandard2 jcPlayer = (JCVideoPlayerStandard2) holder.getView(R.id.jc_video_player);
        // Same split as the big-video row: T_LIST_ITEM_AR_VIDEO items get a tappable cover, others
        // the inline player.
        if (item.data.newstype == UITemplateMatcher.T_LIST_ITEM_AR_VIDEO) {
            flCover.setVisibility(View.VISIBLE);
            jcPlayer.setVisibility(View.GONE);
            HFresco.with(ivCover).load(item.getImageUrl());
            flCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty URL shows an error toast instead of opening the player.
                    if (TextUtils.isEmpty(item.getVideoUrl())) {
                        HToast.showShort(mContext.getString(R.string.video_address_err));
                        return;
                    }
                    PlayerFragmentAcivity.show(mContext, item.getVideoUrl());
                }
            });
        } else {
            flCover.setVisibility(View.GONE);
            jcPlayer.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = jcPlayer.getLayoutParams();
            lp.height = height;
            HFresco.with(jcPlayer.thumbImageView).load(item.getImageUrl());
            jcPlayer.setUp(item.getVideoUrl(), 1, "");
        }
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares title, summary, share URL, image, id and doc type; the success callback
                // does nothing.
                ShareUtil.getInstance(mContext, new ShareUtil.IShareCallBack() {
                    @Override
                    public void shareSuccess(SHARE_MEDIA share_media) {

                    }
                }).shareDefault(item.getTitle(), item.data.summary, item.data.shareurl, item.getImageUrl(),
                        item.getId(), item.getDocType());

            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentListActivity.show(mContext, item.data);
            }
        });
        // The like count uses the same formatter as comment counts.
        tvLove.setText(((EDApp) EDApp.getInstance()).changeCommentCountToString(item.data.supportNum));
        tvLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like handling is left to the listener, and the statistics event is logged
                // whether or not a listener is set.
                if (mOnClickSupportListener != null) {
                    mOnClickSupportListener.onClick(item);
                }
                StatisticsHelper.jjrbNewsLike(mContext, item.data);
            }
        });
    }

    /**
     * Notified when an edit-mode checkbox is tapped.
     */
    private OnCheckChangeListener mOnCheckChangeListener;

    public void showEditView(boolean isShow) {
        // A full rebind, so every visible row shows or hides its checkbox.
        isShowEditView = isShow;
        notifyDataSetChanged();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        mOnCheckChangeListener = onCheckChangeListener;
    }

    /**
     * 设置标题的阅读状态
     */
    private void setTitleReadStatus(TextView tvCommonTitle, long newId) {
        //如果是从收藏列表进来，不用判断是否已读
        if (!isFromCollection && mAlreadRead.contains(newId)) {
            // Read titles use the tab normal color; unread titles, and all titles in collection
            // mode, use black.
            tvCommonTitle.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal));
        } else {
            tvCommonTitle.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
    }


    public void setOnClickSupportListener(OnClickSupportListener mOnClickSupportListener) {
        this.mOnClickSupportListener = mOnClickSupportListener;
    }

    public boolean isFromCollection() {
        return isFromCollection;
    }

    public void setFromCollection(boolean fromCollection) {
        isFromCollection = fromCollection;
    }

    public boolean isFromNewsPaper() {
        return isFromNewsPaper;
    }

    public void setFromNewsPaper(boolean fromNewsPaper) {
        isFromNewsPaper = fromNewsPaper;
    }

    public void setGroupNameList(List<String> groupNameList) {
        // Stored by reference; header numbering follows later changes to the list at the next
        // bind.
        this.mGroupNameList = groupNameList;
    }

    /**
     * Callback for like taps on video rows.
     */
    public interface OnClickSupportListener {
        void onClick(BaseNewsNode baseNewsNode);
    }

    /**
     * Callback for checkbox taps in edit mode, given the state after the tap.
     */
    public interface OnCheckChangeListener {
        void checkChange(BaseNewsNode baseNewsNode, boolean isChecked);
    }

    /**
     * Returns the map bindData reads, so callers edit the same selection the checkboxes show.
     */
    public HashMap<Long, BaseNewsNode> getDeleteIdMap() {
        return mDeleteIdMap;
    }

    public void setDeleteIdMap(HashMap<Long, BaseNewsNode> mDeleteIdMap) {
        // Replaces the selection map; rows reflect it at their next bind.
        this.mDeleteIdMap = mDeleteIdMap;
    }

    public void removeDeleteListForData(HashMap<Long, BaseNewsNode> deleteIdMap) {
        // Walks backwards so a removal does not shift indices still to be visited; e.g. ids [1, 2,
        // 3] with {1, 3} to delete leaves [2].
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (deleteIdMap.containsKey(mData.get(i).getId())) {
                mData.remove(i);
            }
        }
        // One full refresh after all removals.
        notifyDataSetChanged();
    }

    public boolean isShowEditView() {
        return isShowEditView;
    }
}
