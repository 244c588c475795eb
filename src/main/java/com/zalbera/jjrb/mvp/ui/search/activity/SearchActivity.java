/*
 * Runs a search screen with two stacked panels: a web page of hot words and history, and a pager
 * of search results, with only one shown at a time. initData attaches both fragments, reusing any
 * found by tag, and asks the presenter for hot words, hot topics and an advertisement. The
 * presenter answers through the show* callbacks, which fill the tag list, the topic list and the
 * banner. Typing, the keyboard's search key, a hot word tag and a restored keyword all go through
 * performSearch, which swaps to the results panel. Emptying the box goes through showHotWordPage,
 * which swaps back and resets the results.
 */
package com.zalbera.jjrb.mvp.ui.search.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.contract.SearchContract;
import tag.TagItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.ClickUtils;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.SearchHistoryUtils;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.di.component.search.SearchComponentImpl;
import com.zalbera.jjrb.di.module.search.SearchPageModule;
import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;
import com.zalbera.jjrb.mvp.model.entity.search.HotWordData;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
import com.zalbera.jjrb.mvp.presenter.search.SearchPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.zalbera.jjrb.mvp.ui.news.fragment.JsWapFragment;
import com.zalbera.jjrb.mvp.ui.news.fragment.WebviewFragment;
import com.zalbera.jjrb.mvp.ui.search.fragment.SearchPagerFragment;
import com.zalbera.jjrb.mvp.ui.topic.adapter.HotTopicAdapter;
import com.zalbera.jjrb.mvp.ui.widget.AdvertisementLayout;
import com.zalbera.jjrb.mvp.ui.widget.tag.TagListView;
import com.zalbera.jjrb.mvp.ui.widget.tag.TagView;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through ARouter by this path. The presenter comes from setupActivityComponent, and the
 * view callbacks below are called by it.
 */
@Route(path = "/search/SearchActivity")
public class SearchActivity extends JBaseActivity<SearchPresenter> implements SearchContract.View2 {

    private EditText searchEditText;
    private TextView cancelView;
    private ImageView deleteButton;
    private ConstraintLayout searchBar;
    private TagListView tagListView;
    /**
     * Panel holding the hot word web page; after initData it is either the fragment found by its
     * tag or a newly created WebviewFragment.
     */
    private Fragment webFragment;
    /**
     * 搜索关键字
     */
    private String searchContent;
    /**
     * Hot words in the order they were added; a tag's id is its index in this list.
     */
    private List<HotWordData> hotWords;
    private HotTopicAdapter hotTopicAdapter;

    private NestedScrollView tagScrollView;
    /**
     * Sent with every search to both statistics calls; nothing in this class changes it.
     */
    private int searchType = 1;
    /**
     * Restored from saved state and passed to SearchPagerFragment.newInstance when the results
     * fragment is created.
     */
    private boolean solicitSearch;
    private AdvertisementLayout advLayout;
    private RecyclerView topicRecyclerView;
    private TextView moreButton;
    private ConstraintLayout hotTopicLayout;

    /**
     * Returns null when mFragment is null or not a SearchPagerFragment, so every caller checks the
     * result before using it.
     */
    private SearchPagerFragment getSearchResultFragment() {
        if (mFragment instanceof SearchPagerFragment) {
            return (SearchPagerFragment) mFragment;
        }
        return null;
    }

