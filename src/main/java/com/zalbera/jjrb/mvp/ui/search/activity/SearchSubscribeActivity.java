/*
 * Searches subscription accounts and shows them in a paged list with pull-to-refresh and
 * load-more. The list stays hidden until the keyboard's search key runs the first query; refresh
 * and load-more then query again with the box text and the base class's page. Subscribe toggles go
 * to the presenter; on success the row flips and a SubscribeStatusEvent is posted. The activity
 * also handles that event itself, but only while it is not resumed: it refreshes when the event's
 * id was among the results it has loaded. subscribeEnableMap records the id and enable value of
 * every loaded item for that check.
 */
package com.zalbera.jjrb.mvp.ui.search.activity;

import android.content.Intent;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.contract.SubscribeContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.search.SearchSubscribeComponentImpl;
import com.zalbera.jjrb.di.module.search.SearchListModule;
import com.zalbera.jjrb.event.SubscribeStatusEvent;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.presenter.search.SubscribePresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseRecyclerViewActivity;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.zalbera.jjrb.mvp.ui.subscribe.adapter.SubscribeMoreAdapter;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.SubscribeListEmptyCallback;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.footer.XHClassicsFooter;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/search/SearchSubscribeActivity")
public class SearchSubscribeActivity extends JBaseRecyclerViewActivity<SubscribePresenter>
        implements SubscribeContract.View2, SubscribeMoreAdapter.OnSubscribeClickListener {

    private EditText searchEditText;
    private TextView cancelView;
    private ImageView deleteButton;

    /**
     * Maps each loaded subscription id to its enable value. It is filled from every non-empty page
     * and never cleared, so it keeps ids from earlier searches.
     */
    private Map<String, Integer> subscribeEnableMap;
    /**
     * True from onResume until onStop. While it is true, onChangeSubscribeStatus ignores events,
     * including those this screen posts itself.
     */
    private boolean resumed = false;

    /**
     * Turns the list and gestures on, then queries with the base class's current page, which is
     * not reset here.
     */
    private void searchSubscribes(String key) {
        setSearchMode(true);
        mPresenter.searchSubscribe(page, key);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_search_subscribe;
    }

    /**
     * initWidget passes false, so before the first search the list is hidden and neither gesture
     * is available.
     */
    private void setSearchMode(boolean showRefresh) {
        recyclerView.setVisibility(showRefresh ? View.VISIBLE : View.GONE);
        refreshLayout.setEnableLoadMore(showRefresh);
        refreshLayout.setEnableRefresh(showRefresh);

    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Dividers inset 60dp on the left and 1 pixel thick.
        return new HorizontalDividerItemDecoration.Builder(this)
                .margin((int) DensityUtils.dp2px(this, 60.0F), 0)
                .drawable(R.color.divide_color)
                .size(1)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Stores the adapter in the base field as well as returning it; the later casts in this
        // class rely on it being a SubscribeMoreAdapter.
        adapter = new SubscribeMoreAdapter(this);
        ((SubscribeMoreAdapter) adapter).setOnSubscribeClickListener(this);
        return adapter;
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        // Shows the loading, empty and error states over contentView; retry reloads through
        // onRetryClick.
        return EmptyViewHelper.builder()
                .target(contentView)
                .loadingCallback(new NewsLoadingCallback())
                .defaultCallback(new LoadingCallback())
                .emptyCallback(new SubscribeListEmptyCallback())
                .retryListener(this::onRetryClick)
                .build();
    }

    @Override
    public void hideLoading() {
        // The base class's refreshing flag decides which animation to stop: the pull-to-refresh
        // header or the load-more footer.
        if (refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created here, after the base setup; onChangeSubscribeStatus skips events that arrive
        // while it is still null.
        subscribeEnableMap = new HashMap<>();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        XHClassicsFooter xhClassicsFooter = new XHClassicsFooter(this);
        // A finish duration of 0 stops the footer's end animation from delaying the next page.
        xhClassicsFooter.setFinishDuration(0);
        refreshLayout.setRefreshFooter(xhClassicsFooter);
        searchEditText = (EditText) findViewById(R.id.et_search);
        DensityUtils.showSoftInput(this, searchEditText);
        deleteButton = (ImageButton) findViewById(R.id.ibtnSearchDelete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @QtDataInstrumented
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
                ClickTracker.trackViewOnClick(v);
            }
        });
        cancelView = (TextView) findViewById(R.id.tvCancel);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchSubscribes(searchEditText.getText().toString().trim());
                    DensityUtils.hideSoftInput(SearchSubscribeActivity.this, searchEditText);
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    // Keeps the cursor at the end of the text.
                    searchEditText.setSelection(s.length());
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                    // Clearing the box empties the list but leaves the search mode on.
                    adapter.replaceData(new ArrayList<>());
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @QtDataInstrumented
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });

        adapter.setEmptyView(R.layout.layout_my_subscribe_no_data);
        // Keeps the header visible while the empty view is shown.
        adapter.setHeaderWithEmptyEnable(true);
        setSearchMode(false);
    }

    @Subscribe
    public void onChangeSubscribeStatus(SubscribeStatusEvent event) {
        if (resumed) {
            return;
        }
        if (event == null) {
            return;
        }
        if (subscribeEnableMap == null) {
            return;
        }
        // Refreshes only for ids this screen has loaded; other subscriptions are ignored.
        if (subscribeEnableMap.containsKey(event.getSubscribeId())) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        super.onItemClick(baseAdapter, view, position);
        // Opens the detail screen by the tapped row's id through a static call that takes no
        // context.
        SubscribeMainActivity.newInstance(((SubscribeMoreAdapter) adapter).getItem(position).getId());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // super runs first; the query then uses the base class's page. An empty or whitespace-only
        // box sends no request.
        if (searchEditText.getText() != null &&
                !TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
            mPresenter.searchSubscribe(page, searchEditText.getText().toString().trim());
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (searchEditText.getText() != null &&
                !TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
            mPresenter.searchSubscribe(page, searchEditText.getText().toString().trim());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
        DensityUtils.hideSoftInput(this, searchEditText);
    }

    /**
     * Passes the row's id, position and requested state to the presenter; the row changes only in
     * operateSubscribeSuccess.
     */
    @Override
    public void onSubscribeClick(String id, int position, boolean enable) {
        mPresenter.operateSubscribe(id, position, enable);
    }

    @Override
    public void operateSubscribeSuccess(int position) {
        ((SubscribeMoreAdapter) adapter).toggleSubscribe(position);
        EventBus.getDefault().post(
                new SubscribeStatusEvent(((SubscribeMoreAdapter) adapter).getItem(position).getId()));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        SearchSubscribeComponentImpl
                .builder()
                .setAppComponent(appComponent)
                .setSearchSubscribeModule(new SearchListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        // With an empty list it shows the error view and no toast. With rows present it keeps them
        // visible and shows the message, or the network error string when the message is null.
        if (adapter.getItemCount() == 0) {
            emptyViewHelper.showError();
        } else {
            emptyViewHelper.showContent();
            HToast.show(message == null ? getString(R.string.net_error) : message);
        }
    }

    @Override
    public void showSearchSubscribeList(List<SubscribeEntity> subscribeEntities) {
        emptyViewHelper.showContent();
        // An empty answer on refresh clears the list and shows the no-results tip. On load-more it
        // means there are no further pages, so load-more is turned off.
        if (subscribeEntities == null || subscribeEntities.size() == 0) {
            if (refreshing) {
                adapter.replaceData(new ArrayList<>());
                if (adapter.getData().size() == 0)
                    HToast.showTip("暂无相关订阅号");
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            // A non-empty refresh turns load-more back on, since an earlier empty page may have
            // turned it off.
            if (refreshing) {
                refreshLayout.setEnableLoadMore(true);
                adapter.setList(subscribeEntities);
            } else {
                adapter.addData(subscribeEntities);
            }
            for (SubscribeEntity subscribeEntity : subscribeEntities) {
                subscribeEnableMap.put(subscribeEntity.getId(), subscribeEntity.getEnable());
            }
        }

    }

    private void onRetryClick(View v) {
        loadData();
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    /**
     * Does nothing; the refresh layout shows its own progress, and hideLoading stops it.
     */
    @Override
    public void showLoading() {
    }
}
