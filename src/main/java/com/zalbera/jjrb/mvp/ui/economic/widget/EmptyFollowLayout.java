/*
 * Offers a three-column grid of accounts to follow when the user follows none, lets the user
 * toggle which ones are picked, and reports the picks outward. setData preselects every item, icon
 * taps add or remove items from selectedList, and the follow button joins the picked ids into a
 * comma-separated string for the FollowChooseListener. The change button empties the selection and
 * asks the listener to reset; submitFollow turns the selection into a FollowEvent posted on the
 * default EventBus, then empties it. Both buttons call the listener directly, so
 * setOnChooseListener is expected to run before they are clicked.
 */
package com.zalbera.jjrb.mvp.ui.economic.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.event.FollowEvent;
import com.zalbera.jjrb.mvp.model.entity.economic.BaseFamousInfoData;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.ui.economic.adapter.FamousFollowAdapter;
import com.zalbera.jjrb.mvp.ui.noah.widget.GridSpacingItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 没有关注时显示
 */
public class EmptyFollowLayout extends LinearLayout {

    private View rootView;
    private FamousFollowAdapter followAdapter;
    /**
     * Items currently picked, kept in step with each item's subscribe flag by onSubscribeToggle
     * and setData, and read by the follow button, the change button and submitFollow.
     */
    private List<FamousListData> selectedList = new ArrayList<>();
    private TextView changeButton;
    private Context context;
    private FollowChooseListener chooseListener;

    public EmptyFollowLayout(Context context) {
        this(context, null);
    }

    public EmptyFollowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyFollowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = View.inflate(context, R.layout.layout_empty_follow, this);
        followAdapter = new FamousFollowAdapter();
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        // Spacing comes from two decorations together: a 10 dp gap for the three columns,
        // converted to pixels, and a transparent 10-unit divider.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) DensityUtils.dpToPx(context, 10.0F), false));
        recyclerView.addItemDecoration(new ItemDivider.Builder(context)
                .sizeResId(R.dimen.size_10)
                .colorResId(R.color.trans)
                .build());
        recyclerView.setAdapter(followAdapter);
        rootView.findViewById(R.id.tv_follow).setOnClickListener(this::onFollowClick);
        followAdapter.setOnItemChildClickListener(this::onSubscribeToggle);
        followAdapter.setOnItemClickListener(EmptyFollowLayout::onFamousItemClick);
        changeButton = rootView.findViewById(R.id.tv_change);
        changeButton.setOnClickListener(this::onChangeClick);
    }

    @QtDataInstrumented
    private void onFollowClick(View v) {
        // Unless AppPreferences.requireLogin(context) returns true, nothing happens beyond
        // tracking; an empty selection only shows a hint toast.
        if (AppPreferences.requireLogin(context)) {
            if (selectedList.isEmpty()) {
                HToast.showText("请先选择需要关注的经济号");
            } else {
                // Each id is followed by a comma, so picks with ids 12 and 34 build "12,34," and
                // removing the last character gives "12,34".
                StringBuilder ids = new StringBuilder();
                for (FamousListData famousListData : selectedList) {
                    ids.append(famousListData.getId()).append(",");
                }
                // drop the trailing separator
                if (!TextUtils.isEmpty(ids)) {
                    ids.deleteCharAt(ids.length() - 1);
                }
                chooseListener.onIdsChosen(ids.toString());
            }
        }
        ClickTracker.trackViewOnClick(v);
    }

    private void onSubscribeToggle(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the follow icon count; other child views in the row are ignored.
        if (view.getId() == R.id.iv_follow) {
            FamousListData famousListData = (FamousListData) adapter.getItem(position);

            // The item's flag and its membership in selectedList flip together; removal uses
            // List.remove(Object), so it matches by FamousListData's equals.
            if (famousListData.isSubscrie()) {
                famousListData.setIsSubscribe(0);
                selectedList.remove(famousListData);
            } else {
                famousListData.setIsSubscribe(1);
                selectedList.add(famousListData);
            }

            // Rebinds only this row, passing 111 as the payload rather than requesting a full
            // bind.
            adapter.notifyItemChanged(position, 111);
        }
    }

    /**
     * Opens the account's detail screen through ARouter, passing its id under KEY_MEDIA_ID.
     */
    private static void onFamousItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseFamousInfoData data = (FamousListData) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_MEDIA_ID", data.getId());
        ARouter.getInstance().build("/economic/MediaDetailActivity")
                .with(bundle)
                .navigation();
    }


    @QtDataInstrumented
    private void onChangeClick(View v) {
        // Only the selection list is emptied; the items' subscribe flags are left as they are, and
        // the listener decides how to reset the view.
        selectedList.clear();
        chooseListener.onChooseReset();
        ClickTracker.trackViewOnClick(v);
    }

    public void submitFollow() {
        FollowEvent followEvent = new FollowEvent();
        // Every picked id maps to true, and a duplicate id collapses into one key; the capacity of
        // 6 only sizes the map initially.
        HashMap<String, Boolean> followMap = new HashMap<>(6);

        for (FamousListData famousListData : selectedList) {
            followMap.put(famousListData.getId(), true);
        }
        followEvent.setFollowMap(followMap);
        EventBus.getDefault().post(followEvent);

        // Clearing after posting means a second call without new picks posts an empty map.
        selectedList.clear();

        PointBuryUtils.focusSubscribe();
    }

    public void setChangeBtnVisibility(int visibility) {
        changeButton.setVisibility(visibility);
    }

    public void setData(List<FamousListData> data) {
        // A null or empty list is ignored, keeping the previous items and selection. Otherwise the
        // selection is rebuilt rather than appended, and every item is marked subscribed, so the
        // screen starts with all shown accounts picked.
        if (data == null || data.isEmpty()) return;
        selectedList.clear();
        for (FamousListData famousListData : data) {
            famousListData.setIsSubscribe(1);
            selectedList.add(famousListData);
        }
        followAdapter.replaceData(data);
    }

    public void setOnChooseListener(FollowChooseListener listener) {
        chooseListener = listener;
    }

    /**
     * Callbacks for the host: onIdsChosen receives the comma-joined ids of the picks, and
     * onChooseReset follows a tap on the change button.
     */
    public interface FollowChooseListener {

        void onIdsChosen(String ids);

        void onChooseReset();
    }
}
