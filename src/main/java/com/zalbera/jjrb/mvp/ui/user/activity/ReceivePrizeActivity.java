/*
 * Shows one prize or product for the user to claim, in one of two modes picked by the launch
 * bundle. The lottery mode loads a won prize by id and lets the user submit a delivery address
 * with the receive button; the convert mode shows a points product and lets the user place an
 * order. initBundle stores the mode, initData asks the presenter for the matching data, and the
 * success callbacks render it through showPrizeInfo or showConvertInfo, which also keep the shown
 * data in userReceivePrizeData. That field is handed to the address screen, replaced when that
 * screen returns a result, and read again when the receive button is pressed.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.os.BundleCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.di.component.user.ReceivePrizeComponent2;
import com.zalbera.jjrb.di.module.user.UserSixthModule;
import com.zalbera.jjrb.mvp.model.entity.user.ProductEntity;
import com.zalbera.jjrb.mvp.model.entity.user.RecordDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.user.UserReceivePrizeData;
import com.zalbera.jjrb.mvp.presenter.user.PrizeOrderPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;

import app.contract.PrizeContract;

/**
 * The route path must stay equal to the string both launch helpers build, because navigation finds
 * this screen by path.
 */
@Route(path = "/user/ReceivePrizeActivity")
public class ReceivePrizeActivity extends JBaseTitleActivity<PrizeOrderPresenter> implements PrizeContract.PrizeView {
    ImageView prizeImage;
    TextView prizeNameText;
    RelativeLayout emptyInfoLayout;
    RelativeLayout userInfoLayout;
    TextView userNameText;
    TextView phoneText;
    TextView addressText;
    TextView postCodeText;
    Button receivePrizeButton;
    TextView changeAddressText;

    FrameLayout convertHintLayout;
    LinearLayout convertInfoLayout;
    TextView convertNameText;
    TextView convertPointsText;

    /**
     * Lottery prize id read from KEY_ID; it stays 0 when the key is absent, as it is for the
     * convert launch.
     */
    private long prizeId;
    /**
     * True only when launched through newInstanceFromConvert; it chooses the title, the data
     * request, the renderer for returned addresses and the flag passed on to later screens.
     */
    private boolean fromConvert;
    /**
     * Product being exchanged in convert mode; null in lottery mode, and initData closes the
     * screen if it is null in convert mode.
     */
    private ProductEntity productEntity;
    /**
     * Address and prize data last rendered; it is sent to the address screen, replaced by that
     * screen's result, and supplies every argument of the receive request.
     */
    private UserReceivePrizeData userReceivePrizeData;

    /**
     * Launches the lottery mode; without KEY_FROM_CONVERT in the bundle the flag reads as false.
     */
    public static void newInstance(long id) {
        ARouter.getInstance().build("/user/ReceivePrizeActivity")
                .withLong("KEY_ID", id)
                .navigation();
    }

    /**
     * Launches the convert mode, passing the product as a parcelable under the same
     * KEY_ENTITY_DATA key that initBundle reads back.
     */
    public static void newInstanceFromConvert(ProductEntity entity) {
        ARouter.getInstance().build("/user/ReceivePrizeActivity")
                .withBoolean("KEY_FROM_CONVERT", true)
                .withParcelable("KEY_ENTITY_DATA", entity)
                .navigation();
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no bundle all three fields keep their defaults (0, false, null), which selects
        // lottery mode with prize id 0.
        if (bundle != null) {
            prizeId = bundle.getLong("KEY_ID");
            fromConvert = bundle.getBoolean("KEY_FROM_CONVERT");
            productEntity = BundleCompat.getParcelable(bundle, "KEY_ENTITY_DATA", ProductEntity.class);
        }
        return super.initBundle(bundle);
    }

    /**
     * Presenter callback for convert-mode user info; a null result leaves the screen as the layout
     * first showed it.
     */
    @Override
    public void getUserInfoSuccess(UserReceivePrizeData data) {
        if (null == data) {
            return;
        }
        showConvertInfo(data);
    }

    @Override
    public void getUserLotteryInfoSuccess(UserReceivePrizeData data) {
        if (null == data) {
            return;
        }
        showPrizeInfo(data);
    }

