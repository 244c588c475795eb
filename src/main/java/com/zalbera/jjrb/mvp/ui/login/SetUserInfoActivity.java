/*
 * Runs the profile screen opened after registration, where the user sets a nickname, a password
 * and an optional avatar. The avatar is picked and cropped with PictureSelector, and its
 * compressed path is kept in localHeadPath. On Complete the input is checked. If an avatar was
 * picked, it is uploaded to Aliyun OSS first and the returned object key goes to
 * presenter.completeUserInfo; without an avatar an empty string is passed. The presenter reports
 * success through showUserInfoSuccess, which closes the screen, and Skip closes it without saving.
 * Upload subscriptions are kept in a CompositeDisposable that is disposed in onDestroy.
 */
package com.zalbera.jjrb.mvp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.PasswordUtils;
import com.zalbera.jjrb.app.util.oss.AliYunOssManager;
import com.zalbera.jjrb.app.util.oss.UploadListener;
import com.zalbera.jjrb.di.component.login.DaggerSetUserInfoComponent;
import com.zalbera.jjrb.di.module.login.LoginThirdModule;
import com.zalbera.jjrb.mvp.presenter.login.LoginPresenter2;
import com.zalbera.jjrb.mvp.ui.main.activity.JBaseActivity;
import com.dravator.luck.picture.lib.PictureSelector;
import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.IntentUtils2;

import java.util.ArrayList;

import user.mvp.UserInfoContract;
import io.reactivex.disposables.CompositeDisposable;

@Route(path = "/login/SetUserInfoActivity")
public class SetUserInfoActivity extends JBaseActivity<LoginPresenter2> implements UserInfoContract.UserInfoView {

    /**
     * View fields bound in onPostInit. phoneBottomLine is the underline under the nickname field.
     */
    ImageView ivUploadUserHead;
    EditText etUserName;
    EditText etPwd;
    Button btnComplete;
    TextView tvSkip;
    View phoneBottomLine;
    View pwdBottomLine;
    /**
     * Shared underline animation that grows the line horizontally from 0 to full width over 400
     * ms.
     */
    private ScaleAnimation scaleAnimation;
    /**
     * localHeadPath stays null until the picker returns an image. nickname and password are
     * captured when Complete is tapped, so the upload callback sends those values even if the
     * fields change during the upload.
     */
    private String localHeadPath,nickname,password;
    /**
     * Holds the OSS upload subscriptions so they are disposed together with the activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected boolean applyEdgeToEdgeInsets() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_set_userinfo;
    }

    @Override
    protected void onPostInit() {
        ivUploadUserHead = findViewById(R.id.ivUploadUserHead);
        etUserName = findViewById(R.id.etUserName);
        etPwd = findViewById(R.id.etPwd);
        btnComplete = findViewById(R.id.btnComplete);
        tvSkip = findViewById(R.id.tvSkip);
        phoneBottomLine = findViewById(R.id.phoneBottomLine);
        pwdBottomLine = findViewById(R.id.pwdBottomLine);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        scaleAnimation = new ScaleAnimation(0, 1.0f, 1.0f, 1.0f);
        scaleAnimation.setDuration(400);
        ivUploadUserHead.setOnClickListener(this);
        btnComplete.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        // Both text watchers re-run judgeCompleteBtnStatus on each change.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                judgeCompleteBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                judgeCompleteBtnStatus();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Shows an animated underline under the focused field and hides it when focus leaves.
        etUserName.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneBottomLine.startAnimation(scaleAnimation);
                    phoneBottomLine.setVisibility(View.VISIBLE);

                } else {
                    phoneBottomLine.setVisibility(View.GONE);

                }

            }
        });
        etPwd.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pwdBottomLine.startAnimation(scaleAnimation);
                    pwdBottomLine.setVisibility(View.VISIBLE);

                } else {
                    pwdBottomLine.setVisibility(View.GONE);

                }

            }
        });
    }

    /**
     * Enables Complete when the nickname is non-empty and the password is 8 to 20 characters, both
     * bounds inclusive. For example, a 7-character password keeps it disabled.
     */
    public void judgeCompleteBtnStatus() {
        if (etUserName.getText().length() > 0
                && etPwd.getText().length() >= 8
                && etPwd.getText().length() <= 20) {
            btnComplete.setEnabled(true);
        } else {
            btnComplete.setEnabled(false);
        }
    }

