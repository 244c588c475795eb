/*
 * Shows the detail of a prize or exchange order whose id arrives in the launch bundle. initData
 * requests the order by that id, and getRecordDetailSuccess fills in the image, name, order
 * number, time and points, then shows either the delivery address for type 1 or the account
 * details for other types. When opened from the convert flow, the screen shows a success section
 * with a result title, and finishing it opens the mail screen. The entity kept in
 * recordDetailEntity, first from the bundle and then from the response, backs the product-detail
 * link.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.user.RecordDetailComponent2;
import com.zalbera.jjrb.di.module.user.EighthUserModule;
import com.zalbera.jjrb.mvp.model.entity.user.RecordDetailEntity;
import com.zalbera.jjrb.mvp.presenter.user.RecordDetailPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.news.activity.WapDetailActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.contract.RecordDetailContract;

@Route(path = "/user/RecordDetailActivity")
public class RecordDetailActivity extends JBaseTitleActivity<RecordDetailPresenter> implements RecordDetailContract.RecordDetailView {

    RCImageView prizeImage;
    TextView prizeNameText;
    TextView pointsText;
    TextView orderNumText;
    TextView receiveDateText;
    LinearLayout receiveInfoLayout;
    TextView addressText;
    TextView userNameText;
    TextView phoneText;
    TextView postCodeText;
    LinearLayout virtualInfoLayout;
    TextView accountHintText;
    TextView accountText;
    LinearLayout passwordLayout;
    TextView passwordText;
    LinearLayout successLayout;
    RelativeLayout productDetailLayout;
    View dividerView2;

    /**
     * Order id read from KEY_ID; it is sent unchanged to the presenter, even when null.
     */
    private String orderId;
    /**
     * Entity passed by the launcher or loaded later; only the product-detail click reads it from
     * this field.
     */
    private RecordDetailEntity recordDetailEntity;
    /**
     * True only when the launcher passes KEY_FROM_CONVERT; list clicks do not pass it, so they get
     * the plain detail title and no redirect on finish.
     */
    private boolean fromConvert;

    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        // With no bundle, orderId and the entity stay null and the flag stays false.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("KEY_ID");
            recordDetailEntity = savedInstanceState.getParcelable("KEY_ENTITY_DATA");
            fromConvert = savedInstanceState.getBoolean("KEY_FROM_CONVERT");
        }
        return super.initBundle(savedInstanceState);
    }

    /**
     * Any call to finish, including the one in killMyself, opens the mail screen after closing
     * when fromConvert is set.
     */
    @Override
    public void finish() {
        super.finish();
        if (fromConvert) {
            ARouter.getInstance().build("/user/MailActivity").navigation();
        }
    }

    @Override
    public void getRecordDetailSuccess(RecordDetailEntity entity) {
        // A null response leaves the screen unchanged and keeps the earlier entity.
        if (entity == null) {
            return;
        }
        this.recordDetailEntity = entity;
        ImageLoader.with(this).load(entity.getListImage()).into(prizeImage);
        prizeNameText.setText(entity.getName());
        orderNumText.setText(entity.getOrderNo());
        receiveDateText.setText(entity.getCreateTime());
        // Price concatenated with the localized points suffix.
        pointsText.setText(entity.getPrice() + getString(R.string.points));
        if (entity.getType() == 1) {
            //实体商品
            receiveInfoLayout.setVisibility(View.VISIBLE);
            virtualInfoLayout.setVisibility(View.GONE);
            userNameText.setText(entity.getUsername());
            phoneText.setText(entity.getPhone());
            // A missing province is filled from the city on the entity itself, so both the check
            // below and the address text see the city in its place.
            if (TextUtils.isEmpty(entity.getProvince()) && !TextUtils.isEmpty(entity.getCity())) {
                entity.setProvince(entity.getCity());
            }
            // For the four province names listed, the city is left out: province "P", city "C",
            // area "A", detail "D" gives "PAD" in that case and "PCAD" otherwise.
            if ("北京".equals(entity.getProvince()) || "上海".equals(entity.getProvince()) || "重庆".equals(entity.getProvince()) || "天津".equals(entity.getProvince())) {
                addressText.setText(entity.getProvince() + entity.getArea() + entity.getAddressDetail());
            } else {
                addressText.setText(entity.getProvince() + entity.getCity() + entity.getArea() + entity.getAddressDetail());
            }
            postCodeText.setText(entity.getZipCode());
        } else {
            // Any type other than 1 shows the account block. Exchange mode 1 shows only a code
            // under the receive-code label and hides the password row with its divider, while
            // other modes show both account and password.
            receiveInfoLayout.setVisibility(View.GONE);
            virtualInfoLayout.setVisibility(View.VISIBLE);
            if (entity.getExchangeMode() == 1) {
                dividerView2.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                accountHintText.setText(R.string.receive_code);
                accountText.setText(entity.getAccount());
            } else {
                dividerView2.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.VISIBLE);
                accountHintText.setText(R.string.receive_account);
                accountText.setText(entity.getAccount());
                passwordText.setText(entity.getPassword());
            }
        }
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection component from the app component and a module bound to this view,
        // then injects this activity.
        RecordDetailComponent2
                .builder()
                .initialize(appComponent)
                .eighthUserModule(new EighthUserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@Nullable String message) {
        // A null message is rejected by the precondition check before anything is shown.
        Preconditions.checkNotNull(message);
        UiUtils.showText(message);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void onPostInit() {
        prizeImage = (RCImageView) findViewById(R.id.ivPrize);
        prizeNameText = (TextView) findViewById(R.id.tvPrizeName);
        pointsText = (TextView) findViewById(R.id.tvPoints);
        orderNumText = (TextView) findViewById(R.id.tvOrderNum);
        receiveDateText = (TextView) findViewById(R.id.tvReceiveDate);
        receiveInfoLayout = (LinearLayout) findViewById(R.id.llReceiveInfo);
        addressText = (TextView) findViewById(R.id.tvAddress);
        userNameText = (TextView) findViewById(R.id.tvUserName);
        phoneText = (TextView) findViewById(R.id.tvPhone);
        postCodeText = (TextView) findViewById(R.id.tvPostCode);
        virtualInfoLayout = (LinearLayout) findViewById(R.id.llVirtualInfo);
        accountHintText = (TextView) findViewById(R.id.tvAccountHint);
        accountText = (TextView) findViewById(R.id.tvAccount);
        // This divider is shown and hidden together with the password row.
        dividerView2 = findViewById(R.id.divider_view);
        passwordLayout = (LinearLayout) findViewById(R.id.llPassword);
        passwordText = (TextView) findViewById(R.id.tvPassword);
        successLayout = (LinearLayout) findViewById(R.id.llSuccessReceive);
        productDetailLayout = (RelativeLayout) findViewById(R.id.rlProductDetail);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads the order by the id from the bundle; the result arrives in getRecordDetailSuccess.
        mPresenter.loadRecordDetail(orderId);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The back button closes the screen with scrollToFinishActivity and then records the click
        // for analytics.
        mTitleBar.setLeftBtn(null, R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                scrollToFinishActivity();
                ClickTracker.trackViewOnClick(v);
            }
        });
        // fromConvert picks the success section with the result title, or the plain detail title
        // without it.
        if (fromConvert) {
            successLayout.setVisibility(View.VISIBLE);
            mTitleBar.setTitle(R.string.receive_result);
        } else {
            successLayout.setVisibility(View.GONE);
            mTitleBar.setTitle(R.string.receive_detail);
        }
        productDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                // Before the response arrives, this reads the entity passed in the bundle; nothing
                // opens when there is no entity or its detail URL is empty.
                if (recordDetailEntity != null && !TextUtils.isEmpty(recordDetailEntity.getDetailUrl())) {
                    WapDetailActivity.show(recordDetailEntity.getDetailUrl(), false, false);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void launchActivity(@Nullable Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Closes through finish, so the mail-screen redirect also applies here.
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