    /**
     * Convert-mode renderer: hides the receive button and the prize name, shows the product's
     * name, its price with the points suffix and its list image, and copies the product name and
     * image into the data object so the address screen receives them along with the address. The
     * address rows then depend on the product type and on whether a zip code exists.
     */
    private void showConvertInfo(UserReceivePrizeData data) {
        this.userReceivePrizeData = data;
        convertHintLayout.setVisibility(View.VISIBLE);
        receivePrizeButton.setVisibility(View.GONE);
        convertInfoLayout.setVisibility(View.VISIBLE);
        prizeNameText.setVisibility(View.GONE);
        convertNameText.setText(productEntity.getName());
        // Price concatenated with the localized points suffix; for example, price 500 gives "500"
        // followed by that string.
        convertPointsText.setText(productEntity.getPrice() + getString(R.string.points));
        this.userReceivePrizeData.setName(productEntity.getName());
        this.userReceivePrizeData.setImage(productEntity.getListImage());
        ImageLoader.with(this).load(productEntity.getListImage()).into(prizeImage);
        if (productEntity.getType() == 2) {
            // 虚拟商品
            emptyInfoLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
            convertHintLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty zip code is treated as no saved address: the add-address row shows and the
            // convert hint area is hidden.
            if (TextUtils.isEmpty(data.getZipCode())) {
                emptyInfoLayout.setVisibility(View.VISIBLE);
                convertHintLayout.setVisibility(View.GONE);
                userInfoLayout.setVisibility(View.GONE);
            } else {
                convertHintLayout.setVisibility(View.VISIBLE);
                emptyInfoLayout.setVisibility(View.GONE);
                userInfoLayout.setVisibility(View.VISIBLE);
                fillUserAddress();
            }
        }
    }

