/*
 * Lets the user pick an area by hand from a list, with a button showing the current location's
 * abbreviation and a re-locate link. The presenter loads the areas on the first lazy load and on
 * each refresh and hands them back through showAreaList. Tapping a new area saves it as the manual
 * location, posts a LocationEvent and closes the activity. Re-locating first checks the location
 * service and then the permission, showing a settings prompt for whichever is missing. When both
 * are present it clears the manual choice and requests a fresh fix, and onLocationEvent re-reads
 * the stored location to update the button text.
 */
package com.zalbera.jjrb.mvp.ui.local.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.button.MaterialButton;
import com.prirovel.base.utils.ActivityRouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.di.component.local.DaggerLocalComponent;
import com.zalbera.jjrb.di.module.local.LocalModule;
import com.zalbera.jjrb.event.LocationEvent;
import com.zalbera.jjrb.mvp.model.entity.local.LocationEntity;
import com.zalbera.jjrb.mvp.presenter.local.LocationPresenter;
import com.zalbera.jjrb.mvp.ui.local.adapter.LocationAdapter;
import com.zalbera.jjrb.mvp.ui.local.util.LocationUtils;
import com.zalbera.jjrb.mvp.ui.main.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.contract2.LocationContract;

public class ChooseLocationFragment extends BaseRecyclerFragment<LocationPresenter> implements LocationContract.View2 {

    public static ChooseLocationFragment newInstance() {
        return new ChooseLocationFragment();
    }

    /**
     * Shows the current location's abbreviation, or the locating text while a re-locate request is
     * pending; assigned in findViews.
     */
    private MaterialButton locationButton;
    private TextView relocateView;
    /**
     * Read in initData and again in onLocationEvent; onItemClick compares tapped names against it,
     * so it must be set before any row is tapped.
     */
    private LocationEntity currentLocation;
    /**
     * Both prompts are built on first use and then reused, so each is built at most once per
     * fragment instance.
     */
    private CommonDialog locationDialog;
    private CommonDialog systemLocationDialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // The black back icon closes the hosting activity through onBackClick.
        titleBar.setLeftButton(0, R.drawable.icon_back_black, this::onBackClick);
        gradientDivider.setVisibility(View.GONE);
        StatusBarUtils.adjustTitleBar(titleBar, requireActivity());
        StatusBarUtils.setStatusBarTranslucent(requireActivity());
        setLoadMode(RecyclerMode.TOP);

