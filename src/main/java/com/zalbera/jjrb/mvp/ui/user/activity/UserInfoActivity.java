/*
 * Shows the user's profile and lets them edit the nickname, signature, email, birthday, sex,
 * address and avatar, and also log out or go to account cancellation. initData asks the presenter
 * for the profile, and getUserInfo stores it and calls showUserInfo, which copies every field into
 * local fields and views. Each edit changes one local field and calls submitUserInfo, which sends
 * all of the fields to mPresenter.phoneLogin. A newly picked avatar is first uploaded through
 * AliYunOssManager, and its object key is sent in place of the path. On success,
 * operateUserInfoSuccess saves the returned user and calls showUserInfo again, which reseeds the
 * fields. Most rows ignore taps until the user has been loaded.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.prirovel.base.utils.ActivityRouter;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.SimpleDate;
import com.zalbera.jjrb.app.util.oss.AliYunOssManager;
import com.zalbera.jjrb.app.util.oss.UploadListener;
import com.zalbera.jjrb.app.util.statistics.StatisticsHelper;
import com.zalbera.jjrb.di.component.user.DaggerUserInfoActivityComponent;
import com.zalbera.jjrb.di.module.user.SettingsModule;
import com.zalbera.jjrb.event.UpdatePhoneEvent;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
import com.zalbera.jjrb.mvp.presenter.user.UserLoginPresenter;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseTitleActivity;
import com.zalbera.jjrb.mvp.ui.user.widget.SexChoosePopup;
import com.zalbera.jjrb.mvp.ui.widget.dialog.CommonDialog;
import com.zalbera.jjrb.mvp.ui.widget.dialog.InputDialog;
import com.dravator.luck.picture.lib.PictureSelector;
import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;

import app.contract.LoginContract;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path, so it can be opened by route string in the same way
 * that this class opens the phone and cancel-account screens.
 */
@Route(path = "/user/UserInfoActivity")
public class UserInfoActivity extends JBaseTitleActivity<UserLoginPresenter> implements View.OnClickListener, LoginContract.LoginView {


    private LinearLayout contentLayout;
    private RelativeLayout birthdayLayout; // 生日布局
    private RelativeLayout nicknameLayout; // 昵称布局
    private RelativeLayout personalIntroLayout; // 个人介绍布局
    private RelativeLayout emailLayout; //  邮箱布局
    private RelativeLayout sexLayout; // 性别布局
    private RelativeLayout phoneLayout; // 手机布局
    private RelativeLayout addressLayout; // 地址布局
    /**
     * onActivityResult matches this code to read the new number from the "KEY_PHONE" extra.
     */
    private static final int REQUEST_CODE_PHONE = 2048; // 请求修改手机号码码

    private TextView nicknameText; // 昵称
    private TextView signatureText; // 个人介绍
    private TextView birthdayText; // 生日
    private TextView emailText; //  邮箱
    private TextView phoneText; // 手机
    private SexChoosePopup sexPopup; // 性别选择pop
    private TextView sexText; // 性别
    private TextView addressText; // 地址
    private TextView logoutButton; // 退出登录
    private RelativeLayout transparentLayout; // pop选择容器

    private ImageView headImageView; // 用户头像
    /**
     * Avatar value currently shown to the user. submitUserInfo compares it with avatarPath to
     * decide whether an upload is needed.
     */
    private String headImage;
    /**
     * Local compressed path of a newly picked avatar that has not been saved yet. It stays set
     * until operateUserInfoSuccess or saveUserInfo clears it, so every submit made before that
     * point uploads it again.
     */
    private String avatarPath;
    /**
     * Null until getUserInfo runs. Most edit rows check it and do nothing while it is null.
     */
    private User user;
    /**
     * birthday through address are working copies that showUserInfo seeds from user. An edit
     * overwrites only one of them, but submitUserInfo sends them all, so the other fields are
     * resent as they were loaded.
     */
    private String birthday; // 出生日期
    private String email; // 邮箱
    private String nickname; // 昵称
    private int sex; // 性别
    private String signature; // 个人介绍
    private String phone; // 手机
    private String address; // 地址