    /**
     * Lottery-mode renderer; it enables the receive button only when a zip code exists and the
     * prize status is not 2.
     */
    private void showPrizeInfo(UserReceivePrizeData data) {
        this.userReceivePrizeData = data;
        convertInfoLayout.setVisibility(View.GONE);
        prizeNameText.setVisibility(View.VISIBLE);
        convertHintLayout.setVisibility(View.GONE);
        receivePrizeButton.setVisibility(View.VISIBLE);
        // Null data is handled like a missing address, so the button stays disabled.
        if (null == data || TextUtils.isEmpty(data.getZipCode())) {
            emptyInfoLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            receivePrizeButton.setEnabled(false);
        } else {
            emptyInfoLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            receivePrizeButton.setEnabled(true);
            fillUserAddress();
        }
        if (data == null) {
            return;
        }
        ImageLoader.with(this).load(data.getImage()).into(prizeImage);
        prizeNameText.setText(data.getName());
        // This check runs after the address branch so that status 2 overrides the enable above; it
        // also hides the change-address link while keeping its space, since INVISIBLE is used.
        if (data.getStatus() == 2) {
            // 已经领奖过
            receivePrizeButton.setEnabled(false);
            receivePrizeButton.setText(R.string.is_receive_prize);
            changeAddressText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills name, phone, the joined address and the zip code from userReceivePrizeData, so callers
     * set that field first.
     */
    private void fillUserAddress() {
        if (userReceivePrizeData == null) {
            return;
        }
        userNameText.setText(userReceivePrizeData.getUsername());
        phoneText.setText(userReceivePrizeData.getPhone());
        // When province and city are equal, only one is shown: province "P", city "P", area "A",
        // address "D" gives "PAD", while city "C" would give "PCAD".
        if (userReceivePrizeData.getProvince().equals(userReceivePrizeData.getCity())) {
            addressText.setText(userReceivePrizeData.getProvince() + userReceivePrizeData.getArea() + userReceivePrizeData.getAddress());
        } else {
            addressText.setText(userReceivePrizeData.getProvince() + userReceivePrizeData.getCity() + userReceivePrizeData.getArea() + userReceivePrizeData.getAddress());
        }
        postCodeText.setText(userReceivePrizeData.getZipCode());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_receive_prize;
    }

    /**
     * Binds the views and makes this activity the click listener for the add-address link,
     * change-address link, receive button and convert button, whose ids onViewClick switches on.
     */
    @Override
    protected void onPostInit() {
        prizeImage = (ImageView) findViewById(R.id.ivPrize);
        prizeNameText = (TextView) findViewById(R.id.tvPrizeName);
        emptyInfoLayout = (RelativeLayout) findViewById(R.id.rlEmptyInfo);
        userInfoLayout = (RelativeLayout) findViewById(R.id.rlUserInfo);
        userNameText = (TextView) findViewById(R.id.tvName);
        phoneText = (TextView) findViewById(R.id.tvTelphone);
        addressText = (TextView) findViewById(R.id.tvAddress);
        postCodeText = (TextView) findViewById(R.id.tvPostCode);
        receivePrizeButton = (Button) findViewById(R.id.btnReceivePrize);
        changeAddressText = (TextView) findViewById(R.id.tvChangeAddress);
        convertHintLayout = (FrameLayout) findViewById(R.id.flConvert);
        convertInfoLayout = (LinearLayout) findViewById(R.id.llConvert);
        convertNameText = (TextView) findViewById(R.id.tvConvertName);
        convertPointsText = (TextView) findViewById(R.id.tvConvertPoints);

        findViewById(R.id.tvAddAddress).setOnClickListener(this);
        changeAddressText.setOnClickListener(this);
        receivePrizeButton.setOnClickListener(this);
        findViewById(R.id.btnConvert).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Convert mode needs the product; without it a toast is shown and the screen closes before
        // any request is made.
        if (fromConvert) {
            if (productEntity == null) {
                HToast.show(R.string.product_info_invalid_hint);
                scrollToFinishActivity();
                return;
            }
            mPresenter.loadUserInfo();
        } else {
            // Lottery mode requests the prize's data by the id taken from the bundle.
            mPresenter.loadLotteryInfo(prizeId);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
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
        // Reads the fromConvert flag set by initBundle to pick the title.
        if (fromConvert) {
            mTitleBar.setTitle(R.string.receive_detail);
        } else {
            mTitleBar.setTitle(R.string.check_receive_prize);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 106 matches the request code used when opening the address screen; canceled results,
        // missing extras or a missing parcelable leave the current data unchanged.
        if (requestCode == 106 && resultCode == RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            UserReceivePrizeData addressData = BundleCompat.getParcelable(extras, "KEY_ENTITY_DATA", UserReceivePrizeData.class);
            if (addressData == null) {
                return;
            }
            // Re-renders with the chosen address in the current mode, which also replaces
            // userReceivePrizeData.
            if (fromConvert) {
                showConvertInfo(addressData);
            } else {
                showPrizeInfo(addressData);
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnReceivePrize://领取奖品
                // Sends every address field plus the record id, lottery id and prize id, all taken
                // from the last rendered data.
                mPresenter.receivePrize(userReceivePrizeData.getUsername(),
                        userReceivePrizeData.getPhone(),
                        userReceivePrizeData.getProvince(),
                        userReceivePrizeData.getCity(),
                        userReceivePrizeData.getArea(),
                        userReceivePrizeData.getProvinceId(),
                        userReceivePrizeData.getCityId(),
                        userReceivePrizeData.getAreaId(),
                        userReceivePrizeData.getAddress(),
                        userReceivePrizeData.getZipCode(),
                        userReceivePrizeData.getId(),
                        userReceivePrizeData.getLotteryId(),
                        userReceivePrizeData.getPrizeId());
                break;
            case R.id.tvAddAddress://添加地址
            case R.id.tvChangeAddress://切换地址
                // Opens the address screen with the current data and mode, and waits for its
                // result under request code 106.
                ARouter.getInstance().build("/user/AddressInfoActivity")
                        .withParcelable("KEY_ENTITY_DATA", userReceivePrizeData)
                        .withBoolean("KEY_FROM_CONVERT", fromConvert)
                        .navigation(this, 106);
                break;
            case R.id.btnConvert:
                // 兑换
                mPresenter.placeOrder(productEntity.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void placeOrderSuccess(RecordDetailEntity entity) {
        // Opens the order detail with the created order's id and entity; the fromConvert flag
        // makes that screen show its success state. This screen itself stays open.
        ARouter.getInstance().build("/user/RecordDetailActivity")
                .withString("KEY_ID", entity.getId())
                .withParcelable("KEY_ENTITY_DATA", entity)
                .withBoolean("KEY_FROM_CONVERT", fromConvert)
                .navigation();
    }

    @Override
    public void receivePrizeSuccess() {
        // Closes the screen once the prize claim is accepted.
        scrollToFinishActivity();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection component from the app component and a module bound to this view,
        // then injects this activity.
        ReceivePrizeComponent2
                .builder()
                .initialize(appComponent)
                .userSixthModule(new UserSixthModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages are dropped instead of showing an empty toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        HToast.show(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    /**
     * These view callbacks do nothing here; the screen closes through scrollToFinishActivity from
     * the back button, initData or receivePrizeSuccess.
     */
    @Override
    public void killMyself() {

    }
}