    /**
     * Null or empty keywords go back to the hot word page instead of searching. Callers trim
     * first, so whitespace-only input does the same.
     */
    private void performSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showHotWordPage();
        } else {
            // The history record is written before the web panel reloads, so the reloaded history
            // already contains this keyword.
            SearchHistoryUtils.addSearchRecord(this, keyword);
            if (webFragment != null && webFragment instanceof JsWapFragment) {
                ((JsWapFragment) webFragment).reloadSearchHistory();
            }
            // Swaps panels before handing the keyword over, so the results pager is visible while
            // it loads.
            showFragment(mFragment);
            hideFragment(webFragment);
            SearchPagerFragment pagerFragment = getSearchResultFragment();
            if (pagerFragment != null) {
                pagerFragment.setKeyword(keyword);
            }
            StatisticsHelper.jjrbNewsSearchSearch(this, keyword, searchType);
            StatisticsManager.getInstance().trackSearch(searchType, keyword);
        }
    }

    /**
     * With no saved state it returns false without asking the base class. Otherwise it restores
     * the flag and keyword, then returns the base class's answer.
     */
    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            solicitSearch = savedInstanceState.getBoolean("KEY_SOLICIT_SEARCH", false);
            searchContent = savedInstanceState.getString("KEY_SEARCH_CONTENT", "");
            return super.initBundle(savedInstanceState);
        } else {
            return false;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    /**
     * Receives the advertisement that onTagClick asked the presenter to load for an ad tag. It
     * records the click and opens the advertisement's target, and does nothing on null.
     */
    @Override
    public void advertisementDetail(AdvertisementEntity advertisementEntity) {
        if (advertisementEntity == null) {
            return;
        }
        StatisticsManager.getInstance().clickAds(String.valueOf(advertisementEntity.getId()), "search");
        NewsSkipUtils.skipNews(this, advertisementEntity);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // After recreation the fragment manager still holds the web fragment under its class-name
        // tag, so it is reused rather than added twice.
        Fragment tFragment = findFragment(WebviewFragment.class.getName());
        if (tFragment == null) {
            // Builds the address from the configured API base plus a fixed client path. A base
            // without a trailing slash would join the two directly.
            String url = AppPreferences.getApiBaseUrl() + "jjrb-client/index.html#/search";
            webFragment = WebviewFragment.newInstance(url);
            // When the activity is finishing, the fragment is still kept in webFragment but is
            // never added. commitAllowingStateLoss lets the add go through even after state has
            // been saved.
            if (!isFinishing()) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.fragment_container, webFragment, WebviewFragment.class.getName());
                fragmentTransaction.commitAllowingStateLoss();
            }
        } else {
            webFragment = tFragment;
        }
        // Must exist before loadHotWords' answer reaches addHotWord, which appends to it.
        hotWords = new ArrayList<>();
        mFragment = findFragment(SearchPagerFragment.class.getName());
        if (mFragment == null) {
            mFragment = SearchPagerFragment.newInstance(solicitSearch);
            addFragment(R.id.fragment_search_list, mFragment, SearchPagerFragment.class.getName());
        }
        // Hidden even when reused, so the screen always opens on the hot word page.
        hideFragment(mFragment);
        mPresenter.loadHotWords();
        mPresenter.loadHotTopic();
        mPresenter.loadSearchAdvertisement();
        // Runs last, so a restored keyword is searched only after both fragments are attached.
        searchPendingContent();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        View rootView = findViewById(R.id.search_root);
        searchBar = (ConstraintLayout) findViewById(R.id.cl_search_bar);
        StatusBarUtils.fitStatusBar(searchBar, this);
        StatusBarUtils.applyStatusBarMode(this);
        advLayout = (AdvertisementLayout) findViewById(R.id.advLayout);
        rootView.setOnClickListener(this::onHideKeyboardClick);
        searchEditText = ((EditText) findViewById(R.id.etSearch));
        // Rounded border for the search box: 12dp corners and a 1dp stroke in the translucent
        // black color.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12));
        gradientDrawable.setStroke(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(1), ContextCompat.getColor(this, R.color.percent10translucentBlack));
        searchEditText.setBackground(gradientDrawable);
        // Opens the keyboard on the search box as soon as the screen is built.
        DensityUtils.showSoftInput(this, searchEditText);
        deleteButton = (ImageButton) findViewById(R.id.ibtnSearchDelete);
        deleteButton.setOnClickListener(this::onClearClick);
        cancelView = (TextView) findViewById(R.id.tvCancel);

        tagListView = ((TagListView) this.findViewById(R.id.taglistview));

        searchEditText.setOnEditorActionListener(this::onSearchEditorAction);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Clearing the box by any route, including onClearClick, ends here and returns to the
            // hot word page. Non-empty text only shows the clear button.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                    showHotWordPage();
                }

            }
        });
        tagListView.setOnTagClickListener(this::onTagClick);
        tagListView.setTagViewBackgroundRes(R.drawable.bg_search_hot_gray);
        tagListView.setTagViewTextColorRes(getResources().getColor(R.color.text_black_color));

        tagScrollView = (NestedScrollView) findViewById(R.id.scroll_taglist);
        // Any scroll of the hot word list hides the keyboard.
        tagScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onTagScrollChange);
        cancelView.setOnClickListener(this::onCancelClick);
        topicRecyclerView = (RecyclerView) findViewById(R.id.rv_topic);
        hotTopicAdapter = new HotTopicAdapter(new ArrayList<>());
        hotTopicAdapter.setOnItemClickListener(SearchActivity::onHotTopicItemClick);
        // Half-size dividers between topic rows, with one after the last row as well.
        topicRecyclerView.addItemDecoration(new com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider.Builder(this)
                .sizeResId(R.dimen.size_0_5).colorResId(R.color.divide_color)
                .showLastDivider().build());
        topicRecyclerView.setAdapter(hotTopicAdapter);
        topicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        moreButton = (TextView) findViewById(R.id.tv_more);
        moreButton.setOnClickListener(SearchActivity::onMoreTopicClick);
        hotTopicLayout = (ConstraintLayout) findViewById(R.id.clHotTopic);
    }

    @Override
    public void onBackPressed() {
        // When GSYVideoManager.backFromWindowFull(this) returns true, the back press stops here and the activity stays open.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this))
            return;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops, so it does not stay open behind the next
        // screen.
        DensityUtils.hideSoftInput(this, searchEditText);
    }

    /**
     * Fills the box and searches in one step; searchPendingContent uses it. setText runs the text
     * watcher before performSearch runs.
     */
    public void searchText(String searchTxt) {

        searchEditText.setText(searchTxt);
        performSearch(searchTxt);
        DensityUtils.hideSoftInput(this, searchEditText);

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects the presenter that initData and onTagClick call through mPresenter, with this
        // activity bound as the module's view.
        SearchComponentImpl
                .builder()
                .setAppComponent(appComponent)
                .setSearchModule(new SearchPageModule(this))
                .build()
                .inject(this);
    }

    /**
     * A null advertisement hides the banner. Otherwise the banner's image, ratio and click are
     * set, and an impression is recorded each time this is called.
     */
    @Override
    public void showAdvertisement(AdvertisementEntity advertisementEntity) {
        if (advertisementEntity == null) {
            advLayout.setVisibility(View.GONE);
            return;
        }
        advLayout.setVisibility(View.VISIBLE);
        // The cast requires the banner's parent to be a LinearLayout. The same params object is
        // set back after setIs3Ratio1.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) advLayout.getLayoutParams();
        advLayout.setIs3Ratio1(advertisementEntity.is3Ratio1());
        ImageLoader.with(this).load(advertisementEntity.getImgUrl()).into(advLayout.getIvAdv());
        advLayout.setLayoutParams(layoutParams);
        advLayout.setOnClickListener(view -> onAdvertisementClick(advertisementEntity, view));
        StatisticsManager.getInstance().showAds(String.valueOf(advertisementEntity.getId()), "search");
    }

    @Override
    public void showHotTopic(List<HotTopicData> hotTopicDataList) {
        // Null and empty lists both hide the whole hot topic section rather than showing an empty
        // list.
        if (hotTopicDataList != null && !hotTopicDataList.isEmpty()) {
            hotTopicLayout.setVisibility(View.VISIBLE);
            hotTopicAdapter.setList(hotTopicDataList);
        } else {
            hotTopicLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showHotWordList(List<HotWordData> hotWordDataList) {
        // Appends to any tags already present and does not clear them; a null list is ignored.
        if (hotWordDataList != null) {
            StringBuilder adIds = new StringBuilder();
            for (int i = 0; i < hotWordDataList.size(); i++) {
                addHotWord(hotWordDataList.get(i));
                if (hotWordDataList.get(i).getIsAdv() == 1) {
                    // Ad ids are joined with a trailing comma, for example ids 7 and 9 give
                    // "7,9,". The impression is sent only when at least one word is an ad.
                    adIds.append(hotWordDataList.get(i).getId()).append(",");
                }
            }
            if (adIds.length() != 0) {
                StatisticsManager.getInstance().showAds(adIds.toString(), "search");
            }
        }
    }

    @Override
    public void showMessage(String message) {
        IntentUtils2.checkText(message);
        HToast.show(message);
    }

    /**
     * The id is the list size before the add, so the first tag gets 0 and the second gets 1,
     * matching each word's index in hotWords. dataId keeps the server id used to load an ad.
     */
    private void addHotWord(HotWordData data) {
        TagItem tagView = new TagItem();
        tagView.setId(hotWords.size());
        tagView.setTitle(data.getHotWord());
        tagView.setAdv(data.isAdv());
        tagView.setDataId(data.getId());
        hotWords.add(data);
        tagListView.addTag(tagView);
    }

    /**
     * The reverse of performSearch's swap. resetSearch also clears the pager's current keyword
     * state.
     */
    private void showHotWordPage() {
        showFragment(webFragment);
        hideFragment(mFragment);
        SearchPagerFragment results = getSearchResultFragment();
        if (results != null) {
            results.resetSearch();
        }
    }

    /**
     * Each call commits its own transaction and does nothing for null. Allowing state loss keeps
     * the call from throwing after state has been saved.
     */
    protected void hideFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void searchPendingContent() {
        // Trims first, so "  gold " is searched as "gold" and a whitespace-only keyword is
        // dropped.
        String content = searchContent == null ? "" : searchContent.trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Emptied before searching, so a later call cannot run the same keyword again.
        searchContent = "";
        searchText(content);
    }

    /**
     * Static because it uses only the clicked item. It opens the topic detail screen with the
     * item's id and name as the topicId and topicName extras.
     */
    private static void onHotTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        HotTopicData data = (HotTopicData) adapter.getItem(position);
        bundle.putInt("topicId", data.getId());
        bundle.putString("topicName", data.getName());
        ARouter.getInstance().build("/topic/TopicDetailActivity")
                .with(bundle).navigation();
    }

    @QtDataInstrumented
    private static void onMoreTopicClick(View view) {
        ARouter.getInstance().build("/topic/MoreTopicActivity").navigation();
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onAdvertisementClick(AdvertisementEntity advertisementEntity, View view) {
        // Opens the banner's target. Unlike advertisementDetail, it sends no clickAds event here;
        // only the click tracker records it.
        NewsSkipUtils.skipNews(this, advertisementEntity);
        ClickTracker.trackViewOnClick(view);
    }

    private void onTagClick(TagView tagView, TagItem item) {
        // Ad tags open the advertisement instead of searching. The presenter request goes out only
        // when ClickUtils.isFastClick() returns true.
        if (item.isAdv()) {
            if (ClickUtils.isFastClick()) {
                mPresenter.loadAdvertisement(item.getDataId());
                StatisticsManager.getInstance().clickAds(String.valueOf(item.getDataId()), "search");
            }
        } else {
            // Same steps as searchText: fill the box, search, then hide the keyboard.
            searchEditText.setText(item.getTitle());
            performSearch(item.getTitle());
            DensityUtils.hideSoftInput(this, searchEditText);
        }
    }

    private void onTagScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        DensityUtils.hideSoftInput(this, searchEditText);
    }

    @QtDataInstrumented
    private void onCancelClick(View view) {
        finish();
        ClickTracker.trackViewOnClick(view);
    }

    private boolean onSearchEditorAction(TextView tv, int actionId, KeyEvent event) {
        // Returning false leaves the event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Searches the trimmed box text on the keyboard's search key; any other action does
            // nothing here.
            performSearch(searchEditText.getText().toString().trim());
            DensityUtils.hideSoftInput(this, searchEditText);
        }
        return false;
    }

    @QtDataInstrumented
    private void onClearClick(View view) {
        // Empties the box; the text watcher then hides this button and shows the hot word page.
        searchEditText.setText("");
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onHideKeyboardClick(View view) {
        DensityUtils.hideSoftInput(this, searchEditText);
        ClickTracker.trackViewOnClick(view);
    }
}
