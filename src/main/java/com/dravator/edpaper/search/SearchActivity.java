/*
 * Drives a search screen made of a text box, a hot-word tag list loaded through HotWordsPresenter,
 * a popup for picking the search category, and a result fragment that is shown only while a query
 * is active. initData builds the category list, creates the hidden SearchSubFragment and asks the
 * presenter for hot words, which come back through handleHotWordsResult as tags. The keyboard
 * search action, a tag tap and a category change all funnel into handleSearchText, which either
 * hides and clears the fragment or shows it and passes it the text with mDocType. Several
 * listeners hide the soft keyboard so it does not sit over the tags or results.
 */
package com.dravator.edpaper.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.edpaper.R;
import com.dravator.edpaper.search.adapter.SearchItemAdapter;
import com.dravator.edpaper.search.fragment.SearchSubFragment;
import com.dravator.edpaper.search.widget.SearchItemPopupWindow;
import com.dravator.edpaper.util.statistics.StatisticsHelper;
import com.dravator.edpaper.widget.tag.TagListView;
import com.dravator.edpaper.widget.tag.TagView;
import com.dravator.edpaper.widget.tag.model.Tag;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.util.HDevice;

import fm.jiecao.jcvideoplayer_lib2.JCVideoPlayerStandard2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mobile.model.search.HotWordData;
import net.dravator.mobile.model.search.HotWordResult;
import net.dravator.mobile.presenter.search.HotWordsPresenter;
import net.dravator.mobile.presenter.search.HotWordsWrapper;

public class SearchActivity extends HBaseActivity implements HotWordsWrapper.ViewModel {


    private EditText etSearch;

    private ImageView ibtnSearchDelete;

    private TextView tvCancel;

    private TextView tvCondition;

    private TagListView hotwordsList;
    private NestedScrollView mSrollView;


    /**
     * Hot-word records in the order their tags were added; a tag's id equals its index in this
     * list (see addTag).
     */
    private List<HotWordData> hotwordsDataList;

    private SearchSubFragment mSearchFragment;

    private SearchItemAdapter mSearchItemAdapter;

    private SearchItemPopupWindow mPopupWindow;

    /**
     * Category code sent with each search: 0 while the news label is selected, 5 for any other
     * label; set in initData and again in the popup's onSelect.
     */
    private int mDocType = 0;

    /**
     * Starts this screen with no extras, so every visit begins with an empty search box.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);

    }
    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the keyboard that initWidget opened on etSearch once the screen is no longer
        // visible.
        HDevice.hideSoftKeyboard(etSearch);
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        View root = findViewById(R.id.search_root);
        // Tapping empty space in the root layout dismisses the keyboard.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HDevice.hideSoftKeyboard(etSearch);
            }
        });
        etSearch = (EditText) findViewById(R.id.etSearch);
        HDevice.showSoftKeyboard(etSearch);
        ibtnSearchDelete = (ImageButton) findViewById(R.id.ibtnSearchDelete);
        ibtnSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher below, which hides this button and the
                // result fragment.
                etSearch.setText("");
            }
        });
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvCondition = (TextView) findViewById(R.id.tvCondition);
        hotwordsList = (TagListView) findViewById(R.id.taglistview);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action runs a query; trimming means " cat " searches "cat"
                // and whitespace-only input takes the empty branch of handleSearchText. Returning
                // false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handleSearchText(etSearch.getText().toString().trim());
                    HDevice.hideSoftKeyboard(etSearch);
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text keeps the cursor at the end and shows the delete button; empty
                // text hides the button and the fragment and drops old results. Typing alone never
                // starts a search.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    etSearch.setSelection(s.length());
                    ibtnSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    ibtnSearchDelete.setVisibility(View.GONE);
                    hideFragment(mSearchFragment);
                    mSearchFragment.clearData();
                }
            }
        });
        hotwordsList.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag tag) {
                // Setting the box text fires the TextWatcher first, then the search runs on the
                // same tag title.
                etSearch.setText(tag.getTitle());
                handleSearchText(tag.getTitle());
                HDevice.hideSoftKeyboard(etSearch);
            }
        });
        hotwordsList.setTagViewBackgroundRes(R.drawable.bg_search_hot_gray);
        hotwordsList.setTagViewTextColorRes(getResources().getColor(R.color.text_black));
        mSrollView = (NestedScrollView) findViewById(R.id.scroll_taglist);
        // Any scroll of the hot-word list closes the keyboard.
        mSrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                HDevice.hideSoftKeyboard(etSearch);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindowList();
            }
        });
    }


    /**
     * Every search path ends here: empty text hides the fragment and clears its list, otherwise
     * the fragment is shown, restarted with the text and mDocType, and the search is logged
     * through StatisticsHelper.
     */
    private void handleSearchText(String text) {
        if (TextUtils.isEmpty(text)) {
            hideFragment(mSearchFragment);
            mSearchFragment.clearData();
        } else {
            showFragment(mSearchFragment);
            mSearchFragment.setSearchContent(text, mDocType);
            StatisticsHelper.jjrbNewsSearchSearch(this,text,mDocType);
        }
    }

