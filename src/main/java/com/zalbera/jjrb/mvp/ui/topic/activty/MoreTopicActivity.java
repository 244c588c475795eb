/*
 * Provides a searchable, paged list of hot topics, reachable at route "/topic/MoreTopicActivity".
 * The first load, the keyboard search action, the search icon, the clear icon, pull-to-refresh and
 * load-more all end in search(). search() passes the inherited page value and the trimmed keyword
 * to the presenter. Results come back through showTopicList, which replaces the list when the
 * inherited refreshing flag is set and appends otherwise. The presenter is supplied by the
 * component built in setupActivityComponent, with this activity registered as its delegate.
 * emptyViewHelper switches the screen between its loading, content and empty states.
 */
package com.zalbera.jjrb.mvp.ui.topic.activty;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.di.component.topic.MoreTopicComponentImpl;
import com.zalbera.jjrb.di.module.topic.TopicModule;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
import com.zalbera.jjrb.mvp.presenter.topic.HotTopicPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseRecyclerViewActivity;
import com.zalbera.jjrb.mvp.ui.topic.adapter.HotTopicAdapter;
import com.zalbera.jjrb.mvp.ui.widget.empty.MySubscribeEmptyCallback;
import com.zalbera.jjrb.mvp.ui.widget.empty.NewsLoadingCallback;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadingCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyViewHelper;
import com.prirovel.base.utils.StatusBarUtils;
import app.contract.TopicContracts;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/topic/MoreTopicActivity")
public class MoreTopicActivity  extends JBaseRecyclerViewActivity<HotTopicPresenter> implements TopicContracts.TopicDelegate {


    /**
     * Sent unchanged as the search type to both statistics calls in search().
     */
    private int searchType = 1;

    private ImageView searchIcon;
    private EditText searchEdit;
    private ImageView deleteIcon;


    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.size_0_5)
                .dividerResId(R.color.divide_color)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Also stores the adapter in the inherited field, which showMessage and showTopicList
        // read.
        adapter = new HotTopicAdapter(new ArrayList<>());
        return adapter;
    }

    /**
     * The presenter is queried even when the keyword is empty. Only a non-empty keyword is
     * reported to the two statistics helpers.
     */
    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        mPresenter.loadHotTopics(page, keyword);
        if (!TextUtils.isEmpty(keyword)) {
            StatisticsHelper.jjrbNewsSearchSearch(this, keyword, searchType);
            StatisticsManager.getInstance().trackSearch(searchType, keyword);
        }
    }


    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before handing it off to be started.
        IntentUtils2.checkNotNull(intent);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // TopicModule receives this activity as the TopicDelegate, and inject(this) fills in
        // mPresenter through the members injector.
        MoreTopicComponentImpl.newBuilder()
                .appComponent(appComponent)
                .topicModule(new TopicModule(this))
                .build()
                .inject(this);
    }

    /**
     * Left empty because initData shows the loading state through emptyViewHelper instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Switches to content first. If the adapter then reports exactly one item, the empty page
        // is shown; otherwise a toast shows the message, falling back to net_error when the
        // message is null.
        emptyViewHelper.showContent();
        if (adapter.getItemCount() == 1) {
            emptyViewHelper.showEmpty();
        } else {
            HToast.show(message == null ? getString(R.string.net_error) : message);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_more_topic;
    }

    /**
     * initWidget dereferences these three views, so they must be assigned before it runs.
     */
    @Override
    protected void onPostInit() {
        searchIcon = findViewById(R.id.iv_search);
        searchEdit = findViewById(R.id.et_search);
        deleteIcon = findViewById(R.id.iv_delete);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        search();
        emptyViewHelper.showLoading();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitleBarBackgroundRes(R.color.transparent);

        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        mTitleBar.setLeftBtnOnClickListen(v -> onBackClick(v));

        StatusBarUtils.setPaddingTop(mTitleBar, this);
        StatusBarUtils.darkMode(this);

        // Typing toggles the delete icon, while submitting is handled by onSearchAction.
        searchEdit.setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field has text.
                if (!TextUtils.isEmpty(searchEdit.getText())) {
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                }
            }
        });
        searchIcon.setOnClickListener(v -> onSearchClick(v));
        deleteIcon.setOnClickListener(v -> onDeleteClick(v));
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.topic_list);
    }


    @QtDataInstrumented
    private void onBackClick(View v) {
        finish();
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Only the keyboard's search action triggers a query and hides the keyboard. Returning false
     * leaves the event unconsumed for any other action as well.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            DensityUtils.hideSoftInput(MoreTopicActivity.this, searchEdit);
        }
        return false;
    }

    @QtDataInstrumented
    private void onSearchClick(View v) {
        search();
        ClickTracker.trackViewOnClick(v);
    }

    @QtDataInstrumented
    private void onDeleteClick(View v) {
        // Clearing the text and searching again reloads the list with an empty keyword.
        searchEdit.setText("");
        search();
        deleteIcon.setVisibility(View.GONE);
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Retry goes through the inherited loadData, not through search().
     */
    private void onRetryClick(View view) {
        loadData();
    }

    @Override
    protected EmptyViewHelper createEmptyViewHelper() {
        // The empty page uses MySubscribeEmptyCallback, and its retry button calls onRetryClick.
        return EmptyViewHelper.builder()
                .setContentView(contentView)
                .setLoadingCallback(new NewsLoadingCallback())
                .addCallback(new LoadingCallback())
                .setEmptyCallback(new MySubscribeEmptyCallback())
                .setOnRetryListener(this::onRetryClick)
                .build();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }


    /**
     * Handles four cases. An empty result while refreshing clears the list and shows the empty
     * page if one item remains. An empty result while loading more only toasts "no more data".
     * Non-empty data replaces the list on refresh and is appended on load-more.
     */
    @Override
    public void showTopicList(List<HotTopicData> msgListData) {
        emptyViewHelper.showContent();
        if (msgListData == null || msgListData.isEmpty()) {
            if (refreshing) {
                //清空列表并进行缺省页面显示
                adapter.setList(new ArrayList<>());
                if (adapter.getItemCount() == 1) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.showRes(R.string.no_more_data);
            }
        } else {
            if (refreshing) {
                adapter.setList(msgListData);
            } else {
                adapter.addData(msgListData);
            }
        }
    }

    /**
     * The base refresh handling runs first, then the current keyword is searched again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        search();
    }


    /**
     * Passes the same "topicId" and "topicName" keys as MySubscribeView, but navigates with
     * ARouter directly.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        HotTopicData item = (HotTopicData) adapter.getItem(position);
        bundle.putInt("topicId", item.getId());
        bundle.putString("topicName", item.getName());
        ARouter.getInstance().build("/topic/TopicDetailActivity").with(bundle).navigation();
    }

    /**
     * Like onRefresh, this runs the base handling and then re-queries with the current keyword.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        search();
    }
}
