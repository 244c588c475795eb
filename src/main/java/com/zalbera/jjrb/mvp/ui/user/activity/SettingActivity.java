/*
 * Settings screen for font size, cache clearing, update checks, password change, reporter binding,
 * the privacy agreement, push settings and privacy settings. onPostInit looks up the views,
 * initData fills in the version, font size, cache size, reporter status and password row
 * visibility, and initWidget styles the title bar and registers the rows for clicks. onViewClick
 * routes each row by id. The reporter status and the password row depend on login state and are
 * refreshed on LoginEvent. The reporter status is also refreshed when the bind screen (101) or the
 * reporter info screen (102) returns OK.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirovel.base.utils.ActivityRouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.ReadNewsCacheManager;
import com.zalbera.jjrb.app.util.UserNickNameShowUnits;
import com.zalbera.jjrb.app.util.update.UpdateAppHttpUtil;
import com.zalbera.jjrb.event.LoginEvent;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.widget.dialog.CommonDialog;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.TextValidator;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/SettingActivity")
public class SettingActivity extends JBaseTitleActivity {

    RelativeLayout textSizeLayout;
    RelativeLayout clearCacheLayout;
    RelativeLayout updateLayout;
    RelativeLayout setPwdLayout;
    RelativeLayout bindReporterLayout;
    RelativeLayout privateProtocolLayout;
    TextView fontSizeText;
    TextView appVersionText;
    TextView cacheSizeText;
    TextView reporterStatusText;
    /**
     * Set by initCacheSize to the "video-cache" folder and emptied by the clear-cache row.
     */
    private String videoCachePath;
    //推送设置
    RelativeLayout pushSettingLayout;

    RelativeLayout privateSettingLayout;

    /**
     * Adds up file lengths recursively; a folder holding a 100-byte file and a subfolder with a
     * 50-byte file gives 150. If listFiles returns null, the exception is caught and that level
     * returns what it had summed so far, 0 at the start.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    private void clearReadNewsCache() {

        ReadNewsCacheManager.clear(this);
    }

    private void refreshReporterStatus() {

        // When logged in but no stored user is found, the label keeps its previous text.
        if (!AppPreferences.isLoggedIn(this)) {
            reporterStatusText.setText(getResources().getString(R.string.not_logged_in));
        } else {
            User info = AppPreferences.getCurrentUser(this);
            if (info != null) {
                if (info.isReporter()) {
                    reporterStatusText.setText(getResources().getString(R.string.reporter_bound));
                } else {
                    reporterStatusText.setText(getResources().getString(R.string.reporter_unbound));
                }
            }
        }
    }

    private void refreshSetPwdVisibility() {

        if (!AppPreferences.isLoggedIn(this)) {
            setPwdLayout.setVisibility(View.GONE);
            return;
        }

        User info = AppPreferences.getCurrentUser(this);
        // The row is shown only for a non-empty account that is a mobile number, since the
        // password dialog sends a verification code to that account as a phone.
        if (info != null && !TextUtils.isEmpty(info.getAccount()) && TextValidator.isMobileNumber(info.getAccount())) {
            setPwdLayout.setVisibility(View.VISIBLE);
        } else {
            setPwdLayout.setVisibility(View.GONE);
        }
    }

    private void initCacheSize() {
        // Only the image cache size is displayed; the video cache path is just recorded here for
        // later clearing.
        String imageCacheSize = ImageLoader.getCacheSize(this);
        File videoCache = getExternalCacheDir();
        String videoPath;
        // getExternalCacheDir can return null when external storage is unavailable, so the path
        // falls back to the internal cache directory.
        if (videoCache != null) {
            videoPath = new File(videoCache, "video-cache").getAbsolutePath();
        } else {
            videoPath = new File(getCacheDir(), "video-cache").getAbsolutePath();
        }
        videoCachePath = videoPath;

        cacheSizeText.setText(imageCacheSize);
    }

    /**
     * Deletes depth-first; children are always deleted with deleteThisPath true, so only the root
     * depends on the flag. With false, video-cache/a.ts, video-cache/sub/b.ts and sub are removed
     * while video-cache itself stays. An empty path does nothing, and exceptions are printed and
     * swallowed.
     */
    public void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {//如果下面还有文件
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFolderFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {//如果是文件，删除
                        file.delete();
                    } else {//目录
                        // A directory is removed only if it is empty after its children were
                        // processed, so a child that failed to delete keeps its parents too.
                        if (file.listFiles().length == 0) {//目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onPostInit() {
        textSizeLayout = (RelativeLayout) findViewById(R.id.llTextSizeSetting);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.llClearCache);
        updateLayout = (RelativeLayout) findViewById(R.id.llUpdateLayout);
        setPwdLayout = (RelativeLayout) findViewById(R.id.llSetPwdLayout);
        bindReporterLayout = (RelativeLayout) findViewById(R.id.llBindReporterLayout);
        privateProtocolLayout = (RelativeLayout) findViewById(R.id.llPrivateProtocol);
        fontSizeText = (TextView) findViewById(R.id.tvFontSize);
        appVersionText = (TextView) findViewById(R.id.tvAppVer);
        cacheSizeText = (TextView) findViewById(R.id.tvCacheSize);
        reporterStatusText = (TextView) findViewById(R.id.tvReporterBindStatus);
        pushSettingLayout = (RelativeLayout) findViewById(R.id.rlPushSetting);
        privateSettingLayout = (RelativeLayout) findViewById(R.id.rlPrivateSetting);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The version name is shown with a "v" prefix.
        appVersionText.setText("v" + DensityUtils.getVersionName(this));
        fontSizeText.setText(AppPreferences.getFontSizeKey(this));
        initCacheSize();
        refreshReporterStatus();
        refreshSetPwdVisibility();
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        showBackButton(true);
        StatusBarUtils.fitTitleBar(mTitleBar, this);
        StatusBarUtils.setLightStatusBar(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);
        // All eight rows share the activity as listener and are told apart in onViewClick.
        textSizeLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        setPwdLayout.setOnClickListener(this);
        bindReporterLayout.setOnClickListener(this);
        privateProtocolLayout.setOnClickListener(this);
        pushSettingLayout.setOnClickListener(this);
        privateSettingLayout.setOnClickListener(this);

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.setting_center);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either screen can change the stored reporter flag: binding through 101, or unbinding in
        // ReporterInfoActivity through 102.
        if ((requestCode == 101 || requestCode == 102) && resultCode == RESULT_OK) {
            refreshReporterStatus();
        }
    }

    /**
     * Delivered on the main thread, so it can update views directly after a login or logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        refreshReporterStatus();
        refreshSetPwdVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.getInstance().recordTimedEvent("set_center");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }

    @Override
    public void onViewClick(View v) {

        if (v.getId() == R.id.llTextSizeSetting) {
            ARouter.getInstance().build("/user/FontSizeSettingActivity").navigation();
        } else if (v.getId() == R.id.llUpdateLayout) {
            // Uses UpdateAppHttpUtil for the request. The no-argument noNewApp toasts that there
            // is no new version, and the String overload shows the message or, when it is empty,
            // the network error text.
            new com.vector.update_app.UpdateAppManager.Builder().setActivity(this).setHttpManager(new UpdateAppHttpUtil()).setUpdateUrl("xxx")
                    .setThemeColor(getResources().getColor(R.color.tab_text_focus)).build().checkNewApp(new com.vector.update_app.UpdateCallback() {
                @Override
                protected void noNewApp() {
                    HToast.showRes(R.string.no_new_edition);
                }

                @Override
                protected void noNewApp(String msg) {
                    HToast.showText(TextUtils.isEmpty(msg) ? SettingActivity.this.getString(R.string.net_error) : msg);
                }
            });
        } else if (v.getId() == R.id.llClearCache) {
            // Clears image cache, the contents of the video cache while keeping its folder, and
            // read-news records, then sets the label directly to "0.00K" instead of measuring
            // again.
            ImageLoader.clearCache(this);
            deleteFolderFile(videoCachePath, false);
            clearReadNewsCache();
            cacheSizeText.setText("0.00K");
        } else if (v.getId() == R.id.llSetPwdLayout) {
            final CommonDialog dialog = new CommonDialog(this);
            // The raw account is passed to the next screen as phone_num, while the dialog shows it
            // after UserNickNameShowUnits.doHandleUName.
            final String account = AppPreferences.getCurrentUser(this).getAccount();
            dialog.setContent("修改登录密码", "将给手机" + UserNickNameShowUnits.doHandleUName(account) + "发送验证码", null, null);
            dialog.setListener(new CommonDialog.ConfirmDialogListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onSure() {
                    ARouter.getInstance().build("/login/UpdatePwdActivity")
                            .withBoolean("is_update_pwd", true)
                            .withString("phone_num", account)
                            .navigation();
                }
            });

            dialog.show();
        } else if (v.getId() == R.id.llPrivateProtocol) {
            ActivityRouter.navigate(SettingActivity.this, "/user/PrivacyAgreementActivity");
        } else if (v.getId() == R.id.llBindReporterLayout) {

            // Stops here when requireLogin returns false.
            if (!AppPreferences.requireLogin(this)) return;

            User info = AppPreferences.getCurrentUser(this);
            if (info == null) return;

            // Reporters open the info screen with 102 and others open the bind screen with 101;
            // onActivityResult refreshes the status on OK for both.
            if (info.isReporter()) {

                ARouter.getInstance().build("/user/ReporterInfoActivity").navigation(this, 102);
            } else {

                ARouter.getInstance().build("/user/BindReporterActivity").navigation(this, 101);
            }
        }else if (v.getId()==R.id.rlPushSetting){
              ActivityRouter.navigate(this, "/user/PushSettingActivity");
        }else if (v.getId()==R.id.rlPrivateSetting){
            ActivityRouter.navigate(this,"/user/PrivacySettingActivity");
        }
    }


    /**
     * Left empty because this screen has no injected presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
