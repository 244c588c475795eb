/*
 * Runs the points mall screen: a two-column grid of products loaded page by page through
 * getProductList, a carousel header, and a user header reloaded on every resume.
 * getMailDetailSuccess fills the grid and carousel from one response. getUserInfo switches the
 * header between logged-in and logged-out states. Tapping a product or carousel item opens its
 * detail URL in WapDetailActivity. The convert-record button leads to the record screen only after
 * the login check.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.di.component.user.DaggerMailComponent;
import com.zalbera.jjrb.di.module.user.SixthUserModule;
import com.zalbera.jjrb.mvp.model.entity.user.ProductEntity;
import com.zalbera.jjrb.mvp.model.entity.user.ProductListEntity;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.user.UserInfoPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseRecyclerViewActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;
import com.zalbera.jjrb.mvp.ui.noah.widget.GridDividerDecoration;
import com.zalbera.jjrb.mvp.ui.user.adapter.ProductAdapter;
import com.zalbera.jjrb.mvp.ui.widget.MailHeadCarousel;
import com.dravator.carousel.OnItemClickListener;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.ActivityUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;

import app.contract.UserInfoContract;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */
@Route(path = "/user/MailActivity")
public class MailActivity extends JBaseRecyclerViewActivity<UserInfoPresenter> implements UserInfoContract.UserInfoView {

    /**
     * These views are assigned in onPostInit and are null until then.
     */
    MailHeadCarousel headCarousel;
    CircleImageView headAvatar;
    TextView pointsText;
    ImageView convertRecordButton;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mail;
    }

    @Override
    protected void onPostInit() {
        headCarousel = (MailHeadCarousel) findViewById(R.id.mailCarousel);
        headAvatar = (CircleImageView) findViewById(R.id.ivHead);
        pointsText = (TextView) findViewById(R.id.tvPoints);
        convertRecordButton = (ImageView) findViewById(R.id.ivConvertRecord);
        // Clicks are handled by id in onViewClick.
        convertRecordButton.setOnClickListener(this);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Gaps between grid cells are 10dp high and 9dp wide, drawn in the main background colour.
        return new GridDividerDecoration
                .Builder(this)
                .setDividerHeight(DensityUtils.dpToPx(this, 10))
                .setDividerWidth(DensityUtils.dpToPx(this, 9))
                .setColorRes(R.color.main_bg_color)
                .build();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ProductAdapter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first product page; user info is loaded separately in onResume.
        mPresenter.getProductList(page);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Cleared by getMailDetailSuccess when the first response arrives.
        emptyViewHelper.showLoading();
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        StatusBarUtils.setLightMode(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftButton(null, R.drawable.icon_back_black, new View.OnClickListener() {
            @QtDataInstrumented
            @Override
            public void onClick(View view) {
                scrollToFinishActivity();
                ClickTracker.trackViewOnClick(view);
            }
        });
        mTitleBar.setTitle(R.string.points_mail);
        mTitleBar.setVisibility(View.VISIBLE);
        // Two columns with 15dp horizontal padding on the list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setPadding((int) DensityUtils.dpToPx(this, 15), 0, (int) DensityUtils.dpToPx(this, 15), 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so points and login state are current after returning from other
        // screens.
        mPresenter.loadUserInfo();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMailComponent
                .builder()
                .initialize(appComponent)
                .module(new SixthUserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void getMailDetailSuccess(ProductListEntity data) {
        emptyViewHelper.hideLoading();
        List<ProductEntity> productList = data.getListProduct();
        List<ProductEntity> carouseList = data.getCarouselProduct();
        // An empty page clears the grid and shows the empty state on a refresh. On a load-more it
        // only shows a toast and leaves load-more enabled.
        if (productList == null || productList.isEmpty()) {
            if (refreshing) {
                adapter.replaceData(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        } else {
            if (refreshing) {
                adapter.replaceData(productList);
            } else {
                adapter.addData(productList);
            }
        }


        // The carousel is hidden only on a refresh with no carousel items. On load-more with no
        // carousel items it is left as it is.
        if (carouseList == null || carouseList.isEmpty()) {
            if (refreshing) {
                headCarousel.setVisibility(View.GONE);
            }
        } else {
            headCarousel.setVisibility(View.VISIBLE);
            headCarousel.setDataList(carouseList);
            // The listener is set again with each carousel response. It captures that response's
            // list, so a tap position indexes the list currently shown.
            headCarousel.getBanner().setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    WapDetailActivity.show(carouseList.get(position).getDetailUrl(), false, false);
                }
            });
        }

    }

    @Override
    public void getUserInfo(User user) {
        if (user != null) {
            // Stores the user session before updating the header.
            AppPreferences.saveUserSession(this, user);
            convertRecordButton.setBackgroundResource(R.drawable.icon_mail_convert_record);
            ImageLoader.with(this).load(user.getHeadimage()).into(headAvatar);
            if (user.getPointInfoData() != null) {
                // The label is followed by the real score, or "0" when the user has no point info.
                pointsText.setText(getString(R.string.my_points) + user.getPointInfoData().getRealScore());
            } else {
                pointsText.setText(getString(R.string.my_points) + "0");
            }
        } else {
            // A null user means not logged in: a login prompt appears and the button shows the
            // go-to-login image.
            pointsText.setText(R.string.login_to_more_operate);
            convertRecordButton.setBackgroundResource(R.drawable.icon_mail_go_login);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Opens the tapped product's detail URL; this assumes every adapter item is a
        // ProductEntity.
        WapDetailActivity.show(((ProductEntity) adapter.getData().get(position)).getDetailUrl(), false, false);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        IntentUtils2.checkNotNull(intent);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(message)) {
            HToast.show(message);
        }
    }

    @Override
    public void hideLoading() {
        // Finishes only the gesture that is in progress, chosen by the refreshing flag.
        if (refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getProductList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getProductList(page);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.ivConvertRecord) {
            // Navigation happens only when requireLogin returns true.
            if (AppPreferences.requireLogin(this)) {
                ARouter.getInstance().build("/user/ReceivePrizeRecordActivity").navigation();
            }
        }
    }

    /**
     * A no-op; the loading state comes from emptyViewHelper, shown in initWidget.
     */
    @Override
    public void showLoading() {}
}
