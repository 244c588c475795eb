/*
 * Collects a prize recipient's name, phone, region, street address and post code, checks them in
 * order and uploads them through the presenter. The KEY_FROM_CONVERT flag decides whether they go
 * up as a convert address or a prize address. Region choices come from the region.json asset,
 * parsed with Gson into a tree of AddressNode that feeds the picker dialog, and the chosen
 * PickResult is kept in selectedPca. UserReceivePrizeData passed in as KEY_ENTITY_DATA pre-fills
 * the form. After a successful upload with a region chosen, the updated data goes back to the
 * caller as the activity result.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.SoftKeyboardUtils;
import com.zalbera.jjrb.di.component.user.DaggerAddressInfoComponent;
import com.zalbera.jjrb.di.module.user.UserModule;
import com.zalbera.jjrb.mvp.model.entity.user.UserReceivePrizeData;
import com.zalbera.jjrb.mvp.presenter.user.UploadInfoPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.addresspicker.AddressHelper;
import com.zalbera.jjrb.mvp.ui.widget.dialog.addresspicker.AddressNode;
import com.zalbera.jjrb.mvp.ui.widget.dialog.addresspicker.AddressPickerDialog;
import com.zalbera.jjrb.mvp.ui.widget.dialog.addresspicker.PickResult;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;
import com.dravator.xinhuasdk.widget.text.TextValidator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.contract.UploadContract;

/**
 * 类描述:地址信息
 */
