/*
 * Builds a card with a title, a "more" link and a horizontal list of media accounts, backed by a
 * lazily created NoahEconomicMediaAdapter. Callers push data through setData and the heading
 * through setTitle. Tapping a row opens the media detail route with that item's id. Tapping a
 * child view inside a row first checks login, then calls follow or cancel-follow on
 * EconomicService depending on the item's isSubscribe flag. On a non-null reply it flips the flag
 * in the shared list and refreshes just that row with a payload. The constructor reads the
 * repository manager from the application, so the hosting application must be an EDApp.
 */
package com.zalbera.jjrb.mvp.ui.noah.recycle;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.EconomicService;
import com.zalbera.jjrb.mvp.model.entity.economic.param.FollowFamousParam;
import com.zalbera.jjrb.mvp.model.entity.entity.MediaData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.ui.noah.adapter.NoahEconomicMediaAdapter;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 经济新媒体横向列表布局
 */
public class Noah137EconomicMediaLayout extends RelativeLayout {

    private Context context;
    private View rootView;
    private TextView moreTextView;
    private TextView specialNameTextView;
    private RecyclerView recyclerView;

    /**
     * After setData this is never null; on the first call the adapter is built around this same
     * list object.
     */
    private List<MediaData> mediaList;
    /**
     * Null until the first setData; refreshAdapter creates it once and reuses it afterwards.
     */
    private NoahEconomicMediaAdapter adapter;
    /**
     * Fetched once in the constructor and used only to obtain the EconomicService for follow and
     * unfollow requests.
     */
    private AppConfig repositoryManager;

    public Noah137EconomicMediaLayout(Context context) {
        this(context, null);
    }

    public Noah137EconomicMediaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Noah137EconomicMediaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The cast throws ClassCastException if the application context is not an EDApp, so this
        // view cannot be inflated under another application class.
        this.repositoryManager = ((EDApp) context.getApplicationContext()).getAppComponent()
                .repositoryManager();
        initViews();
    }

    /**
     * Returns true when the user is logged in. Otherwise it routes to the phone login screen and
     * returns false, so the caller skips its action.
     */
    private boolean checkLogin() {
        if (!AppPreferences.isLoggedIn(getContext())) {
            ARouter.getInstance().build("/login/PhoneLoginActivity").navigation();
            return false;
        }
        return true;
    }

    private void refreshAdapter() {
        // The first call creates the adapter and registers both listeners exactly once. Later
        // calls only swap the list, which keeps listeners from stacking up.
        if (adapter == null) {
            adapter = new NoahEconomicMediaAdapter(mediaList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(
                    (adapter, view, position) -> onMediaItemClick(adapter, view, position));
            adapter.setOnItemChildClickListener(
                    (adapter, view, position) -> onItemChildClick(adapter, view, position));
        } else {
            adapter.setList(mediaList);
        }
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.noah_137_economic_media, this);
        moreTextView = rootView.findViewById(R.id.tv_more);
        specialNameTextView = rootView.findViewById(R.id.tv_special_name);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // A layout manager is only added when the inflated XML did not already supply one. The
        // list then scrolls horizontally in normal (not reversed) order.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
        // Adds the transparent spacer only when no decoration exists yet, so items never get
        // doubled gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDivider.Builder(context).sizeResId(R.dimen.size_8).colorResId(R.color.trans).build());
        }

        moreTextView.setOnClickListener(view -> onMoreClick(view));
    }

    /**
     * Reads the clicked MediaData by position and passes its id under KEY_MEDIA_ID to the detail
     * route. Being static, it uses nothing from this layout.
     */
    private static void onMediaItemClick(BaseQuickAdapter adapter, View view, int position) {
        MediaData mediaData = (MediaData) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_MEDIA_ID", mediaData.getId());
        ARouter.getInstance().build("/economic/MediaDetailActivity").with(bundle).navigation();
    }

    /**
     * The item is looked up before the login check, but the follow state only changes when
     * checkLogin passes.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MediaData mediaData = (MediaData) adapter.getItem(position);
        if (checkLogin()) {
            toggleFollow(position, mediaData);
        }
    }

    @QtDataInstrumented
    private void onMoreClick(View view) {
        if (checkLogin()) {
            Bundle bundle = new Bundle();
            // The follow screen receives KEY_FOLLOW_LIST set to 0.
            bundle.putInt("KEY_FOLLOW_LIST", 0);
            ARouter.getInstance().build("/economic/FollowActivity").with(bundle).navigation();
        }
        // Tracking runs whether or not the user was logged in and navigated.
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * The request runs on the io scheduler and is delivered on the main thread, because the
     * callback mutates the item and notifies the adapter.
     */
    private void toggleFollow(int position, MediaData item) {
        FollowFamousParam followFamousParam = new FollowFamousParam();
        followFamousParam.setMediaId(item.getId());
        // Only 0 counts as not followed and triggers a follow; any other value sends a
        // cancel-follow request.
        if (item.getIsSubscribe() == 0) {
            repositoryManager.obtainRetrofitService(EconomicService.class)
                    .followFamous(ClassToMap.objectToMap(followFamousParam))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult3>() {
                        @Override
                        public void onSubscribe(Disposable d) {}

                        @Override
                        public void onNext(BaseResult3 object) {
                            // A null reply leaves the item untouched. onError is empty, so a
                            // failed request also leaves the flag and the row as they were.
                            if (object != null) {
                                item.setIsSubscribe(1);
                                // Passing PAYLOAD_FOLLOW lets the adapter rebind only the follow
                                // part of the row at the position captured when the click
                                // happened.
                                adapter.notifyItemChanged(position, NoahEconomicMediaAdapter.PAYLOAD_FOLLOW);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onComplete() {}
                    });
        } else {
            repositoryManager.obtainRetrofitService(EconomicService.class)
                    .cancelFollow(ClassToMap.objectToMap(followFamousParam))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult3>() {
                        @Override
                        public void onSubscribe(Disposable d) {}

                        @Override
                        public void onNext(BaseResult3 object) {
                            if (object != null) {
                                // Setting the flag back to 0 makes the next tap on this row send a
                                // follow request again.
                                item.setIsSubscribe(0);
                                adapter.notifyItemChanged(position, NoahEconomicMediaAdapter.PAYLOAD_FOLLOW);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onComplete() {}
                    });
        }
    }

    /**
     * 设置媒体列表数据
     */
    public void setData(List<MediaData> list) {
        // A null list is replaced with an empty ArrayList, so the adapter always receives a
        // non-null list.
        this.mediaList = list == null ? new ArrayList<>() : list;
        refreshAdapter();
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // The null check matters only if the inflated layout lacks tv_special_name; then the call
        // is silently ignored.
        if (specialNameTextView != null) {
            specialNameTextView.setText(title);
        }
    }
}
