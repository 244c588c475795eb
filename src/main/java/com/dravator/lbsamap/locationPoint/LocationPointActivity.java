/*
 * Hosts a map location picker: a title bar, a search box, and one container that shows either a
 * map-location fragment or a search-results fragment. Focus on the search box drives the whole
 * screen. The focus listener records searchFocused and plays an animator set that slides the title
 * away or back, changes the box's left padding and fades the search cancel button. When the set
 * ends, updateTitleLayout applies the final layout and swaps the visible fragment. Typed text goes
 * to the search fragment, which calls PoiSearchHelper to run a POI query limited to the current
 * city. Tapping a result clears focus and hands the entity to the map fragment, and the confirm
 * button returns that fragment's selected entity as the activity result.
 */
package com.dravator.lbsamap.locationPoint;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.dravator.lbsamap.R;
import com.dravator.lbsamap.locationPoint.LocationPointSelect.LocationPageConfig;
import com.dravator.lbsamap.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * function:地图位置选择
 */
public class LocationPointActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Duration in milliseconds, applied to both the focus-in and focus-out animator sets.
     */
    public static final long ANIMATION_DURATION = 200; //动画执行时间
    /**
     * Color resource id taken from the page config; 0 means none was configured, so bindViews
     * keeps the layout's default text colors.
     */
    @ColorRes
    private int titleTextColor; //标题栏文字颜色
    /**
     * Read from the intent extras and forwarded to both fragments under the same key; stays null
     * when the intent has no extras.
     */
    private LocationPageConfig pageConfig;
    private FragmentManager fragmentManager; //片段管理器
    /**
     * Replaced by a new transaction on every showCurrentFragment call and only used within that
     * call.
     */
    private FragmentTransaction fragmentTransaction; //片段事务
    private LocationPointFragment locationFragment;
    private LocationSearchFragment searchFragment;
    //标题栏控件
    private RelativeLayout titleContainer;
    private RelativeLayout searchTitleContainer;
    private LinearLayout searchContainer;
    private TextView cancelButton;
    private TextView sureButton;
    private EditText searchEditText;
    private TextView searchCancelButton;
    private ImageView clearButton;
    private FrameLayout fragmentContainer;
    //标题搜索标志，默认未获取焦点
    private boolean searchFocused = false;
    private int searchWidth;
    //标题栏高度
    private int searchTitleHeight;
    /**
     * Measured height of the top title bar; the search bar's top margin moves between 0 and minus
     * this value, so the title slides out of view.
     */
    private int titleHeight;
    //搜索框padding
    private int searchPaddingIdle;
    private int searchPaddingFocused;

    //动画Animators
    private AnimatorSet focusInAnimator;
    private ValueAnimator hideTitleAnimator;
    private ValueAnimator searchPaddingExpandAnimator;
    private ObjectAnimator cancelFadeInAnimator;
    private AnimatorSet focusOutAnimator;
    private ValueAnimator showTitleAnimator;
    private ValueAnimator searchPaddingShrinkAnimator;
    private ObjectAnimator cancelFadeOutAnimator;

    /**
     * Supplies the city for POI queries from the map fragment's last location; returns an empty
     * string when that fragment or a location fix does not exist yet.
     */
    private String getLocationText() {
        String content = "";
        if (locationFragment != null) {
            Inner_3dMap_location location = locationFragment.getLastLocation();

            if (location != null) {
                content = location.getCity();
            }
        }
        return content;
    }

    /**
     * Hides both fragments, when they exist, in the given transaction, so showCurrentFragment can
     * then add or show exactly one; a null transaction is ignored.
     */
    private void registerFragmentListeners(FragmentTransaction ft) {
        if (ft == null) {
            return;
        }

        if (locationFragment != null) {
            ft.hide(locationFragment);
        }

        if (searchFragment != null) {
            ft.hide(searchFragment);
        }

    }

    /**
     * 初始化动画
     */
    private void initAnimators() {
        // Top margin runs from 0 to the negative title height, e.g. with a 150 px title it goes 0
        // to -150, pulling the search bar up over the title.
        hideTitleAnimator = ValueAnimator.ofInt(0, -titleHeight);
        hideTitleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private LinearLayout.LayoutParams lp;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int topMargin = (Integer) animation.getAnimatedValue();
                // Layout params are fetched again on every frame and reassigned, so the new margin
                // triggers a relayout.
                lp = (LinearLayout.LayoutParams) searchTitleContainer.getLayoutParams();
                lp.topMargin = topMargin;
                searchTitleContainer.setLayoutParams(lp);
            }
        });

        // Expands the left padding from the idle to the focused value while focus is gained.
        searchPaddingExpandAnimator = ValueAnimator.ofInt(searchPaddingIdle, searchPaddingFocused);
        searchPaddingExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @SuppressLint({"RtlSetPadding", "RtlGetPadding"})
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int paddingLeft = (Integer) animation.getAnimatedValue();
                // Only the left padding changes; the other three sides keep their current values.
                searchEditText.setPadding(paddingLeft,
                        searchEditText.getPaddingTop(),
                        searchEditText.getPaddingRight(),
                        searchEditText.getPaddingBottom());
            }
        });
        cancelFadeInAnimator = ObjectAnimator.ofFloat(searchCancelButton, "alpha", 0.f, 1.f);

        focusInAnimator = new AnimatorSet();
        // When the set ends, updateTitleLayout writes the exact end values and swaps fragments, so
        // the search fragment appears only after the slide finishes.
        focusInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                updateTitleLayout();
            }
        });
        // All three animators start together and share the set's interpolator.
        focusInAnimator.play(hideTitleAnimator)
                .with(searchPaddingExpandAnimator)
                .with(cancelFadeInAnimator);
        focusInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The set's duration overrides the durations of all its child animators.
        focusInAnimator.setDuration(ANIMATION_DURATION);

        // Mirror of hideTitleAnimator: margin goes from minus the title height back to 0.
        showTitleAnimator = ValueAnimator.ofInt(-titleHeight, 0);
        showTitleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private LinearLayout.LayoutParams lp;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int topMargin = (Integer) animation.getAnimatedValue();
                lp = (LinearLayout.LayoutParams) searchTitleContainer.getLayoutParams();
                lp.topMargin = topMargin;
                searchTitleContainer.setLayoutParams(lp);
            }
        });

        // Shrinks the left padding back from the focused to the idle value.
        searchPaddingShrinkAnimator = ValueAnimator.ofInt(searchPaddingFocused, searchPaddingIdle);
        searchPaddingShrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @SuppressLint({"RtlGetPadding", "RtlSetPadding"})
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int paddingLeft = (Integer) animation.getAnimatedValue();
                searchEditText.setPadding(paddingLeft,
                        searchEditText.getPaddingTop(),
                        searchEditText.getPaddingRight(),
                        searchEditText.getPaddingBottom());
            }
        });

        // Fades the search cancel button out while focus is lost.
        cancelFadeOutAnimator = ObjectAnimator.ofFloat(searchCancelButton, "alpha", 1.f, 0.f);

        focusOutAnimator = new AnimatorSet();
        // Same end step as focus-in, so the map fragment is shown again only after the title has
        // slid back.
        focusOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                updateTitleLayout();
            }
        });
        focusOutAnimator.play(showTitleAnimator)
                .with(searchPaddingShrinkAnimator)
                .with(cancelFadeOutAnimator);
        focusOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        focusOutAnimator.setDuration(ANIMATION_DURATION);

    }

    /**
     * 获取配置参数
     */
    private void readConfig(Bundle bundle) {
        // Without extras, pageConfig stays null and titleTextColor stays 0.
        if (bundle == null) {
            return;
        }
        // When extras exist, they must hold the config under this key, because its theme color is
        // read on the next line.
        pageConfig = bundle.getParcelable("BUNDLE_CONFIG_KEY");
        titleTextColor = pageConfig.getThemeColor();
    }


    /**
     * 初始化监听
     */
    private void setupListeners() {
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        searchCancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // Every focus change records the new state and animates. Losing focus also empties the
        // text, which makes the text watcher send an empty keyword and hide the clear button.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                searchFocused = hasFocus;
                playSearchAnimation(true);
                if (hasFocus) {
                    ScreenUtils.showKeyboard(LocationPointActivity.this, searchEditText);
                } else {
                    //清除内容
                    searchEditText.setText("");
                    ScreenUtils.hideKeyboard(LocationPointActivity.this, searchEditText);
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The trimmed keyword is forwarded on every change, including when it is empty.
                String key = s.toString().trim();
                if (searchFragment != null) {
                    searchFragment.searchKeyword(key);
                }
                // The clear button appears only when the trimmed text is non-empty, e.g. input "
                // " keeps it hidden.
                if (TextUtils.isEmpty(key)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }


    /**
     * 绑定控件
     */
    private void bindViews() {
        searchTitleContainer = (RelativeLayout) findViewById(R.id.ll_container_location_search_title);
        titleContainer = (RelativeLayout) findViewById(R.id.rl_container_location_title);
        searchContainer = (LinearLayout) findViewById(R.id.rl_container_location_search);
        cancelButton = (TextView) findViewById(R.id.tv_location_title_cancel);
        sureButton = (TextView) findViewById(R.id.tv_location_title_sure);
        searchEditText = (EditText) findViewById(R.id.et_location_search);
        searchCancelButton = (TextView) findViewById(R.id.tv_location_search_cancel);
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_container_fragment);
        clearButton = (ImageView) findViewById(R.id.iv_clear_search_text);

        // The keyboard search key only hides the keyboard and consumes the event, since searching
        // already happens on each text change.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ScreenUtils.hideKeyboard(LocationPointActivity.this, searchEditText);
                    return true;
                }
                return false;
            }
        });

        //对配置参数不为0，则设置标题栏颜色
        if (titleTextColor != 0) {
            cancelButton.setTextColor(ContextCompat.getColor(this, titleTextColor));
            sureButton.setTextColor(ContextCompat.getColor(this, titleTextColor));
            searchCancelButton.setTextColor(ContextCompat.getColor(this, titleTextColor));
        }

        // Widths and heights are zero until measured, so sizes, animators and the first fragment
        // wait for the first global layout.
        searchEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the setup runs once; otherwise every later layout would rebuild
                // the animators.
                searchEditText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                searchWidth = searchEditText.getMeasuredWidth();
                searchTitleHeight = searchTitleContainer.getMeasuredHeight();
                titleHeight = titleContainer.getMeasuredHeight();

                searchPaddingIdle = (int) ScreenUtils.dpToPx(LocationPointActivity.this, 8f);
                // Example: a 1000 px box at density 3 gives 1000/2 - 120 = 380 px of left padding,
                // which pushes the text toward the middle.
                searchPaddingFocused = (int) (searchWidth / 2 -
                        ScreenUtils.dpToPx(LocationPointActivity.this, 40f));
                initAnimators();
                // Applies the unfocused state for the first time, which is when the map fragment
                // is first created and added.
                updateTitleLayout();
            }
        });
    }

    /*
     * 显示当前片段
     */
    private void showCurrentFragment() {
        // The manager is fetched lazily the first time a fragment is shown.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        fragmentTransaction = fragmentManager.beginTransaction();
        registerFragmentListeners(fragmentTransaction);

        // Each fragment is created on first need, then only hidden or shown, so its state survives
        // focus changes.
        if (searchFocused) {
            if (searchFragment == null) {
                searchFragment = new LocationSearchFragment();
                // Results and selections from the search fragment are reported to a new
                // PoiSearchHelper.
                searchFragment.setListener(new PoiSearchHelper());
                if (pageConfig != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("BUNDLE_CONFIG_KEY", pageConfig);
                    searchFragment.setArguments(bundle);
                }
                fragmentTransaction.add(R.id.fl_container_fragment, searchFragment);
            } else {
                fragmentTransaction.show(searchFragment);
            }
        } else {
            if (locationFragment == null) {
                locationFragment = new LocationPointFragment();
                if (pageConfig != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("BUNDLE_CONFIG_KEY", pageConfig);
                    locationFragment.setArguments(bundle);
                }
                fragmentTransaction.add(R.id.fl_container_fragment, locationFragment);
            } else {
                fragmentTransaction.show(locationFragment);
            }
        }
        // Commit schedules the transaction, so the fragment change is applied asynchronously.
        fragmentTransaction.commit();


    }


    /**
     * 移动标题布局
     */
    @SuppressLint({"RtlSetPadding", "RtlGetPadding"})
    private void updateTitleLayout() {
        // Swaps fragments first, then writes the end-state margin, padding and cancel-button
        // visibility for the current searchFocused value.
        showCurrentFragment();
        // The cancel button is hidden first and shown again only in the focused branch.
        searchCancelButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchTitleContainer.getLayoutParams();
        if (searchFocused) {
            lp.topMargin = -titleHeight;
            searchCancelButton.setVisibility(View.VISIBLE);
            searchEditText.setPadding(searchPaddingFocused,
                    searchEditText.getPaddingTop(),
                    searchEditText.getPaddingRight(),
                    searchEditText.getPaddingBottom());
        } else {
            lp.topMargin = 0;
            searchEditText.setPadding(searchPaddingIdle,
                    searchEditText.getPaddingTop(),
                    searchEditText.getPaddingRight(),
                    searchEditText.getPaddingBottom());
        }
        searchTitleContainer.setLayoutParams(lp);
    }

    /**
     * With false, the animation is skipped and the end state is applied directly; the focus
     * listener passes true.
     */
    private void playSearchAnimation(boolean playAnimate) {
        if (playAnimate) {
            if (searchFocused) {
                focusInAnimator.start();
            } else {
                focusOutAnimator.start();
            }
        } else {
            updateTitleLayout();
        }
    }

    @Override
    @QtDataInstrumented
    public void onClick(View view) {
        // The handler chooses the action by view id.
        int id = view.getId();
        if (id == R.id.tv_location_title_cancel) {
            finish();
        } else if (id == R.id.tv_location_title_sure) {
            //发送选中结果
            LocationPointEntity entity = null;
            // The entity stays null without a map fragment, and a null result is still returned
            // with RESULT_OK.
            if (locationFragment != null) {
                entity = locationFragment.getSelectedEntity();
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_RESULT_KEY", entity);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.tv_location_search_cancel) {
            // Clearing focus fires the focus listener, which animates back, empties the text and
            // hides the keyboard.
            searchEditText.clearFocus();
        } else if (id == R.id.iv_clear_search_text) {
            // The text watcher then hides the clear button and forwards an empty keyword.
            searchEditText.setText("");
        }
        // Every click is tracked after it is handled, also after finish(), since finish() does not
        // return from this method.
        ClickTracker.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_point);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Must run before bindViews, which reads titleTextColor to color the title buttons.
        readConfig(getIntent().getExtras());
        bindViews();
        setupListeners();
    }

    /**
     * POI搜索帮助类
     */
    class PoiSearchHelper implements LocationSearchFragment.SearchListener, PoiSearch.OnPoiSearchListener {
        /**
         * Holds the latest query, so a response to an older query can be recognised and dropped.
         */
        private PoiSearch.Query poiQuery;
        private PoiSearch poiSearch;
        /**
         * One list is reused for all responses and cleared at the start of each; the same instance
         * is passed to showResults.
         */
        private List<LocationPointEntity> results = new ArrayList<>();

        @Override
        public void onItemSelected(LocationPointEntity entity, String keyword) {
            if (entity == null) {
                return;
            }
            // Clearing focus first returns the screen to the map fragment; the chosen entity is
            // then passed to it with the keyword.
            searchEditText.clearFocus();

            if (locationFragment != null) {
                locationFragment.selectLocation(entity, keyword);
            }
        }

        @Override
        public void onSearchRequested(String keyword, int index) {
            // The query uses the keyword, an empty type and the city of the last location fix;
            // setCityLimit(true) keeps results inside that city.
            poiQuery = new PoiSearch.Query(keyword, "", getLocationText());
            // Pages hold 20 items, and index selects which page the search fragment asked for.
            poiQuery.setPageSize(20);
            poiQuery.setCityLimit(true);
            poiQuery.setDistanceSort(false);
            poiQuery.setPageNum(index);

            // A new PoiSearch is built for each request, with this helper as its listener.
            poiSearch = new PoiSearch(LocationPointActivity.this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }

        @Override
        public void onPoiSearched(PoiResult poiResult, int errorCode) {
            // Cleared even when the call fails, so old results never remain in the list.
            results.clear();

            // Results are used only when errorCode is 1000; any other code shows null.
            if (errorCode == 1000) {
                // Example: typing "ab" and then "abc" quickly; a late response for "ab" does not
                // equal poiQuery and is shown as null instead of stale results.
                if (poiResult.getQuery().equals(poiQuery)) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem item : poiItems) {
                            results.add(convertPoi(item));
                        }
                        if (searchFragment != null) {
                            searchFragment.showResults(results);
                        }
                    } else {
                        // A success with no POIs also passes null, so the search fragment gets one
                        // empty signal for all failure cases.
                        if (searchFragment != null) {
                            searchFragment.showResults(null);
                        }
                    }
                } else {
                    if (searchFragment != null) {
                        searchFragment.showResults(null);
                    }
                }
            } else {
                if (searchFragment != null) {
                    searchFragment.showResults(null);
                }
            }

        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
        }

        /**
         * Copies the POI fields into an entity and returns null for a null item. Coordinates stay
         * 0.0 when the POI has no point, and addressInfo is left unset so the entity can build it.
         */
        private LocationPointEntity convertPoi(PoiItem poiItem) {
            LocationPointEntity entity = null;
            if (poiItem != null) {
                entity = new LocationPointEntity();
                entity.setAddressName(poiItem.getTitle());
                entity.setProvinceName(poiItem.getProvinceName());
                entity.setCityName(poiItem.getCityName());
                entity.setAdName(poiItem.getAdName());
                entity.setAddresSnippet(poiItem.getSnippet());

                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                if (latLonPoint != null) {
                    entity.setLatitude(latLonPoint.getLatitude());
                    entity.setLongitude(latLonPoint.getLongitude());
                }
            }
            return entity;
        }
    }

}
