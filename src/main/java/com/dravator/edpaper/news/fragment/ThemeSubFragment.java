/*
 * Shows a theme page: a header with the theme image, title, description and a grid of column tags,
 * above a list of the theme's news grouped by column with sticky group headers. onLazyLoad and
 * onPullDown both ask the presenter for the theme detail by mRelId, and the answer comes back
 * through handleThemesDetailResult, which fills the header, builds one Tag per run of news sharing
 * a column id and feeds the news nodes to the list adapter. Tapping a tag scrolls the list to its
 * group. Scrolling past a sticky header updates currentGroupId and currentGroupName, and the
 * sticky more view opens that group in ThemeSonListActivity.
 */
package com.dravator.edpaper.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.edpaper.R;
import com.dravator.edpaper.UITemplateMatcher;
import com.dravator.edpaper.main.adapter.NewsListAdapter;
import com.dravator.edpaper.main.model.BaseNewsNode;
import com.dravator.edpaper.main.subscription.BaseSubFragment;
import com.dravator.edpaper.news.ThemeSonListActivity;
import com.dravator.edpaper.news.adapter.ThemeColumnAdapter;
import com.dravator.edpaper.util.share.ShareUtil;
import com.dravator.edpaper.util.statistics.StatisticsHelper;
import com.dravator.edpaper.widget.tag.model.Tag;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.listener.StickHeaderRecyclerListener;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.core.themes.ThemesDetailData;
import net.dravator.mobile.model.core.themes.ThemesDetailResult;

public class ThemeSubFragment extends BaseSubFragment {

    public static final String KEY_THEMES_ID = "KEY_THEMES_ID";

    /**
     * Theme id read from the arguments in initBundle; every detail request uses it.
     */
    private long mRelId;
    private RecyclerView mRecycler;
    private ThemeColumnAdapter mThemeColumnAdapter;
    /**
     * Column names in list order, one per contiguous group; rebuilt on each successful load and
     * handed to the list adapter.
     */
    private List<String> groupNameList = new ArrayList<>();
    private ViewGroup mHeadView;

    private TextView mTitle;
    private TextView mDetail;
    private SimpleDraweeView mImage;
    private ThemesDetailData mDetailData;
    /**
     * Group behind the current sticky header, set by changeColor and read when the sticky more
     * view is clicked; stays 0 and null until a header change is seen.
     */
    private int currentGroupId;
    private String currentGroupName;