        // The empty view doubles as a retry: tapping its image calls onRefresh, which asks the
        // presenter for the list again.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_my_subscribe_no_data, null, false);
        emptyView.findViewById(R.id.img_error_layout).setOnClickListener(this::onEmptyClick);
        adapter.setEmptyView(emptyView);
        // The loading state stays until showAreaList or hideLoading clears it.
        emptyViewHelper.showLoading();
    }

    @QtDataInstrumented
    private void onEmptyClick(View view) {
        onRefresh(refreshLayout);
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onBackClick(View v) {
        ActivityRouter.finishActivity(requireActivity());
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Relies on findViews having assigned locationButton, and sets currentLocation, which
        // onItemClick reads later.
        currentLocation = LocationUtils.obtainLocation(context);
        locationButton.setText(currentLocation.getAbbreviation());
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The area list is fetched on the fragment's first lazy load rather than in initData.
        presenter.loadAreaList();
    }

    @Override
    protected String getTitleText() {
        return context.getString(R.string.choose_location);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LocationAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDivider.Builder(context)
                .drawableRes(R.drawable.noah_ui_list_divide_view)
                .marginRes(R.dimen.size_16)
                .sizeRes(R.dimen.size_0_5)
                .build();
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error text, so a null from the
        // presenter still shows readable text.
        if (message == null) {
            message = getString(R.string.net_error);
        }
        HToast.showText(message);
    }

    @Override
    protected void findViews() {
        super.findViews();
        locationButton = (MaterialButton) findView(R.id.btn_location);
        relocateView = (TextView) findView(R.id.tv_re_locate);
        // Clicks go to this fragment and are handled in onClickView.
        relocateView.setOnClickListener(this);
    }


    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // Checks run in order: a switched-off location service shows the system-settings prompt, a
        // missing permission shows the app-settings prompt, and re-locating starts only when both
        // checks pass.
        if (v.getId() == R.id.tv_re_locate) {
            if (!LocationUtils.isLocationServiceEnabled(context)) {
                showSystemLocationDialog();
                return;
            }

            if (!LocationUtils.hasLocationPermission(context)) {
                showLocationDialog();
                return;
            }

            // The stored manual choice is cleared before a new fix is requested, and the button
            // shows the locating text until onLocationEvent rewrites it from the stored location.
            AppPreferences.saveManualLocation(context, null);
            LocationUtils.requestLocation(true);
            locationButton.setText(R.string.locating);

        }
    }

    /**
     * Prompt for a missing location permission; its confirm button opens this app's settings page
     * and its cancel callback does nothing.
     */
    private void showLocationDialog() {
        if (locationDialog == null) {
            // Content padding is 0 on the sides, 10 dp on top and 20 dp at the bottom, converted
            // to pixels and truncated to int.
            CommonDialog.Builder builder = new CommonDialog.CommonDialogBuilder(requireActivity())
                    .setTitle(R.string.warm_tips)
                    .setTitleTxtSize(18)
                    .setContent(R.string.open_location)
                    .setContentTextSize(14)
                    .setContentPadding(0, (int) DensityUtils.dpToPx(context, 10.0F), 0, (int) DensityUtils.dpToPx(context, 20.0F))
                    .setConfirmText(R.string.confirm)
                    .setCancelText(R.string.cancel)
                    .setCancelable(false)
                    .setDialogListener(new CommonDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            LocationUtils.openAppSettings(context);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onInput(String inputText) {

                        }
                    });
            locationDialog = builder.build();
        }
        locationDialog.show();
    }

    /**
     * Prompt for a switched-off location service; confirm opens the system location settings. It
     * is built like the permission prompt except for its text and its 10 dp side padding.
     */
    private void showSystemLocationDialog() {
        if (systemLocationDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.CommonDialogBuilder(requireActivity())
                    .setTitle(R.string.warm_tips)
                    .setTitleTxtSize(18)
                    .setContent(R.string.open_system_location)
                    .setContentTextSize(14)
                    .setContentPadding((int) DensityUtils.dpToPx(context, 10.0F), (int) DensityUtils.dpToPx(context, 10.0F), (int) DensityUtils.dpToPx(context, 10.0F), (int) DensityUtils.dpToPx(context, 20.0F))
                    .setConfirmText(R.string.confirm)
                    .setCancelText(R.string.cancel)
                    .setCancelable(false)
                    .setDialogListener(new CommonDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            LocationUtils.openLocationSettings(context);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onInput(String inputText) {

                        }
                    });
            systemLocationDialog = builder.build();
        }
        systemLocationDialog.show();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Tapping an entry with an empty name, or the area that is already current, saves nothing
        // and posts LocationEvent(false) before closing; so with current area A, tapping A just
        // closes the screen.
        LocationEntity locationEntity = (LocationEntity) adapter.getItem(position);
        String areaName = locationEntity.getAreaName();
        if (TextUtils.isEmpty(areaName) || TextUtils.equals(areaName, currentLocation.getAreaName())) {
            EventBus.getDefault().post(new LocationEvent(false));
            ActivityRouter.finishActivity(requireActivity());
            return;
        }

        // A new pick gets its abbreviation from shortenAreaName before it is saved, because the
        // button shows the abbreviation; then LocationEvent(true) is posted and the activity
        // finishes.
        locationEntity.setAbbreviation(LocationUtils.shortenAreaName(areaName));
        AppPreferences.saveManualLocation(context, locationEntity);
        EventBus.getDefault().post(new LocationEvent(true));
        ActivityRouter.finishActivity(requireActivity());
    }

    /**
     * Runs on the main thread because it updates the button; it ignores the event's contents and
     * re-reads the stored location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        if (event == null) {
            return;
        }
        currentLocation = LocationUtils.obtainLocation(context);
        locationButton.setText(currentLocation.getAbbreviation());
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Both pull-to-refresh and the empty-view retry end here and request the list again.
        super.onRefresh(refreshLayout);
        presenter.loadAreaList();
    }

    @Override
    public void showAreaList(List<LocationEntity> list) {
        emptyViewHelper.hideLoading();
        // A null or empty result is replaced by an empty list, so the adapter never receives null
        // and falls back to its empty view.
        if (list == null || list.isEmpty()) {
            adapter.setList(new ArrayList<>());
        }else {
            adapter.setList(list);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_choose_location;
    }

    @Override
    public void setData(Object data) {
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Dagger builds the local component with this fragment as the view, and inject fills in
        // the presenter used by lazyLoad and onRefresh.
        DaggerLocalComponent.builder()
                .appComponent(appComponent)
                .localModule(new LocalModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void hideLoading() {
        // Also clears the empty view's loading state, so ending a request through the base
        // hideLoading removes the loading shown since initViews.
        super.hideLoading();
        emptyViewHelper.hideLoading();
    }
}