    public boolean checkInput() {
        // Stricter than the button rule: a nickname of 11 or more characters passes
        // judgeCompleteBtnStatus but is rejected here with a toast.
        if (TextUtils.isEmpty(nickname) || nickname.length() > 10) {
            HToast.show(R.string.please_input_nickname);
            return false;
        }
        // Beyond the 8 to 20 length range, the password must also pass PasswordUtils.checkFormat.
        if (TextUtils.isEmpty(password) || password.length() < 8
                || password.length() > 20 || !PasswordUtils.checkFormat(password)) {
            HToast.showInfo(getString(R.string.input_correct_pwd));
            return false;
        }
        return true;
    }
    @Override
    public void onViewClick(View view) {
        // Tapping the avatar opens the picker. Tapping Complete captures the fields and checks
        // them, then submits, uploading first when an avatar was picked.
        if (view.getId() == R.id.ivUploadUserHead) {
            openImagePicker();
        } else if (view.getId() == R.id.btnComplete) {
            nickname=etUserName.getText().toString();
            password=etPwd.getText().toString();
            if (checkInput()) {
                // Without a picked avatar, the profile is submitted right away with an empty icon
                // value.
                if (TextUtils.isEmpty(localHeadPath)) {
                    mPresenter.completeUserInfo(nickname, password, "");
                } else {
                    // The upload is added to disposables so that onDestroy cancels it.
                    disposables.add(AliYunOssManager.getInstance().uploadFile(localHeadPath, "avatar", new UploadListener() {
                        @Override
                        public void onProgress(int currentSize) {

                        }

                        @Override
                        public void onSuccess(OssResult ossResult) {
                            // Ignores results that arrive after the screen is finishing or
                            // destroyed, so no presenter call or toast runs on a dead activity.
                            if (!isFinishing() && !isDestroyed()) {
                                // A null result or a missing presenter is reported as a failed
                                // avatar upload.
                                if (ossResult != null && mPresenter != null) {
                                    mPresenter.completeUserInfo(nickname, password, ossResult.getOssObjectKey());
                                }else{
                                    HToast.showHint(getString(R.string.upload_head_failure));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isFinishing() && !isDestroyed()) {
                                HToast.showHint(getString(R.string.upload_head_failure));
                            }
                        }
                    }));
                }
            }
        } else if (view.getId() == R.id.tvSkip) {
            // Skip closes the screen without saving anything.
            scrollToFinishActivity();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger builds the component and injects mPresenter, with LoginThirdModule bound to this
        // activity as the view.
        DaggerSetUserInfoComponent
                .builder()
                .initialize(appComponent)
                .loginThirdModule(new LoginThirdModule(SetUserInfoActivity.this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        IntentUtils2.i(message);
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

    @Override
    public void killMyself() {
    }

    @Override
    public void showUploadHeadSuccess(String icon) {
        mPresenter.completeUserInfo(nickname, password, icon);
    }

    @Override
    public void showUserInfoSuccess() {
        // Shows a success toast and closes the screen once the presenter confirms the profile was
        // saved.
        HToast.show(R.string.setting_success);
        scrollToFinishActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored and localHeadPath
        // keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the image picker opened in openImagePicker()
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker runs in single mode, so only the first item is used. Its
                    // compressed path becomes the upload source and is shown as a circular
                    // preview.
                    ArrayList<LocalMedia> picList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if (picList != null && picList.size() >= 1) {
                        localHeadPath = picList.get(0).getCompressPath();
                        ImageLoader.with(SetUserInfoActivity.this).placeholder(R.mipmap.ic_center_user_head).circle(true).centerCrop().load(localHeadPath).into(ivUploadUserHead);

                    }
                    break;
            }
        }
    }

    /**
     * Opens the gallery for one image, with the camera allowed. The image is cropped to 1:1 with a
     * circular dim layer and no frame or grid, then compressed, and the result returns under
     * CHOOSE_REQUEST.
     */
    private void openImagePicker() {
        PictureSelector.create(SetUserInfoActivity.this).openGallery(com.dravator.luck.picture.lib.config.PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE).previewImage(true)
                .isCamera(true).enableCrop(true)
                .hideBottomControls(true).compressMode(2)
                .withAspectRatio(1f,1f)//裁剪比例
                .circleDimmedLayer(true).compress(true)
                .showCropFrame(false).showCropGrid(false)
                .scaleEnabled(true).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onDestroy() {
        // Cancels any upload still running before the base class tears the activity down.
        disposables.dispose();
        super.onDestroy();
    }
}