    /**
     * Stores the theme id in the fragment arguments, where initBundle reads it back.
     */
    public static ThemeSubFragment initialize(long cid) {
        ThemeSubFragment fragment = new ThemeSubFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_THEMES_ID, cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        mRelId = bundle.getLong(KEY_THEMES_ID);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Inflated without a parent; the header joins the list only when a successful result adds
        // it as a header view.
        mHeadView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.t_themes_header, null);
        mImage = (SimpleDraweeView) mHeadView.findViewById(R.id.t_header_theme_image);
        mTitle = (TextView) mHeadView.findViewById(R.id.t_header_theme_title);
        mDetail = (TextView) mHeadView.findViewById(R.id.t_header_theme_detail);
        mRecycler = (RecyclerView) mHeadView.findViewById(R.id.rv_header_theme_tag);
        // Column tags are laid out four per row.
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    @Override
    public void initData() {
        super.initData();
        showQuickControl(true);
        mThemeColumnAdapter = new ThemeColumnAdapter(mContext);
        // Tag positions are indexes into the news array, and the extra one skips the header view
        // placed ahead of the news rows, so a tag at position 2 scrolls list row 3 to the top.
        mThemeColumnAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Tag>() {
            @Override
            public void onItemClick(int position, Tag item) {
                ((LinearLayoutManager) mRefreshView.getLayoutManager()).scrollToPositionWithOffset(item.getPosition() + 1, 0);
            }
        });
        mRecycler.setAdapter(mThemeColumnAdapter);
        ((NewsListAdapter) mAdapter).enableStickHeader(true);
        // Opens whichever group changeColor picked most recently.
        mStickyMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeSonListActivity.show(mContext, currentGroupId, currentGroupName);
            }
        });
    }

    /**
     * Takes the tag whose one-based index the sticky title starts with: for a title beginning "2"
     * the loop stops at i = 1 and uses the second tag. If nothing matches, the current group is
     * left unchanged.
     */
    private void changeColor(String title) {
        for (int i = 0; i < mThemeColumnAdapter.getDataList().size(); i++) {
            if (title.startsWith((i + 1) + "")) {
                Tag tag = mThemeColumnAdapter.getDataList().get(i);
                currentGroupId = tag.getId();
                currentGroupName = tag.getTitle();
                break;
            }
        }
    }

    @Override
    protected RecyclerMode getMode() {
        return RecyclerMode.TOP;
    }

    @Override
    protected StickHeaderRecyclerListener.StickHeaderChangerListener getStickHeaderChangerListener() {
        return new StickHeaderRecyclerListener.StickHeaderChangerListener() {
            @Override
            public void onHeaderChanger(String title) {
                changeColor(title);
            }
        };
    }

    @Override
    protected boolean isHasMoreInStickHead() {
        return true;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mPresenter.getThemesDetail(mRelId);
    }

    @Override
    public void handleThemesDetailResult(ThemesDetailResult result) {
        // Cleared first so a failed load reports no ids to statistics at the end.
        mStringBuilder.setLength(0);
        mRefreshView.onRefreshCompleted();
        if (result == null || !result.isSuccState()) {
            // With nothing shown yet the empty layout shows its error state; if earlier data is on
            // screen it stays, and a toast gives the server message or, when there is no result at
            // all, the network-error text.
            if (mDetailData == null) {
                mEmptyLayout.setErrorType(1);
            } else {
                mEmptyLayout.setVisibility(View.GONE);
                HToast.showShort(result == null ? mContext.getString(R.string.net_error) : result.getMessage());
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mAdapterMgr.addHeaderView(mHeadView);
            mDetailData = result.data;
            HFresco.with(mImage).load(mDetailData.unselectThumb);
            mTitle.setText(mDetailData.name);
            mDetail.setText(mDetailData.memo);

            groupNameList.clear();
            List<BaseNewsNode> mNodes = new ArrayList<>();
            UITemplateMatcher matcher = UITemplateMatcher.getInstance();
            List<Tag> mTags = new ArrayList<>();
            // Starts at -1 so the first news item always opens a group.
            int cId = -1;
            if (mDetailData.data_news != null) {
                for (int i = 0; i < mDetailData.data_news.length; i++) {
                    NewsData newsData = mDetailData.data_news[i];
                    // A group starts whenever the column id differs from the previous item's, so
                    // groups follow runs in server order: column ids 3, 3, 5, 5, 5 give tags (3,
                    // position 0) and (5, position 2). A column that reappears later forms a
                    // second group.
                    if (newsData.columnid != cId) {
                        Tag tag = new Tag();
                        tag.setId(newsData.columnid);
                        tag.setPosition(i);
                        tag.setTitle(newsData.columnname);
                        mTags.add(tag);
                        groupNameList.add(newsData.columnname);
                        cId = newsData.columnid;
                    }
                    BaseNewsNode node = matcher.buildNewsNode(newsData, newsData.columnname, newsData.columnid);
                    mNodes.add(node);

                    // Builds a comma-separated id list such as "101,102,103" for the view
                    // statistics.
                    if (mStringBuilder.length() != 0) {
                        mStringBuilder.append(",");
                    }
                    mStringBuilder.append(newsData.id);
                }
            }

            // With one column or none, the tag grid, the more link and sticky headers are hidden,
            // since there is nothing to jump between.
            if (groupNameList.size() > 1) {
                mRecycler.setVisibility(View.VISIBLE);
                mAdapterMgr.setShowMore(true);
                ((NewsListAdapter) mAdapter).enableStickHeader(true);
            } else {
                mRecycler.setVisibility(View.GONE);
                mAdapterMgr.setShowMore(false);
                ((NewsListAdapter) mAdapter).enableStickHeader(false);
            }
            mThemeColumnAdapter.addList(true, mTags);
            ((NewsListAdapter) mAdapter).setGroupNameList(groupNameList);
            mAdapter.addList(true, mNodes);
        }

        // Reports only when a successful load produced at least one news item.
        if (mStringBuilder.length() > 0) {
            StatisticsHelper.jjrbNewsView(mContext, mStringBuilder, 0);
        }

    }

    public void share() {
        // Does nothing until a detail has loaded and it carries a share url.
        if (mDetailData == null || TextUtils.isEmpty(mDetailData.shareurl)) {
            return;
        }
        ShareUtil.getInstance(mContext, new ShareUtil.IShareCallBack() {
            @Override
            public void shareSuccess(SHARE_MEDIA platform) {

            }
        }).shareDefault(mDetailData.name, mDetailData.memo, mDetailData.shareurl, mDetailData.backgroundImage, mDetailData.id, 0);
    }


    @Override
    public void onPullDown() {
        super.onPullDown();
        // Reloads the same theme; the result replaces the tags and the news list through
        // handleThemesDetailResult.
        mPresenter.getThemesDetail(mRelId);
    }
}
