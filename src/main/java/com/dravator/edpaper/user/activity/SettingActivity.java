/*
 * Renders the settings screen and handles its rows: font size, quiet-hours push toggle, update
 * check, cache clearing and password change. The push toggle and font label are kept in a
 * SharedPreferences file opened in initData, and that must run before any click reaches
 * sharedPreferencesUtil. The quiet-hour range comes from the app's init data, and the cache size
 * shown is the Fresco disk cache after trimming.
 */
package com.dravator.edpaper.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravator.edpaper.EDApp;
import com.dravator.edpaper.R;
import com.dravator.edpaper.login.activity.UpdatePwdActivity;
import com.dravator.edpaper.util.UserNickNameShowUnits;
import com.dravator.edpaper.util.update.UpdateDelegator;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.util.SharedPreferencesUtil;
import com.dravator.xinhuasdk.widget.dialog.ConfirmDialog;
import com.dravator.xinhuasdk.widget.text.TextValidator;

import net.dravator.mobile.model.account.HAccountHelper;
import net.dravator.mobile.model.config.init.InitData;
import net.dravator.mobile.model.config.init.InitDataHelper;

//设置
@SuppressWarnings("ALL")
public class SettingActivity extends HBaseTitleActivity implements View.OnClickListener{

    public static void show(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleName() {
        return getString(R.string.setting_center);
    }

    @BindView(R.id.llTextSizeSetting)
    RelativeLayout llTextSizeSetting;

    @BindView(R.id.llClearCache)
    RelativeLayout llClearCache;

    @BindView(R.id.llSilentPush)
    RelativeLayout llSilentPush;

    @BindView(R.id.llUpdateLayout)
    RelativeLayout llUpdateLayout;
    @BindView(R.id.llSetPwdLayout)
    RelativeLayout llSetPwdLayout;


    @BindView(R.id.tvFontSize)
    TextView tvFontSize;

    @BindView(R.id.ivSilent)
    ImageView ivSilent;

    @BindView(R.id.tvAppVer)
    TextView tvAppVer;

    @BindView(R.id.tvCacheSize)
    TextView tvCacheSize;

    @BindView(R.id.tvSilentPush)
    TextView tvSilentPush;

    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Defaults to on; replaced in initData by the stored value, which is also on when nothing has
     * been stored.
     */
    private boolean isSilentOn = true;

    @Override
    protected void initWidget() {
        super.initWidget();
        setBackButton(true);
        llTextSizeSetting.setOnClickListener(this);
        llClearCache.setOnClickListener(this);
        llSilentPush.setOnClickListener(this);
        llUpdateLayout.setOnClickListener(this);
        llSetPwdLayout.setOnClickListener(this);
        // The password row shows only for a logged-in user whose account passes
        // TextValidator.checkMobile, since changing the password sends a code to that number.
        if(HAccountHelper.getInstance(this).isLogin() && TextValidator.checkMobile(HAccountHelper.getInstance(this).getUser().getAccount())){
            llSetPwdLayout.setVisibility(View.VISIBLE);
        }else{
            llSetPwdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "sp_name_setting");
        // Label from preferences, later overwritten in onResume by the font mode held by EDApp.
        tvFontSize.setText(sharedPreferencesUtil.getString("sp_name_font_size", "超大"));
        isSilentOn = sharedPreferencesUtil.getBoolean("sp_key_pust_status", true);
        tvAppVer.setText("v" + DensityUtils.getVersionName(this));
        InitData initData = InitDataHelper.getInstance(this).getInitData();
        int endTime = initData.app_QuietEndTime;
        int startTime = initData.app_QuietStartTime;
        // Hours are printed as plain integers, so a start of 22 and an end of 7 reads
        // "(22:00~7:00)".
        tvSilentPush.setText(getString(R.string.silent_push) + "(" + startTime + ":00~" + endTime + ":00)");
        showCacheSize();
        initSilentImageView(isSilentOn);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llTextSizeSetting){
            //显示设置字体大小的dialog
          FontSizeSettingActivity.show(this);
        }else if (v.getId() == R.id.llSilentPush) {
            //显示是否打开静音推送
            isSilentOn = !isSilentOn;
            initSilentImageView(isSilentOn);
            // Saved under the same key initData reads, so the toggle survives a restart.
            sharedPreferencesUtil.put("sp_key_pust_status", isSilentOn);
        }else if (v.getId() == R.id.llUpdateLayout) {
            UpdateDelegator updateDelegator = new UpdateDelegator(this, true);
            updateDelegator.checkUpdate();
        }else if (v.getId() == R.id.llClearCache) {
            HFresco.clearCaches();
            // The label is set to zero directly instead of measuring again after the clear.
            tvCacheSize.setText("0.00B");
        }else if (v.getId() == R.id.llSetPwdLayout) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            final String phone = HAccountHelper.getInstance(this).getUser().getAccount();
            // The phone number is passed through UserNickNameShowUnits.doHandleUName before it is
            // shown in the dialog.
            confirmDialog.setDigViewTxt("修改登录密码","将给手机"+UserNickNameShowUnits.doHandleUName(phone)+"发送验证码",  null, null);
            confirmDialog.setActionBtnClickListener(new ConfirmDialog.OnActionBtnClickListener() {
                @Override
                public void onSure() {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_update_pwd",true);
                    bundle.putString("phone_num",phone);
                    // Opens the password screen in update mode with the account's phone number.
                    UpdatePwdActivity.show(SettingActivity.this,bundle);
                }

                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after FontSizeSettingActivity returns, so the label follows a size just chosen
        // there.
        tvFontSize.setText(((EDApp)EDApp.getInstance()).getFontKeyMode());
    }

    private void initSilentImageView(boolean isSilentOn) {
        ivSilent.setImageResource(isSilentOn ? R.mipmap.silent_on : R.mipmap.silent_off);
    }

    /**
     * Trims the cache first, then reports the remaining size, dropping to two-decimal KB at 1 KB
     * and MB at 1 MB.
     */
    private void showCacheSize() {
        HFresco.trimToMinimum();//先清理再显示
        long cacheSize = HFresco.getCacheSize();
        if (cacheSize <= 0) {
            tvCacheSize.setText("0.00B");
        } else {
            // Integer division happens before rounding. For 2048 bytes, 204800 / 1024 = 200,
            // giving 2.0 KB; the MB step gives 200 / 1024 = 0, so KB is shown. For 3145728 bytes,
            // the MB value is 3.0. For 500 bytes, 50000 / 1024 = 48, so 0.48 stays under 1 and
            // "500B" is shown.
            float cacheSizeTemp1 = (Math.round((cacheSize * 100) / 1024)) / 100f;
            float cacheSizeTemp2 = (Math.round((cacheSize * 100) / 1024 / 1024)) / 100f;
            if (cacheSizeTemp1 < 1.0f) {
                tvCacheSize.setText(cacheSize + "B");
            } else if (cacheSizeTemp1 >= 1.0f && cacheSizeTemp2 < 1.0f) {
                tvCacheSize.setText(cacheSizeTemp1 + "KB");
            } else if (cacheSizeTemp2 >= 1.0f) {
                tvCacheSize.setText(cacheSizeTemp2 + "MB");
            }
        }
    }
}