	/**
	 * Created on the first tap of their row and reused on later taps, so each callback is attached
	 * only once.
	 */
	private DatePickerDialog birthdayDialog = null;
	private InputDialog nicknameDialog = null;
	private InputDialog personalIntroDialog = null;
	private InputDialog emailDialog = null;
	private InputDialog addressDialog = null;
	/**
	 * Built from the stored birthday by SimpleDate.initBirthdayDate. The birthday row ignores taps
	 * while it is null.
	 */
	private Calendar birthdayCalendar;
    /**
     * replace only swaps in the new upload's disposable without disposing the previous one.
     * onDestroy disposes whichever upload is held at that time.
     */
    private final io.reactivex.disposables.SerialDisposable disposables = new io.reactivex.disposables.SerialDisposable(); // 管理oss上传任务，页面关闭时统一取消
    private TextView cancelAccountText;

    /**
     * This injection sets mPresenter. initData dereferences mPresenter, so it relies on this step
     * having run first.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserInfoActivityComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .settingsModule(new SettingsModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The result comes back through getUserInfo. Until then, user is null and most rows do
        // nothing when tapped.
        mPresenter.fetchUserInfo();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Binds the views and sets this activity as the click listener for every editable row, the
        // avatar, logout and cancel account, so onClick dispatches on the view id.
        super.initWidget(savedInstanceState);
        showBackButton(true);
        StatusBarUtils.fitStatusBar(mTitleBar, this);
        StatusBarUtils.setLightMode(this);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.icon_back_black);

        contentLayout = (LinearLayout) findViewById(R.id.llUserInfoLayout);
        birthdayLayout = findViewById(R.id.rlBirthday);
        birthdayLayout.setOnClickListener(this);
        nicknameLayout = findViewById(R.id.rlNickname);
        nicknameLayout.setOnClickListener(this);
        nicknameText = findViewById(R.id.tvNickname);
        personalIntroLayout = findViewById(R.id.rlPersonalIntro);
        personalIntroLayout.setOnClickListener(this);
        signatureText = findViewById(R.id.tvPersonalIntro);
        headImageView = findViewById(R.id.ivUserHead);
        birthdayText = findViewById(R.id.tvBirthday);

        emailText = findViewById(R.id.tvEmail);
        emailLayout = findViewById(R.id.rlEmail);
        emailLayout.setOnClickListener(this);
        sexLayout = findViewById(R.id.rlSex);
        sexLayout.setOnClickListener(this);
        sexText = findViewById(R.id.tvSex);
        phoneLayout = findViewById(R.id.rlPhone);
        phoneLayout.setOnClickListener(this);
        phoneText = findViewById(R.id.tvPhone);
        addressLayout = findViewById(R.id.rlAddress);
        addressLayout.setOnClickListener(this);
        addressText = findViewById(R.id.tvAddress);
        logoutButton = findViewById(R.id.btnLogout);
        logoutButton.setOnClickListener(this);
        transparentLayout = findViewById(R.id.rlTransparentLayout);
        findViewById(R.id.rl_head).setOnClickListener(this);
        cancelAccountText = (TextView) findViewById(R.id.tv_cancel_account);
        cancelAccountText.setOnClickListener(this);
    }

    /**
     * Returns true when no InitData is stored. Otherwise it returns true only when
     * getCanEditUserInfo() is 1, and it shows a "not supported" toast for any other value. Only
     * the nickname, signature and avatar rows check it.
     */
    private boolean checkCanEditUserInfo() {
        InitData initData = AppPreferences.getInitData(this);
        boolean canEdit = true;
        if (initData != null) {
            if (initData.getCanEditUserInfo() != 1) {
                HToast.showMessage(getString(R.string.no_support_change));
            }
            canEdit = initData.getCanEditUserInfo() == 1;

        }
        return canEdit;
    }