    @Override
    protected void initData() {
        // Order matters: index 0 is the default label shown in tvCondition and decides the
        // starting mDocType, which with news first is 0.
        hotwordsDataList = new ArrayList<>();
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.search_news));
        items.add(getString(R.string.search_paper));
        mSearchItemAdapter = new SearchItemAdapter(this, items);
        tvCondition.setText(items.get(0));
        if (items.get(0).equals(getString(R.string.search_news))) {
            mDocType = 0;
        } else {
            mDocType = 5;
        }
        // Created with empty text, so the fragment's own initData sends no request; it is attached
        // and then hidden until a search runs.
        mSearchFragment = SearchSubFragment.initialize("", mDocType);
        replaceFragment(R.id.fragment_search_result, mSearchFragment);
        hideFragment(mSearchFragment);
        // Hot words arrive later through handleHotWordsResult; onDestroy stops this presenter.
        mPresenter = new HotWordsPresenter(this, this);
        mPresenter.getHotWords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stop();
    }

    private void addTag(HotWordData data) {
        Tag tag = new Tag();
        // The id is the list size before the add, i.e. the index the data is about to take: first
        // word gets id 0, second id 1.
        tag.setId(hotwordsDataList.size());
        tag.setTitle(data.getHotWord());
        hotwordsDataList.add(data);
        hotwordsList.addTag(tag);
    }

    private HotWordsWrapper.Presenter mPresenter;

    @Override
    public void handleHotWordsResult(HotWordResult ret) {
        // Tags are added only when the result is non-null, carries data and reports success; each
        // call appends, so tags from earlier calls remain.
        if (ret != null && ret.data != null && ret.isSuccState()) {
            HotWordData[] words = ret.data;
            for (int i = 0; i < words.length; i++) {
                addTag(words[i]);
            }
        }
    }


    private void showPopupWindowList() {
        // Built once on first use and reused afterwards, sharing mSearchItemAdapter.
        if (null == mPopupWindow) {
            mPopupWindow = new SearchItemPopupWindow(this,
                    new SearchItemPopupWindow.Callback() {
                        @Override
                        public void onSelect(SearchItemPopupWindow popupWindow,
                                             String item) {
                            popupWindow.dismiss();
                            tvCondition.setText(item);
                            // mDocType is derived again from the chosen label, then the current
                            // text is searched again so results match the new category; with an
                            // empty box this only hides the fragment.
                            if (tvCondition.getText().equals(getString(R.string.search_news))) {
                                mDocType = 0;
                            } else {
                                mDocType = 5;
                            }
                            handleSearchText(etSearch.getText().toString());
                        }

                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onShow() {
                        }
                    }
            );
            mPopupWindow.setAdapter(mSearchItemAdapter);
        }
        mPopupWindow.showAsDropDown(tvCondition);
        HDevice.hideSoftKeyboard(etSearch);
    }


    @Override
    public void onBackPressed() {
        // The video player gets the back press first; only when backPress returns false does the
        // activity run the default back handling.
        if (!JCVideoPlayerStandard2.backPress()) {
            super.onBackPressed();
        }
    }
}