@Route(path = "/user/AddressInfoActivity")
public class AddressInfoActivity extends JBaseTitleActivity<UploadInfoPresenter>
        implements UploadContract.UploadView {

    private AddressPickerDialog pickerDialog;
    /**
     * The region chosen in the picker or resolved from the prefilled data. It stays null until one
     * of these succeeds, and save refuses to upload without it.
     */
    private PickResult selectedPca;

    EditText nameEdit;
    EditText phoneEdit;
    TextView provinceView;
    EditText addressEdit;
    EditText postCodeEdit;
    private CommonDialog exitDialog;
    /**
     * The prize record being edited. It is null when the launching bundle lacked it, and then save
     * only shows an invalid-prize hint.
     */
    private UserReceivePrizeData prizeData;
    /**
     * True sends the form through uploadConvertAddress, false through uploadPrizeAddress.
     */
    private boolean fromConvert;

    /**
     * The region tree, parsed in initWidget and shared by the picker dialog and
     * AddressHelper.resolve.
     */
    private List<AddressNode> provinces;

    /**
     * Joins the asset's lines with no separator, which leaves the JSON's meaning intact. On an
     * IOException it prints the trace and returns whatever was read so far.
     */
    private String readRegionJson() {
        StringBuilder buf = new StringBuilder();
        try {
            AssetManager asset = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(asset.open("region.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                buf.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf.toString();
    }

    /**
     * Joins the non-empty values with no separator, so ("A", null, "C") gives "AC". Used as
     * display text when a stored region cannot be resolved.
     */
    private static String joinNonEmpty(String... values) {
        StringBuilder buffer = new StringBuilder();
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                buffer.append(value);
            }
        }
        return buffer.toString();
    }

    @Override
    protected boolean initBundle(Bundle arguments) {
        // Without a bundle, prizeData stays null and fromConvert stays false.
        if (arguments != null) {
            prizeData = arguments.getParcelable("KEY_ENTITY_DATA");
            fromConvert = arguments.getBoolean("KEY_FROM_CONVERT");
        }
        return super.initBundle(arguments);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAddressInfoComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address_info;
    }

    @Override
    protected void onPostInit() {
        nameEdit = findViewById(R.id.etName);
        phoneEdit = findViewById(R.id.etPhoneNum);
        addressEdit = findViewById(R.id.etAddress);
        postCodeEdit = findViewById(R.id.etPostCode);
        provinceView = findViewById(R.id.tvProvince);

        // Clicks on the region view go to onViewClick, which opens the picker.
        provinceView.setOnClickListener(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtn(null, R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit confirmation is built on first use and then reused. Confirming finishes
                // the activity without saving, and cancelling keeps the form open.
                if (exitDialog == null) {
                    exitDialog = new CommonDialog.CommonDialogBuilder(AddressInfoActivity.this).setContent("是否放弃信息保存？").setListener(new CommonDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            scrollToFinishActivity();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onInput(String s) {

                        }
                    }).build();
                }
                exitDialog.show();
            }
        });
        mTitleBar.setTitle(R.string.receiver_info);
        mTitleBar.setRightBtn(R.string.save, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order, and the first one that fails shows its hint and
                // stops the save: prize data, name, empty phone, phone format, region, street
                // address, post code.
                if (prizeData == null) {
                    HToast.show(R.string.prize_info_invalid_hint);
                    return;
                }

                String name = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    HToast.show(R.string.empty_name_hint);
                    return;
                }

                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    HToast.show(R.string.empty_phone_hint);
                    return;
                }

                if (!TextValidator.isMobilePhone(phone)) {
                    HToast.show(R.string.please_input_phone);
                    return;
                }

                if (selectedPca == null) {
                    HToast.show(R.string.empty_pca_hint);
                    return;
                }

                String address = addressEdit.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    HToast.show(R.string.empty_address_hint);
                    return;
                }

                String postCode = postCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(postCode)) {
                    HToast.show(R.string.empty_post_code_hint);
                    return;
                }

                // On both paths a municipality sends an empty city name and city id 0. The convert
                // path passes the district name as it is. The prize path turns an empty district
                // name into null and also sends the lottery and prize ids.
                if (fromConvert) {
                    mPresenter.uploadConvertAddress(nameEdit.getText().toString().trim(),
                            phoneEdit.getText().toString().trim(),
                            selectedPca.getProvinceName(),
                            selectedPca.isMunicipality() ? "" : selectedPca.getCityName(),
                            selectedPca.getDistrictName(),
                            selectedPca.getProvinceId(),
                            selectedPca.isMunicipality() ? 0 : selectedPca.getCityId(),
                            selectedPca.getDistrictId(),
                            addressEdit.getText().toString().trim(),
                            postCodeEdit.getText().toString().trim(),
                            prizeData.getId());
                } else {
                    mPresenter.uploadPrizeAddress(nameEdit.getText().toString().trim(),
                    phoneEdit.getText().toString().trim(),
                            selectedPca.getProvinceName(),
                            selectedPca.isMunicipality() ? "" : selectedPca.getCityName(),
                            TextUtils.isEmpty(selectedPca.getDistrictName()) ? null: selectedPca.getDistrictName(),
                            selectedPca.getProvinceId(),
                            selectedPca.isMunicipality() ? 0 : selectedPca.getCityId(),
                            selectedPca.getDistrictId(),
                            addressEdit.getText().toString().trim(),
                            postCodeEdit.getText().toString().trim(),
                            prizeData.getId(),
                            prizeData.getLotteryId(),
                            prizeData.getPrizeId());
                }
            }
        });
        mTitleBar.setRightBtnTextColor(Color.parseColor("#237CD9"));

        // The region tree is parsed before the picker is built, because both the picker and the
        // prefill below need it.
        Gson gson = new Gson();
        provinces = gson.<List<AddressNode>>fromJson(readRegionJson(), new TypeToken<List<AddressNode>>() {
                }.getType());
        pickerDialog = new AddressPickerDialog(this, R.style.Dialog, provinces);
        pickerDialog.setOnAddressSelectedListener(new AddressPickerDialog.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(PickResult result) {
                selectedPca = result;
                provinceView.setText(result.getFullName());
            }
        });

        if (prizeData != null) {
            // Data that has a city but no province gets the city copied into the province, so it
            // can still be resolved.
            if (TextUtils.isEmpty(prizeData.getProvince())
                    && !TextUtils.isEmpty(prizeData.getCity())) {
                prizeData.setProvince(prizeData.getCity());
            }
            if (!TextUtils.isEmpty(prizeData.getProvince())) {

                // Matches the stored names and ids against the region tree. On a match, the result
                // becomes the current selection. Without one, only the joined names are shown and
                // selectedPca stays null, so the user must pick a region before saving.
                selectedPca = AddressHelper.resolve(provinces, prizeData.getProvince(),
                        prizeData.getCity(),
                        prizeData.getArea(),
                        prizeData.getProvinceId(),
                        prizeData.getCityId(),
                        prizeData.getAreaId());
                if (selectedPca != null) {
                    provinceView.setText(selectedPca.getFullName());
                } else {
                    provinceView.setText(joinNonEmpty(prizeData.getProvince(),
                            prizeData.getCity(),
                            prizeData.getArea()));
                }
            }

            // A stored zip code counts as the sign of a saved address; only then are name, phone,
            // street address and post code filled in.
            if (!TextUtils.isEmpty(prizeData.getZipCode())) {
                nameEdit.setText(prizeData.getUsername());
                phoneEdit.setText(prizeData.getPhone());
                addressEdit.setText(prizeData.getAddress());
                postCodeEdit.setText(prizeData.getZipCode());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the soft keyboard for all four input fields whenever the activity pauses.
        List<View> views = new ArrayList<>();
        views.add(nameEdit);
        views.add(postCodeEdit);
        views.add(addressEdit);
        views.add(phoneEdit);
        SoftKeyboardUtils.hideSoftKeyboard(this, views);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tvProvince) {
            // Opens the picker preset to the current selection, which may be null.
            pickerDialog.setSelection(selectedPca);
            pickerDialog.show();
        }
    }

    @Override
    public void uploadSuccess() {
        // Without a region it just finishes. Otherwise it writes the submitted values back into
        // prizeData, creating it if absent, using the same municipality rule as the upload (empty
        // city, id 0). It then returns the data under KEY_ENTITY_DATA with RESULT_OK.
        if (selectedPca == null) {
            scrollToFinishActivity();
        } else { //地址改变，返回给外层界面
            if (prizeData == null) {
                prizeData = new UserReceivePrizeData();
            }

            prizeData.setPhone(phoneEdit.getText().toString().trim());

            prizeData.setProvince(selectedPca.getProvinceName());
            prizeData.setCity(selectedPca.isMunicipality() ? "" : selectedPca.getCityName());
            prizeData.setArea(selectedPca.getDistrictName());

            prizeData.setProvinceId(selectedPca.getProvinceId());
            prizeData.setCityId(selectedPca.isMunicipality() ? 0 : selectedPca.getCityId());
            prizeData.setAreaId(selectedPca.getDistrictId());

            prizeData.setUsername(nameEdit.getText().toString().trim());
            prizeData.setZipCode(postCodeEdit.getText().toString().trim());
            prizeData.setAddress(addressEdit.getText().toString().trim());

            Intent intent = new Intent();
            intent.putExtra("KEY_ENTITY_DATA", prizeData);
            setResult(RESULT_OK, intent);
            scrollToFinishActivity();
        }

    }

    /**
     * These view callbacks are empty, so presenter requests to launch, close, message or show
     * loading do nothing here.
     */
    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String variable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