    /**
     * Every path reports the click once: the blocked-edit branches call trackViewOnClick before
     * returning, and the break paths, including "user not loaded", reach the call at the end.
     */
    @Override
    @QtDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlNickname:
                if (user == null) {
                    break;
                }
                if (!checkCanEditUserInfo()) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                if (nicknameDialog == null) {
                    nicknameDialog = new InputDialog(this);
                    nicknameDialog.setHint(this.getString(R.string.please_input_nickname), true);
                    nicknameDialog.setText(user.getUsernick());
                    nicknameDialog.setCallback(new InputDialog.InputCallback() {
                        @Override
                        public void onConfirm(String text) {
                            // Rejects an empty nickname or one longer than 10 characters. For
                            // example, 11 characters shows the hint toast, and the dialog stays
                            // open so the text can be corrected.
                            if (TextUtils.isEmpty(text) || text.length() > 10) {
                                HToast.showMessageRes(R.string.please_input_nickname);
                                return;
                            }
                            nickname = text;
                            submitUserInfo();
                            nicknameDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            nicknameDialog.dismiss();
                        }
                    });
                }
                // Refills the dialog from its own input rather than from user. The email, address
                // and intro dialogs instead reload the stored value each time they open.
                nicknameDialog.setText(nicknameDialog.getInputText());
                if (!isFinishing()) {
                    nicknameDialog.show();
                }

                WindowManager.LayoutParams layoutParams = nicknameDialog.getWindow().getAttributes();

                // The (int) cast applies to the screen width before the multiply, and then the
                // integer division rounds down. A 1080 px width gives 1080 * 3 / 4 = 810 px.
                layoutParams.width = (int) DensityUtils.getScreenWidth(this) * 3 / 4;
                nicknameDialog.getWindow().setAttributes(layoutParams);

                break;
            case R.id.rlBirthday:
                // The picker needs birthdayCalendar for its starting date, so the row does nothing
                // until showUserInfo has built it.
                if (user == null || birthdayCalendar == null) {
                    break;
                }
                if (birthdayDialog == null) {
                    birthdayDialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, this::onBirthdaySelected,
                            birthdayCalendar.get(Calendar.YEAR), birthdayCalendar.get(Calendar.MONTH),
                            birthdayCalendar.get(Calendar.DAY_OF_MONTH));
                    // Caps the picker at the current moment, so a future birthday can't be chosen.
                    birthdayDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                }
                birthdayDialog.show();
                break;
            case R.id.rlEmail:
                if (user == null) {
                    break;
                }
                if (emailDialog == null) {
                    emailDialog = new InputDialog(this);
                    emailDialog.setTitle(getString(R.string.update_email))
                            .setHint(this.getString(R.string.please_input_email), true);
                    emailDialog.setCallback(new InputDialog.InputCallback() {
                        @Override
                        public void onConfirm(String text) {
                            // An address that fails TextValidator.isEmail shows a format toast and
                            // leaves the dialog open, so email is not changed.
                            if (!com.dravator.xinhuasdk.widget.text.TextValidator.isEmail(text)) {
                                HToast.showMessageRes(R.string.email_format_is_wrong);
                                return;
                            }
                            email = text;
                            submitUserInfo();
                            emailDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            emailDialog.dismiss();
                        }
                    });
                }
                emailDialog.setText(user.getUseremail());
                if (!isFinishing()) {
                    emailDialog.show();
                }

                WindowManager.LayoutParams layoutParams1 = emailDialog.getWindow().getAttributes();

                layoutParams1.width = (int) DensityUtils.getScreenWidth(this) * 3 / 4;
                emailDialog.getWindow().setAttributes(layoutParams1);
                break;

            case R.id.rlPhone:
            	// No request code is passed. The new number is picked up in onReceivePhone when an
            	// UpdatePhoneEvent arrives.
            	ARouter.getInstance()
						.build("/login/UpdatePhoneActivity").navigation();
                break;

            case R.id.rlSex:
                // Index 1 is used when the trimmed label reads exactly "男", 2 when it reads "女". The
                // unset prompt gives 0, which preselects neither, so either tap is reported.
                String sexLabel = sexText.getText().toString().trim();
                int sexIndex = sexLabel.equals("男") ? 1 : sexLabel.equals("女") ? 2 : 0;
                // Unlike the input dialogs, a new popup is built on each tap, so the preselected
                // index always reflects the current label.
                sexPopup = new SexChoosePopup(this, sexListener, sexIndex);
                sexPopup.showAtLocation(contentLayout, Gravity.BOTTOM, 0, 0);
                sexPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        transparentLayout.setVisibility(View.GONE);
                    }
                });
                // The overlay is shown while the popup is open, and the dismiss listener above
                // hides it again.
                transparentLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rlAddress:
                if (user == null) {
                    break;
                }
                if (addressDialog == null) {
                    addressDialog = new InputDialog(this);
                    addressDialog.setTitle(getString(R.string.update_address))
                            .setHint(this.getString(R.string.please_input_address), false);
                    addressDialog.setCallback(new InputDialog.InputCallback() {
                        @Override
                        public void onConfirm(String text) {
                            // There is no validation here, so an empty entry is accepted and
                            // submitted as the new address.
                            addressDialog.dismiss();
                            address = text;
                            submitUserInfo();
                        }

                        @Override
                        public void onCancel() {
                            addressDialog.dismiss();
                        }
                    });
                }
                addressDialog.setText(user.getUserAddress());
                if (!isFinishing()) {
                    addressDialog.show();
                }

                WindowManager.LayoutParams layoutParams3 = addressDialog.getWindow().getAttributes();

                layoutParams3.width = (int) DensityUtils.getScreenWidth(this) * 3 / 4;
                addressDialog.getWindow().setAttributes(layoutParams3);
                break;
            case R.id.rlPersonalIntro:
                if (user == null) {
                    break;
                }
                if (!checkCanEditUserInfo()) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                if (personalIntroDialog == null) {
                    personalIntroDialog = new InputDialog(this);
                    personalIntroDialog.setTitle(getString(R.string.person_introduce))
                            .setHint(this.getString(R.string.personal_intro_hint), false);
                    personalIntroDialog.setCallback(new InputDialog.InputCallback() {
                        @Override
                        public void onConfirm(String text) {
                            // An empty intro is allowed and clears the signature, but text longer
                            // than 30 characters is rejected. For example, 31 characters shows the
                            // hint and keeps the dialog open.
                            if (!TextUtils.isEmpty(text) && text.length() > 30) {
                                HToast.showMessageRes(R.string.personal_intro_hint);
                                return;
                            }
                            personalIntroDialog.dismiss();
                            signature = text;
                            submitUserInfo();
                        }

                        @Override
                        public void onCancel() {
                            personalIntroDialog.dismiss();
                        }
                    });
                }
                personalIntroDialog.setText(user.getUserSignature());
                if (!isFinishing()) {
                    personalIntroDialog.show();
                }

                WindowManager.LayoutParams layoutParams2 = personalIntroDialog.getWindow().getAttributes();

                layoutParams2.width = (int) DensityUtils.getScreenWidth(this) * 3 / 4;
                personalIntroDialog.getWindow().setAttributes(layoutParams2);
                break;
            case R.id.rl_head:
                if (!checkCanEditUserInfo()) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                // The picked image comes back in onActivityResult under request code PictureConfig.CHOOSE_REQUEST.
                openPictureSelector();
                break;
            case R.id.btnLogout: // 退出登录
                showLogoutDialog();
                break;
            case R.id.tv_cancel_account: // 注销
                ActivityRouter.navigate(this, "/user/CancelAccountActivity");
                break;
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * 显示退出登录弹窗
     */
    private void showLogoutDialog() {
        // Tapping outside does not close it, and its width is 85% of the screen (1080 px gives
        // 918). Only the confirm button does anything, by calling mPresenter.logout().
        CommonDialog dialog = new CommonDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogWidth((int) (DensityUtils.getScreenWidth(this) * 0.85));
        dialog.setContent(null, "是否确定退出客户端？", "确定", "取消");
        dialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onSure() {
              mPresenter.logout();
            }

            @Override
            public void onCancel() {

            }
        });


        if (!isFinishing()) {
            dialog.show();
        }
    }


    /**
     * DatePicker months start at 0, so the month is shifted up and both month and day are padded
     * to two digits. For example, year 1990, month 2, day 5 becomes "1990-03-05". The label only
     * changes once operateUserInfoSuccess refreshes the view.
     */
    private void onBirthdaySelected(DatePicker datePicker, int year, int month, int dayOfMonth) {
        month = month + 1;
        String m = month + "";
        if (month < 10) {
            m = "0" + month;
        }
        String d = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
        String dateStr = year + "-" + m + "-" + d;
        birthday = dateStr;
        submitUserInfo();
    }


    /**
     * 性别选择
     */
    private SexChoosePopup.SexSelectListener sexListener = new SexChoosePopup.SexSelectListener() {
        @Override
        public void onSexSelected(int sex) {
            UserInfoActivity.this.sex = sex;
            submitUserInfo();
        }
    };

    /**
     * Opens a single-image gallery that also allows the camera, with a square crop shown under a
     * circular dim layer and compression turned on. onActivityResult reads the compressed path.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .hideBottomControls(true)
                .compressMode(2)
                .withAspectRatio(1.0F, 1.0F)
                .circleDimmedLayer(true)
                .compress(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Overwrites every working field from user, so any edit that has not been saved is lost. An
     * empty signature shows default text, and a sex value other than SEX_MAN or SEX_WOMAN shows
     * the "choose" prompt, which onClick reads back as index 0.
     */
    private void showUserInfo() {
        if (user == null) {
            return;
        }
        headImage = user.getHeadimage();
        birthday = user.getUserbirthday();
        email = user.getUseremail();
        nickname = user.getUsernick();
        signature = user.getUserSignature();
        sex = user.getUsersex();
        phone = user.getUserMobile();
        address = user.getUserAddress();
        ImageLoader.with(this).placeholder(R.mipmap.ic_center_user_head).setCircle(true).centerCrop()
                .load(headImage).into(headImageView);
        emailText.setText(email);
        nicknameText.setText(nickname);
        signatureText.setText(TextUtils.isEmpty(user.getUserSignature()) ? getString(R.string.default_signature):user.getUserSignature());
        birthdayCalendar = SimpleDate.initBirthdayDate(user.getUserbirthday());
        if (TextUtils.isEmpty(birthday)) {
            birthdayText.setText(R.string.click_add_birthday);
        } else {
            birthdayText.setText(birthday);
        }
        if (sex == User.SEX_MAN) {
            sexText.setText(R.string.man);
        } else if (sex == User.SEX_WOMAN) {
            sexText.setText(R.string.woman);
        } else {
            sexText.setText(R.string.click_choice_sex);
        }
        phoneText.setText(phone);
        addressText.setText(address);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Canceled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHONE) {
                phone = data.getStringExtra("KEY_PHONE");
                // showUserInfo reseeds phone from user, so the value in phone when saveUserInfo
                // runs comes from user.
                showUserInfo();
                saveUserInfo();
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) { // 接收头像信息
                ArrayList<LocalMedia> headerList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                // A null or empty selection returns without submitting. Otherwise only the first
                // item's compressed path is used.
                if (headerList == null || headerList.size() < 1) {
                    return;
                }
                avatarPath = headerList.get(0).getCompressPath();
                submitUserInfo();
            }
        }
    }


    /**
     * Moves the pending avatarPath into headImage and clears it, then copies every working field
     * into user. It then persists the session and reports the edit. user must already be loaded.
     */
    private void saveUserInfo() {
        headImage = avatarPath;
        avatarPath = null;
        user.setHeadimage(headImage);


        user.setUsersex(sex);
        user.setUsernick(nickname);
        user.setUseremail(email);
        user.setUserbirthday(birthday);
        user.setUserSignature(signature);
        user.setUserMobile(phone);
        user.setUserAddress(address);
        AppPreferences.saveUserSession(this, user);
        StatisticsHelper.jjrbUserEdit(this, user);
    }


    /**
     * 上传头像以及用户信息
     */
    private void submitUserInfo() {
        // Uploads only when a non-empty avatarPath differs from headImage. For example, a freshly
        // picked "/…/a.jpg" uploads and then calls phoneLogin with the OSS object key. Otherwise,
        // phoneLogin receives avatarPath as it is, which is null, empty or the same value as
        // headImage.
        if (!TextUtils.isEmpty(avatarPath) && !avatarPath.equals(headImage)) {
            disposables.replace(AliYunOssManager.getInstance().uploadFile(avatarPath, "avatar", new UploadListener() {

                @Override
                public void onProgress(int currentSize) {

                }

                @Override
                public void onSuccess(OssResult ossResult) {
                    // The upload can finish after the screen has closed, so both callbacks stop
                    // here instead of calling the presenter or showing a toast.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // A null result or a missing presenter is reported as an upload failure, and
                    // avatarPath stays set for the next submit.
                    if (ossResult != null && mPresenter != null) {
                        mPresenter.phoneLogin(nickname, email, sex, signature, birthday, address, ossResult.getOssObjectKey());
                    } else {
                        HToast.showError(getString(R.string.upload_head_failure));
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    HToast.showError(getString(R.string.upload_head_failure));
                }
            }));
        } else {
            mPresenter.phoneLogin(nickname, email, sex, signature, birthday, address, avatarPath);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.person_setting);
    }


    /**
     * 获取用户信息成功
     *
     * @param user
     */
    @Override
    public void getUserInfo(User user) {
        // Setting user is what enables the edit rows. showUserInfo then fills the views and
        // working fields.
        this.user = user;
        showUserInfo();
    }

    /**
     * 修改用户信息成功
     *
     * @param data
     */
    @Override
    public void operateUserInfoSuccess(PhoneLoginData data, String msg) {
        // Takes the returned user only if conversion gives a non-null User and the session save
        // returns true. Otherwise it shows an error, and the working fields keep the edit even
        // though the screen was not refreshed.
        User user = User.fromPhoneLoginData(data);
        if (user != null && AppPreferences.saveUserSession(this, user)) {
            this.user = user;
            // Clearing avatarPath before showUserInfo stops the next edit from uploading the same
            // image again.
            avatarPath = null;
            showUserInfo();
            StatisticsHelper.jjrbUserEdit(this, this.user);
            if (!TextUtils.isEmpty(msg)) {
                HToast.showMessage(msg);
            } else {
                HToast.showMessageRes(R.string.update_success);
            }
        } else {
            HToast.showMessageRes(R.string.login_data_error);
        }
    }

    @Override
    public void showMessage(String message) {
        // Logs the message and also shows it as a toast.
        IntentUtils2.logInfo(message);
        HToast.showMessage(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy(), so a pending upload callback is dropped rather than
        // run against the destroyed screen.
        this.disposables.dispose(); // 当页面关闭的时候取消oss--rxjava来管理
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "personal_info" timed event each time the screen is paused.
        StatisticsManager.getInstance().recordTimedEvent("personal_info");

    }

    @Subscribe
    public void onReceivePhone(UpdatePhoneEvent updatePhoneEvent) {
        phone = updatePhoneEvent.getPhone();
        phoneText.setText(phone);
        if (user != null) {
            user.setUserMobile(phone);
            AppPreferences.saveUserSession(this, user);
        }
    }

    /**
     * 页面恢复
     */
    @Override
    public void onResume() {
        super.onResume();
        // Starts the "consume_page" timed event each time the screen resumes.
        StatisticsManager.getInstance().startTimedEvent("consume_page");
    }
}
